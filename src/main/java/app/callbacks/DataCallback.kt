/*
 * Suspending contract: fetch from a string, submit a list, untyped results.
 */
package app.callbacks

interface DataCallback {
    suspend fun fetch(input: String): Any

    suspend fun submit(list: ArrayList<*>): Any
}
