package com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model

data class ProfilePartnershipBlockUiModel(
    val isUserHasPartner: Boolean = false,
    val partnershipHeaderLabel: String = "",
    val partnershipNotReferralDescriptionLabel: String = "",
    val partnershipBalanceLabel: String = "",
    val partnershipBalanceValue: String = "",
    val partnershipClientsLabel: String = "",
    val partnershipClientsValue: String = "",
    val partnershipTotalLabel: String = "",
    val partnershipTotalValue: String = ""
)
