package app.errors

// The code is not stored; every code yields the same exception message.
class CodedException(message: String, code: Int) : Exception(message)
