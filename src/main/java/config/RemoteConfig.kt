package config

/**
 * The app's remote settings. Firebase Remote Config is not served here, so the values ship with
 * the app: defaults point at this machine; a test or the start command sets them with [set].
 * Unknown keys read as Firebase's defaults ("", 0, false).
 */
class RemoteConfig private constructor() {

    private val values = mutableMapOf<String, Any>(
        "baseUrl" to "https://127.0.0.1:8080/graphql",
        "melveRelApiBaseUrl" to "http://127.0.0.1:8080/",
        "melveRelClientBaseUrl" to "http://127.0.0.1:8080/",
        "accountUpdateInterval" to 1000L,
        "socketConnectionTimeout" to 30L,
        "socketTrafficLimiter" to 1.0,
        "mt5TimeZone" to "GMT",
        "isSocketEnabled" to true
    )

    fun set(key: String, value: Any) {
        values[key] = value
    }

    fun getString(key: String): String = values[key]?.toString() ?: ""

    fun getLong(key: String): Long = (values[key] as? Number)?.toLong() ?: 0L

    fun getDouble(key: String): Double = (values[key] as? Number)?.toDouble() ?: 0.0

    fun getBoolean(key: String): Boolean = values[key] == true

    companion object {
        private val instance = RemoteConfig()

        fun getInstance(): RemoteConfig = instance

        fun get(): RemoteConfig = instance
    }
}
