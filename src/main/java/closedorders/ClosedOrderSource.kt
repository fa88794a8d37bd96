/*
 * Contract for loading closed positions: one initial reset load, followed by repeated calls that
 * each load another page.
 */
package closedorders

import com.elredex.domain.model.account.OrderClosedPositionsResultModel
import com.elredex.domain.model.base.Result

interface ClosedOrderSource {
    suspend fun getFirstClosedPositions(): Result<OrderClosedPositionsResultModel>

    suspend fun getMoreClosedPositions(): Result<OrderClosedPositionsResultModel>
}
