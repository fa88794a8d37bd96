/*
 * Converts a password recovery model into the GraphQL input, mapping the screen's password kind to
 * the schema's password type and wrapping nullable fields as optional inputs.
 */
package app.passwordrecovery

import app.graphql.type.PasswordRecoveryInput
import app.graphql.type.PasswordType
import com.elredex.domain.model.password.PasswordRecoveryModel
import com.elredex.presentation.screens.profilesettings.changepassword.ui.model.ChangePasswordType
import com.apollographql.apollo3.api.Optional

object ChangePasswordRequestMapper {

    @JvmStatic
    fun toChangePasswordRequest(
        model: PasswordRecoveryModel
    ): PasswordRecoveryInput {
        // The when has no else branch, so every ChangePasswordType value needs its own case here.
        val passwordType = when (model.changePasswordType) {
            ChangePasswordType.CHANGE_INVESTOR_PASSWORD -> PasswordType.investor_password
            ChangePasswordType.CHANGE_TRADING_PASSWORD -> PasswordType.trader_password
            ChangePasswordType.CHANGE_BACK_OFFICE_PASSWORD -> PasswordType.personal_account_password
            ChangePasswordType.CHANGE_DEMO_TRADING_PASSWORD -> PasswordType.demo_password
            ChangePasswordType.CHANGE_DEMO_INVESTOR_PASSWORD -> PasswordType.demo_investor_password
        }
        // Arguments are positional; a null account id, backoffice password or pin code becomes an
        // absent Optional, while the new password is passed as is.
        return PasswordRecoveryInput(
            Optional.presentIfNotNull(model.accountId),
            Optional.presentIfNotNull(model.currentBackofficePassword),
            passwordType,
            model.newPassword,
            Optional.presentIfNotNull(model.pinCode)
        )
    }
}
