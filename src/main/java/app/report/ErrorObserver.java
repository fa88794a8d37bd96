/*
 * Error callback with no members of its own.
 */
package app.report;

import callback.ErrorCallback;

public final class ErrorObserver implements ErrorCallback {
}
