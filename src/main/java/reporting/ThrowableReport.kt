package reporting

// The form callers use for ErrorReporter.report(..)
fun Throwable.report() = ErrorReporter.report(this)
