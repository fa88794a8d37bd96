/*
 * Turns Apollo GraphQL responses into RemoteResult values and adds small string, list and
 * SharedPreferences helpers. createResult relies on toFieldErrorMap to sort error messages by
 * their field extension. joinValuesExcept flattens such maps back into newline-separated text.
 * Everywhere messages share a key, they are joined with a newline. Several extensions have
 * plain-function twins that @JvmName keeps apart on the JVM.
 */
package app.extensions

import android.content.SharedPreferences
import app.result.RemoteResult
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import java.util.Collections
import kotlin.reflect.KProperty

// The helpers the app calls; the rest of this file copies SDK internals and stays out of the build (excluded/app/extensions/AppUtilsKt.kt).

fun Map<String, String>.joinAllValues(): String = joinValuesExcept(emptyList())

@JvmName("joinAllValuesOf")
fun joinAllValues(values: Map<String, String>): String = values.joinAllValues()

/**
 * Renamed on the JVM because the nullable-map overload below takes the same List and Map
 * parameters.
 */
@JvmName("joinValuesExceptOf")
fun joinValuesExcept(keys: List<String>, values: Map<String, String>): String = values.joinValuesExcept(keys)

/**
 * Joins the values of entries whose keys are not in keys, one per line, in map iteration order and
 * with no trailing newline. For a LinkedHashMap a=x, b=y, c=z and keys [b] this gives "x\nz". An
 * empty or fully excluded map gives an empty string.
 */
fun Map<String, String>.joinValuesExcept(keys: List<String>): String {
    val stringBuilder = StringBuilder()

    val notIncludedKeys =
        filterKeys { !keys.contains(it) }

    notIncludedKeys.values.forEachIndexed { index, entry ->
        if (index == 0) {
            stringBuilder.append(entry)
        } else {
            stringBuilder.appendLine().append(entry)
        }
    }

    return stringBuilder.toString()
}

/**
 * The data argument only chooses the branch. Null yields Error with the field messages plus
 * messages grouped by error_reference. Otherwise Success carries the response's own data and any
 * field errors.
 */
fun ApolloResponse<*>.createResult(data: Any?): RemoteResult {
    return if (data == null) {
        val errorMap = errors.toFieldErrorMap()

        val errors = this.errors
        val result = if (errors.isNullOrEmpty()) {
            hashMapOf<String, String>()
        } else {
            val referenceMap = hashMapOf<String, String>()

            // Errors whose error_reference is not a String are skipped. Two errors with reference
            // R1 and messages a and b give R1 -> "a\nb".
            errors.forEachIndexed { index, boomError ->
                val reference = boomError.extensions?.get("error_reference")

                if (reference is String) {
                    if (index == 0) {
                        referenceMap[reference] = boomError.message
                    } else if (referenceMap[reference] == null) {
                        referenceMap[reference] = boomError.message
                    } else {
                        referenceMap[reference] = referenceMap[reference] + "\n" + boomError.message
                    }
                }
            }

            referenceMap
        }

        RemoteResult.Error(errorMap, result)
    } else {
        if (errors.isNullOrEmpty()) {
            RemoteResult.Success(this.data!!, null)
        } else {
            val errorMap = errors.toFieldErrorMap()

            RemoteResult.Success(this.data!!, errorMap)
        }
    }
}

@JvmName("createResultOf")
fun createResult(response: ApolloResponse<*>, data: Any?): RemoteResult = response.createResult(data)

/**
 * Groups messages under their String field extension and puts errors without a field under
 * general. For example, "Too short" with field password and "Try later" with no field give
 * password -> Too short and general -> Try later.
 */
fun List<Error>?.toFieldErrorMap(): HashMap<String, String> {
    if (isNullOrEmpty()) return hashMapOf()

    val errorMap = hashMapOf<String, String>()

    forEachIndexed { index, boomError ->
        boomError.extensions?.let {
            val key = it["field"]

            if (key != null) {
                if (key is String) {
                    if (index == 0) {
                        errorMap[key] = boomError.message
                    } else if (errorMap[key] == null) {
                        errorMap[key] = boomError.message
                    } else {
                        errorMap[key] = errorMap[key] + "\n" + boomError.message
                    }
                }

                // An error that has a field key never falls through to general, even when that key
                // is not a String.
                return@forEachIndexed
            }
        }

        if (index == 0) {
            errorMap["general"] = boomError.message
        } else if (errorMap["general"] == null) {
            errorMap["general"] = boomError.message
        } else {
            errorMap["general"] = errorMap["general"] + "\n" + boomError.message
        }
    }

    return errorMap
}

fun <T> singletonList2(value: T): List<T> {
    return Collections.singletonList(value)
}

fun SharedPreferences.booleanPreference(key: (KProperty<*>) -> String, defaultValue: Boolean): BooleanPreference {
    return BooleanPreference(this, key, defaultValue)
}

fun SharedPreferences.longPreference(defaultValue: Long, key: (KProperty<*>) -> String): LongPreference {
    return LongPreference(defaultValue, this, key)
}

fun SharedPreferences.stringPreference(defaultValue: String?, key: (KProperty<*>) -> String): StringPreference {
    return StringPreference(this, defaultValue, key)
}

// The form UserRepositoryImpl calls: the request to send and the field of its answer to read
suspend fun <D : Operation.Data> createResult(
    request: suspend () -> ApolloResponse<D>,
    transform: (ApolloResponse<D>) -> Any?
): RemoteResult = request().let { it.createResult(transform(it)) }

// The same in the form some callers use: joinValuesExcept(keys, errors).
fun joinValuesExcept(keys: List<String>, values: Map<String, String>?): String = values.orEmpty().joinValuesExcept(keys)

/** Seconds and the like as the analytics events send them: two decimals, a dot whatever the locale. */
fun Double.formatWithDot(): String = String.format(java.util.Locale.US, "%.2f", this)
