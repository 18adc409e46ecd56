/*
 * Resetter that empties each pooled list before it is stored again.
 */
package pool;

import androidx.annotation.NonNull;

import java.util.List;

public final class ListClearer<T> implements Pools.Resetter<List<T>> {
  @Override
  public void reset(@NonNull List<T> list) {
    list.clear();
  }
}
