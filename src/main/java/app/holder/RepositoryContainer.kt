/*
 * Wraps a single closed-order source in an immutable holder object.
 */
package app.holder

import closedorders.ClosedOrderSource

class RepositoryContainer(
    val repository: ClosedOrderSource,
)
