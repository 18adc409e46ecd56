/*
 * Records objects that report a throwable while enabled, and logs and sends the error only when
 * CrashConfig allows it.
 */
package app.crash

import analysis.ErrorLogger
import config.CrashConfig
import report.CrashReport
import java.util.Collections
import java.util.WeakHashMap

var enabled = false

/**
 * Weak keys let recorded objects be garbage collected, so isGuarded never keeps them alive.
 */
val guardedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

fun report(throwable: Throwable?, instance: Any) {
    if (!enabled) {
        return
    }
    guardedObjects.add(instance)
    if (CrashConfig.isEnabled()) {
        ErrorLogger.log(throwable)
        CrashReport(throwable, CrashReport.CrashType.CrashShield).send()
    }
}

fun isGuarded(instance: Any): Boolean {
    return guardedObjects.contains(instance)
}
