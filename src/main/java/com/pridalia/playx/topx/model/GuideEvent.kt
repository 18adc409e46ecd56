/*
 * Carries one mutable integer, showGuide, as an event object.
 */
package com.pridalia.playx.topx.model

class GuideEvent(var showGuide: Int)
