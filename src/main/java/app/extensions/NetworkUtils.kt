package app.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import androidx.biometric.BiometricManager
import extensions.hideKeyboard

// Device and connection facts the screens ask for.
object NetworkUtils {
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

    fun isConnected(context: Context): Boolean = isNetworkAvailable(context)

    fun isNetworkConnected(context: Context): Boolean = isNetworkAvailable(context)

    @Suppress("DEPRECATION")
    fun getConnectionType(context: Context): String =
        when ((context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.type) {
            null -> "none"
            ConnectivityManager.TYPE_WIFI -> "wifi"
            ConnectivityManager.TYPE_MOBILE -> "cellular"
            else -> "other"
        }

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    fun getDeviceFingerprint(context: Context): String = "${getDeviceId(context)}:${Build.MANUFACTURER}:${Build.MODEL}"

    fun isBiometricAvailable(context: Context): Boolean =
        BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS

    fun hideKeyboard(context: Context) = context.hideKeyboard()
}
