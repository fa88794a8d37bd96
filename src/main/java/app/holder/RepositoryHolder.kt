/*
 * Holds one closed-order source as a read-only constructor property.
 */
package app.holder

import closedorders.ClosedOrderSource

class RepositoryHolder(val repository: ClosedOrderSource)
