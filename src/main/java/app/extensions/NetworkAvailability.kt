package app.extensions

import android.content.Context

fun Context.isNetworkAvailable(): Boolean = NetworkUtils.isNetworkAvailable(this)

@JvmName("isNetworkAvailableOf")
fun isNetworkAvailable(context: Context): Boolean = NetworkUtils.isNetworkAvailable(context)
