/*
 * Declares the three mappings from a UserModel to UI state (account banner, additional screen and
 * verification widget state) that VerificationBannerResolver implements.
 */
package app.data.security

import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.screens.account.accountmain.ui.model.BannerType
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model.VerificationWidgetStateEnum

interface VerificationStateProvider {
    fun getBannerType(user: UserModel): BannerType
    fun getAdditionalScreenType(model: UserModel): AdditionalScreenType
    fun getVerificationWidgetState(user: UserModel): VerificationWidgetStateEnum
}
