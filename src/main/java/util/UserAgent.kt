package util

// User-Agent of the app's GraphQL requests: the device's HTTP agent.
fun userAgent(): String = System.getProperty("http.agent") ?: "Android"
