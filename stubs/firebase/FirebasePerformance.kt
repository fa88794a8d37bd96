// Stand-in for firebase-perf's `FirebasePerformance.startTrace` (not served by the registry); traces record nothing.
package com.google.firebase.perf

object FirebasePerformance {
    @JvmStatic
    fun startTrace(name: String): Trace = Trace()

    class Trace {
        fun stop() {}
    }
}
