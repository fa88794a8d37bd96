/*
 * Exception with no message and no cause; it has only a no-argument constructor.
 */
package app.errors

class ApiException() : Exception()
