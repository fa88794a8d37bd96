// Member of analytics2/MixpanelTracker.kt left out of the build: a copy of Mixpanel's own
// MixpanelAPI.getInstance(context, token, ...) internals; the tracker calls MixpanelAPI.getInstance instead.
package analytics2

import android.content.pm.PackageManager
import android.util.Log
import com.onesignal.d3_2
import lg.f_2

class MixpanelTracker {

    // One Mixpanel instance per token and application context, created only with the INTERNET permission
    private val mixpanelAPI by lazy {
        synchronized(f_2.j) {
            val applicationContext = context.applicationContext
            if (f_2.l == null) {
                f_2.l = f_2.k.a(context, "com.mixpanel.android.mpmetrics.ReferralInfo", null)
            }
            var instances = f_2.j["YOUR_MIXPANEL_TOKEN"]
            if (instances == null) {
                instances = HashMap()
                f_2.j["YOUR_MIXPANEL_TOKEN"] = instances
            }
            var mixpanel: f_2? = instances[applicationContext]
            if (mixpanel == null) {
                val packageManager = applicationContext.packageManager
                val packageName = applicationContext.packageName
                var hasInternetPermission = false
                if (packageManager != null && packageName != null) {
                    if (packageManager.checkPermission("android.permission.INTERNET", packageName) != PackageManager.PERMISSION_GRANTED) {
                        d3_2.I(
                            "MixpanelAPI.ConfigurationChecker",
                            "Package does not have permission android.permission.INTERNET - Mixpanel will not work at all!"
                        )
                        if (d3_2.C(Log.INFO)) {
                            Log.i(
                                "MixpanelAPI.ConfigurationChecker",
                                "You can fix this by adding the following to your AndroidManifest.xml file:\n<uses-permission android:name=\"android.permission.INTERNET\" />"
                            )
                        }
                    } else {
                        hasInternetPermission = true
                    }
                } else {
                    d3_2.I(
                        "MixpanelAPI.ConfigurationChecker",
                        "Can't check configuration when using a Context with null packageManager or packageName"
                    )
                }
                if (hasInternetPermission) {
                    mixpanel = f_2(applicationContext, f_2.l)
                    f_2.e(context, mixpanel)
                    instances[applicationContext] = mixpanel
                }
            }
            f_2.b(context)
            mixpanel
        }
    }

}
