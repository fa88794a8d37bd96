/*
 * Exception carrying only a caller-supplied message, with no cause attached.
 */
package app.errors

class MessageException(message: String) : Exception(message)
