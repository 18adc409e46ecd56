/*
 * Pairs a code with a mutable url string passed in at construction.
 */
package com.pridalia.playx.topx.model

class OfferResult(
        private val code: Int,
        url: String
) {
    var url: String = url
        get() = field
        set(value) {
            field = value
        }
}
