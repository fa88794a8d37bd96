package app.util

import org.koin.core.module.Module
import org.koin.java.KoinJavaComponent

// The members the app calls; the rest of this class copies SDK internals and stays out of the build (excluded/app/util/SdkUtils.kt).
class SdkUtils {

    companion object {
        @JvmStatic
        fun <T : Any> resolveService(
            clazz: Class<T>,
        ): Lazy<T> {
            // Lookup waits until the first value access, so a missing definition fails there.
            return KoinJavaComponent.inject(clazz)
        }

        @JvmStatic
        fun buildModule(m: (Module) -> Unit): Module {
            // False keeps definitions from being created eagerly when Koin starts.
            val module = Module(false)
            m(module)
            return module
        }
    }
}
