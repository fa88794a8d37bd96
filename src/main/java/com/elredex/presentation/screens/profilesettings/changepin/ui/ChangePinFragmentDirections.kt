package com.elredex.presentation.screens.profilesettings.changepin.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.justmarkets.R

class ChangePinFragmentDirections private constructor() {
    data class ChangePinToCreatePin(
        val createPinType: CreatePinType
    ) : NavDirections {
        override val actionId: Int = R.id.changePinToCreatePin

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putSerializable("createPinType", this.createPinType)
                return result
            }
    }

    companion object {
        fun changePinToCreatePin(createPinType: CreatePinType): NavDirections =
            ChangePinToCreatePin(createPinType)

        fun changePinToWelcomePage(): NavDirections =
            ActionOnlyNavDirections(R.id.changePinToWelcomePage)
    }
}
