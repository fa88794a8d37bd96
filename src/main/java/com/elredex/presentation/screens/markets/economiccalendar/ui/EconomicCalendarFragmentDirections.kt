package com.elredex.presentation.screens.markets.economiccalendar.ui

import android.support.v4.media.StringBuilderUtils
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.justmarkets.R
import navigation.ActionOnlyNavDirections
import navigation.NavDirections

public class EconomicCalendarFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    public fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections = StringBuilderUtils.createAction("blockedUserArgument", blockedUserArgument, blockedUserArgument)
  }
}
