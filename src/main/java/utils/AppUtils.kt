package utils

// What the app adds to its web views' user agent, so that the web pages know they run inside the app.
object AppUtils {
    fun userAgentSuffix(): String = "JustMarketsApp/Android"
}
