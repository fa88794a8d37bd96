package app.passwordrecovery

import app.password.PasswordRecoveryInput
import app.password.PasswordType
import com.elredex.domain.model.password.PasswordRecoveryModel
import com.elredex.presentation.screens.profilesettings.changepassword.ui.model.ChangePasswordType
import e4.v_2

internal object ChangePasswordRequestMapper {

    @JvmStatic
    fun toChangePasswordRequest(
        model: PasswordRecoveryModel
    ): PasswordRecoveryInput {
        val passwordType = when (model.changePasswordType) {
            ChangePasswordType.CHANGE_INVESTOR_PASSWORD -> PasswordType.investor_password
            ChangePasswordType.CHANGE_TRADING_PASSWORD -> PasswordType.trader_password
            ChangePasswordType.CHANGE_BACK_OFFICE_PASSWORD -> PasswordType.personal_account_password
            ChangePasswordType.CHANGE_DEMO_TRADING_PASSWORD -> PasswordType.demo_password
            ChangePasswordType.CHANGE_DEMO_INVESTOR_PASSWORD -> PasswordType.demo_investor_password
        }
        return PasswordRecoveryInput(
            v_2.b_2(model.accountId),
            v_2.b_2(model.currentBackofficePassword),
            passwordType,
            model.newPassword,
            v_2.b_2(model.pinCode)
        )
    }
}
