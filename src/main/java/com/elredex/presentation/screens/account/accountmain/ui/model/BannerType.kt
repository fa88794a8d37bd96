package com.elredex.presentation.screens.account.accountmain.ui.model

/**
 * Defines the type of banner to show in the page
 */
enum class BannerType {

    /**
     * The user needs to complete the verification
     */
    BANNER_NOT_VERIFIED,

    /**
     * The user needs to complete the full verification
     */
    BANNER_COMPLETE_FULL_VERIFICATION,

    /**
     * The user has documents for verification that are under review
     */
    BANNER_DOCUMENTS_UNDER_REVIEW,

    /**
     * The user needs to update the proof of identity
     */
    BANNER_UPDATE_PROOF_IDENTITY,

    /**
     * The user has expired verification documents, shown with a day count
     */
    BANNER_DOCUMENT_EXPIRED_WITH_DAYS,

    /**
     * The user has expired verification documents, shown without a day count
     */
    BANNER_DOCUMENT_EXPIRED_WITHOUT_DAYS,

    /**
     * Show promo banner
     */
    PROMO_BANNER,

    /**
     * No banner display
     */
    NO_BANNER
}
