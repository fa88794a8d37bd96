package com.elredex.domain.model.analytics

import com.google.gson.annotations.SerializedName as b_2

data class AppsFlyerAdditionalModel(
    @b_2("af_media_source_push") val mediaSourcePush: String?,
    @b_2("af_campaign_push") val campaignPush: String?,
)
