/*
 * Exception offering empty, message-only, or message-plus-nullable-cause constructors, all
 * delegating to Exception.
 */
package app.errors

class WrappedException : Exception {
    constructor() : super()

    constructor(message: String?) : super(message)

    constructor(msg: String, e: java.lang.Exception?) : super(msg, e)
}
