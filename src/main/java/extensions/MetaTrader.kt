package extensions

import android.app.Activity
import android.content.res.Configuration

private const val MT4_PACKAGE = "net.metaquotes.metatrader4"

// Whether the app is in light mode, in which the trading terminal opens too.
fun Activity.checkState(): Boolean =
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES

// Opens the MetaTrader 4 app with the account's login and server, or its store page when it is not installed.
fun openMt4App(activity: Activity, login: String, server: String) {
    val intent = activity.packageManager.getLaunchIntentForPackage(MT4_PACKAGE)
    if (intent == null) {
        activity.openPlayMarket(MT4_PACKAGE)
    } else {
        activity.startActivity(intent.putExtra("login", login).putExtra("server", server))
    }
}

@JvmName("openMt4AppOf")
fun Activity.openMt4App(login: String, server: String) = openMt4App(this, login, server)
fun Activity.launchMT4(login: String, server: String) = openMt4App(this, login, server)
