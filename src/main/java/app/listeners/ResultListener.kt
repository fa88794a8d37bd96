/*
 * Single-method callback that receives a ResultData which may be null.
 */
package app.listeners

import app.result.ResultData

interface ResultListener {
    fun onResult(result: ResultData?)
}
