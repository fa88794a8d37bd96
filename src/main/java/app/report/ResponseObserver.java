/*
 * Response callback with no members of its own.
 */
package app.report;

import callback.ResponseCallback;

public final class ResponseObserver implements ResponseCallback {
}
