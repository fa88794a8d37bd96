package app.graphql

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.justmarkets.R

data class ActionGlobalFragmentUserBlocked(
    val blockedUserArgument: BlockedUserArgument,
) : NavDirections {

    override val actionId: Int = R.id.action_global_fragmentUserBlocked

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putParcelable("blockedUserArgument", this.blockedUserArgument)
            return result
        }
}
