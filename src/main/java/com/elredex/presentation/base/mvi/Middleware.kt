/*
 * Base for asynchronous side-effect steps that take an action and may return another action or
 * null. Invoking a middleware as a function just delegates to effect. The justRunCatching helpers
 * wrap non-suspending work. The two variants without exceptionAction discard the block's result,
 * while the two with it return either the block's value or the fallback's value.
 */
package com.elredex.presentation.base.mvi

import reporting.ErrorReporter
import timber.log.Timber

abstract class Middleware<A> {
    suspend operator fun invoke(action: A): A? {
        return effect(action)
    }

    abstract suspend fun effect(action: A): A?

    // Each variant logs and reports a failure of the block instead of letting it propagate.
    fun <T> justRunCatching(block: () -> T) {
        kotlin.runCatching(block)
            .onFailure {
                Timber.e(it)
                ErrorReporter.report(it)
            }
    }

    fun <T> justRunCatching(block: () -> T, exceptionHandler: (Throwable) -> Unit) {
        kotlin.runCatching(block)
            .onFailure {
                Timber.e(it)
                ErrorReporter.report(it)
                exceptionHandler(it)
            }
    }

    fun <T> justRunCatching(
        block: () -> T,
        exceptionHandler: (Throwable) -> Unit,
        exceptionAction: () -> T
    ): T {
        return kotlin.runCatching(block)
            .getOrElse {
                Timber.e(it)
                ErrorReporter.report(it)
                // The caller's handler runs before the fallback value is computed, so it sees the
                // failure first.
                exceptionHandler(it)
                exceptionAction()
            }
    }

    fun <T> justRunCatching(block: () -> T, exceptionAction: () -> T): T {
        return kotlin.runCatching(block)
            .getOrElse {
                Timber.e(it)
                ErrorReporter.report(it)
                exceptionAction()
            }
    }
}
