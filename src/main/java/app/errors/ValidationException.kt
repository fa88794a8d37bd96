/*
 * Its sole constructor takes no arguments, so it never has a message or cause.
 */
package app.errors

class ValidationException() : Exception()
