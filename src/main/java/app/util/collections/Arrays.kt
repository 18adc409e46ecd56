/*
 * Extension helpers for arrays and sequences, mostly thin wrappers over Kotlin stdlib calls,
 * System.arraycopy and java.util.Arrays.
 */
package app.util.collections

import java.util.Arrays
import kotlin.collections.asList as arrayAsList

/**
 * Returns the only element, throwing NoSuchElementException for an empty array and
 * IllegalArgumentException for two or more.
 */
fun CharArray.single(): Char {
  return when (size) {
    0 -> throw NoSuchElementException("Array is empty.")
    1 -> this[0]
    else -> throw IllegalArgumentException("Array has more than one element.")
  }
}

/**
 * Returns the same collection it was given, so arrayOf(1, 2).addAllTo(mutableListOf(0)) yields [0,
 * 1, 2].
 */
inline fun <T, C : MutableCollection<in T>> Array<out T>.addAllTo(collection: C): C {
  for (element in this) collection.add(element)
  return collection
}

// The returned list is backed by the array, not a copy of it
fun <T> Array<out T>.asList(): List<T> = arrayAsList()

/**
 * Zero or one element gives emptyList() or listOf(); larger arrays are copied into a new list
 * through ArrayAsCollection.
 */
fun <T> Array<out T>.asMutableList(): List<T> {
  return when (size) {
    0 -> emptyList()
    1 -> listOf(this[0])
    else -> ArrayAsCollection(this, isVarargs = false).toMutableList()
  }
}

public fun <T> asSequence(iterator: Iterator<T>): Sequence<T> = iterator.asSequence()

/**
 * indexOf gives -1 when the element is absent, so the result is false only then.
 */
fun <T> Array<out T>.contains(element: T): Boolean = indexOf(element) >= 0

/**
 * Copies endIndex - startIndex bytes; startIndex 2 and endIndex 5 copy three bytes to destination
 * from destinationOffset on.
 */
fun ByteArray.copyInto(destination: ByteArray, destinationOffset: Int = 0, startIndex: Int = 0, endIndex: Int = size): ByteArray =
        java.lang.System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex).let { destination }

public fun <T> Array<out T>.copyInto(destination: Array<T>, destinationOffset: Int = 0, startIndex: Int = 0, endIndex: Int = size): Array<T> {
  java.lang.System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
  return destination
}

public fun ByteArray.copyOfRange(fromIndex: Int, toIndex: Int): ByteArray {
  // Validates toIndex against the array size before copying
  if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
  // Without the check, java.util.Arrays.copyOfRange would pad past the end with zeros instead of
  // throwing.
  return Arrays.copyOfRange(this, fromIndex, toIndex)
}
