/*
 * Holds one mutable, non-null country code string, set at construction.
 */
package com.pridalia.playx.topx.model

class CountrySelectedEvent(var code: String)
