package ib

import com.google.gson.Gson

// Reads a JSON text (e.g. an analytics event the web page posts) into a model class.
class JsonParser {
    fun <T> fromJson(type: Class<T>, json: String): T = Gson().fromJson(json, type)
}
