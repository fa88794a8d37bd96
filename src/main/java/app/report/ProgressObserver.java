/*
 * Progress callback with no members of its own.
 */
package app.report;

import callback.ProgressCallback;

public final class ProgressObserver implements ProgressCallback {
}
