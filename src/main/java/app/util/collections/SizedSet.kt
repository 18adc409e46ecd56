/*
 * Base set on java.util.AbstractSet that leaves size abstract for subclasses.
 */
package app.util.collections

import java.util.AbstractSet

abstract class SizedSet<E> : AbstractSet<E>() {
    public override abstract val size: Int
}
