package com.elredex.presentation.screens.profilesettings.uploadphotopage.ui

import android.support.v4.media.StringBuilderUtils
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.justmarkets.R
import m1.ActionOnlyNavDirections
import m1.NavDirections

class UploadPhotoPageFragmentDirections private constructor() {


    companion object {
        fun actionGlobalFragmentSplash(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        fun actionGlobalFragmentUserBlocked(argument: BlockedUserArgument): NavDirections =
                StringBuilderUtils.actionWithArgument("blockedUserArgument", argument, argument)

    }
}
