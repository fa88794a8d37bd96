/*
 * Holds the immutable state of the profile menu screen: one UI model for each content block (user,
 * verification, partnership, swap-free, grace period), text for four menu labels, and flags for
 * hiding the image, enabling pull-to-refresh and tracking live chat clicks since the last resume.
 * Every property has a default, so ProfileMenuState() yields a starting state with empty labels,
 * false flags and default-built block models.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi

import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model.ProfileGracePeriodBlockUiModel
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model.ProfilePartnershipBlockUiModel
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model.ProfileSwapFreeBlockUiModel
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model.ProfileUserBlockUiModel
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model.ProfileVerificationBlockUiModel

/**
 * As a data class it gets structural equals and copy, so a change can be expressed as copy with
 * only the changed fields and compared against the previous state.
 */
data class ProfileMenuState(
    val profileUserBlockUiModel: ProfileUserBlockUiModel = ProfileUserBlockUiModel(),
    val profileVerificationBlockUiModel: ProfileVerificationBlockUiModel = ProfileVerificationBlockUiModel(),
    val profilePartnershipBlockUiModel: ProfilePartnershipBlockUiModel = ProfilePartnershipBlockUiModel(),
    val profileSwapFreeBlockUiModel: ProfileSwapFreeBlockUiModel = ProfileSwapFreeBlockUiModel(),
    val transactionHistoryLabel: String = "",
    val bonusesLabel: String = "",
    val liveChatLabel: String = "",
    val copytradingLabel: String = "",
    val isHideImage: Boolean = false,
    val isSwipeRefreshLayoutEnabled: Boolean = false,
    val isLiveChatClickedSinceLastResume: Boolean = false,
    val gracePeriodBlockUiModel: ProfileGracePeriodBlockUiModel = ProfileGracePeriodBlockUiModel(),
) : State
