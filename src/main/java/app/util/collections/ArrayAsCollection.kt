/*
 * Presents an array as a Collection without copying it; lookups scan the array and match with
 * equals.
 */
package app.util.collections

/** A read-only collection view of an array. */
class ArrayAsCollection<T>(val values: Array<out T>, val isVarargs: Boolean) : Collection<T> {
    override val size: Int get() = values.size
    override fun isEmpty(): Boolean = values.isEmpty()
    override fun contains(element: T): Boolean = values.indexOf(element) >= 0
    /**
     * An empty argument is always contained.
     */
    override fun containsAll(elements: Collection<T>): Boolean = elements.all { contains(it) }
    override fun iterator(): Iterator<T> = values.iterator()
}
