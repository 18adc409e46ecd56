/*
 * Carries a single mutable integer index, and nothing here limits its range.
 */
package com.pridalia.playx.topx.model

class HomeTabEvent(var index: Int)
