/*
 * Orders values by swapping compareTo's operands; reversed() returns the NaturalOrder singleton.
 */
package comparison

import java.util.Comparator

object ReverseOrder : Comparator<Comparable<Any>> {
        override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
        override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
    }
