/*
 * Remembers objects whose failures were reported and, when the shield is on, passes the throwable
 * to processing and crash recording.
 */
package app.crash

import reporting.CrashReporter
import settings.ShieldState
import utils.AppUtils
import java.util.Collections
import java.util.WeakHashMap

object CrashGuard {

    @JvmField
    var enabled = false

    // Объекты, для которых сбой уже был обработан.
    @JvmField
    val reportedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    // Запоминает объект и, если разрешено, передаёт ошибку дальше.
    @JvmStatic
    fun report(o: Any, t: Throwable?) {
        // While disabled, nothing is remembered, so isShielded stays false.
        if (!enabled) return
        // The object is added before the shield check, so isShielded becomes true even when
        // nothing is forwarded.
        reportedObjects += o

        if (ShieldState.isShieldOn()) {
            AppUtils.processThrowable(t)
            CrashReporter(t, CrashReporter.ReporterType.CrashShield).record()
        }
    }

    @JvmStatic
    fun isShielded(o: Any): Boolean {
        val shieldExist = o in reportedObjects
        return shieldExist
    }
}
