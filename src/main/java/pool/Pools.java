/*
 * Builds object pools that create instances on demand and reset them on return. ResetPool wraps
 * another ObjectPool: acquire takes an object from it or, when it has none, asks the Factory for a
 * new one, and release runs the Resetter before passing the object back. For Poolable objects it
 * also flips the inPool flag on their state, which it casts to PoolState.DefaultPoolState, so any
 * other state type fails with ClassCastException.
 */
package pool;

import android.util.Log;

import androidx.annotation.NonNull;

import strings.StringUtils;

import objectpool.ObjectPool;
import objectpool.SimpleObjectPool;

public final class Pools {
  /**
   * Resetter that leaves objects unchanged; createPool uses it for every pool it builds.
   */
  public static final Resetter<Object> NO_OP_RESETTER = new Resetter() {
    @Override
    public final void reset(Object obj) {}
  };

  @NonNull
  public static <T extends Poolable> ObjectPool<T> createPool(int maxPoolSize, @NonNull Factory<T> factory) {
    // maxPoolSize goes to the inner SimpleObjectPool, while the wrapper supplies new objects from
    // factory when that pool is empty.
    return new ResetPool(new SimpleObjectPool(maxPoolSize), factory, NO_OP_RESETTER);
  }

  public static final class ResetPool<T> implements ObjectPool<T> {
    public final Factory<T> factory;
    public final ObjectPool<T> pool;
    public final Resetter<T> resetter;

    public ResetPool(@NonNull ObjectPool<T> pool, @NonNull Factory<T> factory,
        @NonNull Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public final T acquire() {
      // A null result means the wrapped pool held nothing, so a fresh object is created below.
      T t = this.pool.acquire();
      if (t == null) {
        t = this.factory.create();
        // The message is only built when verbose logging is on for this tag.
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          StringBuilder builder = StringUtils.newBuilder("Created new ");
          builder.append(t.getClass());
          Log.v("FactoryPools", builder.toString());
        }
      }
      // Objects handed out are marked as no longer held by the pool.
      if (t instanceof Poolable) {
        ((PoolState.DefaultPoolState) ((Poolable) t).getState()).inPool = false;
      }
      return t;
    }

    @Override
    public final boolean release(@NonNull T t) {
      // Poolable objects are marked as held by the pool before the reset runs.
      if (t instanceof Poolable) {
        ((PoolState.DefaultPoolState) ((Poolable) t).getState()).inPool = true;
      }
      // Resetting before storing means a later acquire gets a cleared object; the wrapped pool's
      // boolean result is returned as is.
      this.resetter.reset(t);
      return this.pool.release(t);
    }
  }

  public interface Factory<T> {
    T create();
  }

  public interface Poolable {
    @NonNull
    PoolState getState();
  }

  public interface Resetter<T> {
    void reset(@NonNull T t);
  }
}
