package app.extensions

import android.content.SharedPreferences
import android.util.Log
import app.result.RemoteResult
import ch.d0_2
import ch.r2_2
import e4.m_2
import java.io.EOFException
import java.util.Collections
import kotlin.reflect.KProperty
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import zh.w1_2

fun throwIndexOverflow() {
    throw ArithmeticException("Index overflow has happened.")
}

fun Int.checkParallelism() { require(this >= 1) { "Expected positive parallelism level, but got $this" } }

/**
 * Collects the values of [oldObject] that differ from [newObject] into [baseObject]
 * (or a new object when it is null).
 */
fun jsonDiff(
    newObject: JSONObject?,
    oldObject: JSONObject?,
    baseObject: JSONObject?,
    basePathFields: HashSet<String>?
): JSONObject? {
    if (newObject == null) {
        return null
    }

    if (oldObject == null) {
        return baseObject
    }

    val oldKeys = oldObject.keys()
    val diff = baseObject ?: JSONObject()

    while (oldKeys.hasNext()) {
        try {
            val key = oldKeys.next()
            val oldValue = oldObject.get(key)

            if (newObject.has(key)) {
                if (oldValue is JSONObject) {
                    var oldSubBaseObject: JSONObject? = null

                    val newSubObject = newObject.getJSONObject(key)

                    if (baseObject != null && baseObject.has(key)) {
                        oldSubBaseObject = baseObject.getJSONObject(key)
                    }

                    val diffObj = jsonDiff(newSubObject, oldValue, oldSubBaseObject, basePathFields).toString()

                    if (diffObj != "{}") {
                        diff.put(key, JSONObject(diffObj))
                    }
                } else if (oldValue is JSONArray) {
                    val oldSubArray = newObject.getJSONArray(key)

                    putArrayDiff(key, oldValue, oldSubArray, diff)
                } else if (basePathFields != null && basePathFields.contains(key)) {
                    diff.put(key, oldValue)
                } else {
                    val newValue = newObject.get(key)

                    if (oldValue != newValue) {
                        if (newValue is Number && oldValue is Number) {
                            if (newValue.toDouble() != oldValue.toDouble()) {
                                diff.put(key, oldValue)
                            }
                        } else {
                            diff.put(key, oldValue)
                        }
                    }
                }
            } else {
                if (oldValue is JSONObject) {
                    val json = JSONObject(oldValue.toString())
                    diff.put(key, json)
                } else if (oldValue is JSONArray) {
                    putArrayDiff(key, oldValue, null, diff)
                } else {
                    diff.put(key, oldValue)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    return diff
}

// Arrays are stored as the items added ("_a") and removed ("_d").
@Throws(JSONException::class)
fun putArrayDiff(
    key: String,
    oldArray: JSONArray,
    newArray: JSONArray?,
    diff: JSONObject
) {
    if (key.endsWith("_a") || key.endsWith("_d")) {
        diff.put(key, oldArray)
        return
    }

    val oldArrayAsString = oldArray.stringify()
    val newArrayAsString = newArray?.stringify()

    val added = JSONArray()
    val removed = JSONArray()

    for (i in 0 until oldArray.length()) {
        val item = oldArray.get(i)

        if (newArray == null || !newArrayAsString!!.contains("\"$item\"")) {
            added.put(item)
        }
    }

    if (newArray != null) {
        for (i in 0 until newArray.length()) {
            val item = newArray.getString(i)

            if (!oldArrayAsString.contains("\"$item\"")) {
                removed.put(item)
            }
        }
    }

    if (added.toString() != "[]") {
        diff.put("${key}_a", added)
    }

    if (removed.toString() != "[]") {
        diff.put("${key}_d", removed)
    }
}

fun JSONArray.stringify(): String {
    var result = "["

    try {
        for (i in 0 until this.length()) {
            val item = this.getString(i)
            result += "\"$item\""
        }
    } catch (e: JSONException) {

    }

    result += "]"

    return result
}

inline fun Double.roundToInt(): Int {
    require(!this.isNaN()) { "Cannot round NaN value." }
    return when {
        this > Int.MAX_VALUE -> Int.MAX_VALUE
        this < Int.MIN_VALUE -> Int.MIN_VALUE
        else -> Math.round(this).toInt()
    }
}

fun <T> List<T>.lastIndex(): Int {
    return size - 1
}

fun wi.e_2.isProbablyUtf8(): kotlin.Boolean {
    try {
        val prefix = wi.e_2()
        val byteCount = if (s < 64L) s else 64L

        O(0L, byteCount, prefix)

        for (i in 0 until 16) {
            if (prefix.H()) {
                break
            }

            val codePoint = prefix.J0()
            if (Character.isISOControl(codePoint)
                && !Character.isWhitespace(codePoint)
            ) {
                return false
            }
        }

        return true
    } catch (e: EOFException) {
        return false
    }
}

fun <T> List<T>.toSingletonOrEmpty(): List<T> {
    return when (size) {
        0 -> emptyList()
        1 -> singletonList2(this[0])
        else -> this
    }
}

fun logTypeMismatch(logger: d0_2, clazz: Class<*>, value: Any?) {
    logger.l(
        r2_2.DEBUG,
        "%s is not %s",
        if (value != null) value.javaClass.canonicalName else "Hint",
        clazz.canonicalName
    )
}

// Logcat output that is also recorded as an event
fun logWarning(tag: String, log: String){logEvent(tag, r2_2.WARNING, log, null); Log.w(tag, log)}
fun logError(tag: String, log: String){logEvent(tag, r2_2.ERROR, log, null); Log.e(tag, log)}
fun logErrorWithThrowable(tag: String, log: String, t: Throwable){logEvent(tag, r2_2.ERROR, log, t); Log.e(tag, log, t)}
fun logWarningWithError(tag: String, log: String, t: Throwable){logEvent(tag, r2_2.WARNING, log, t); Log.w(tag, log, t)}
fun reportFatal(tag: String, log: String, t: Exception){logEvent(tag, r2_2.ERROR, log, t); Log.wtf(tag, log, t)}

fun logEvent(tag: String?, level: r2_2?, log: String?, t: Throwable?) {
    val event = ch.e_2()
    event.v = "Logcat"
    event.s = log
    event.w = level
    if (tag != null) {
        event.b("tag", tag)
    }
    if (t != null && t.message != null) {
        event.b("throwable", t.message)
    }
    ch.t1_2.b().f(event)
}

inline fun <T> measureTime(block: () -> T): Pair<T, Double> {
    val start = System.nanoTime()
    val r = block()
    return Pair(r, (System.nanoTime() - start) / 1000000.0)
}

fun createJob(): w1_2 = w1_2(null)

fun <T> newArrayList(vararg elements: T): ArrayList<T> {
    return if (elements.size == 0) ArrayList() else ArrayList(elements.asList())
}

fun <T> newMutableList(vararg elements: T): ArrayList<T> {
    return if (elements.size == 0) ArrayList() else ArrayList(elements.asList())
}

fun <T> listOfElements(vararg elements: T): List<T> {
    return if (elements.size > 0) elements.asList() else emptyList()
}

fun buildDefinitionKey(clazz: vh.c_2<*>, qualifier: mj.a_2?, scopeQualifier: mj.a_2): String {
    return pj.a_2.a(clazz) + ":" + (qualifier?.value ?: "") + ":" + scopeQualifier
}

// Widens Int to Long and Float to Double; other values are returned unchanged.
fun widenNumber(value: Any): Any {
    val type = value.javaClass
    if (type == Int::class.javaObjectType) {
        return (value as Int).toLong()
    }
    return if (type == Float::class.javaObjectType) (value as Float).toDouble() else value
}
