package app.util

import com.google.gson.Gson

fun toJson(value: Any?): String = Gson().toJson(value)
