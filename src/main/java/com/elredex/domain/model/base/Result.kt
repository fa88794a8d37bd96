/*
 * Sealed outcome wrapper: Success holds a value with optional errors; Failure always carries an
 * error map.
 */
package com.elredex.domain.model.base

sealed class Result<out T> {

    data class Success<T>(val value: T,
                          val errors: Map<String, String>? = null): Result<T>()
    /**
     * exception defaults to a new Exception but may be passed as null.
     */
    data class Failure<T>(val exception: Exception? = Exception(), val errors: Map<String, String>): Result<T>()
}
