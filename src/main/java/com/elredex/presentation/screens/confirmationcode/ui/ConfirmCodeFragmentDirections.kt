package com.elredex.presentation.screens.confirmationcode.ui

import android.support.v4.media.d_2
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.justmarkets.R
import m1.a_2
import m1.z_2

public class ConfirmCodeFragmentDirections private constructor() {
  public companion object {
    public fun confirmCodeToCreateAccountFinal(): z_2 =
        a_2(R.id.confirmCodeToCreateAccountFinal)

    public fun confirmCodeToProfileSettings(): z_2 =
        a_2(R.id.confirmCodeToProfileSettings)

    public fun confirmCodeToAccountSettings(): z_2 =
        a_2(R.id.confirmCodeToAccountSettings)

    public fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): z_2 {
      return d_2.k("blockedUserArgument", blockedUserArgument, blockedUserArgument)
    }

    public fun actionGlobalFragmentSplash(): z_2 =
        a_2(R.id.action_global_fragment_splash)
  }
}
