/*
 * Gson maps the af_media_source_push and af_campaign_push keys onto these nullable fields.
 */
package com.elredex.domain.model.analytics

import com.google.gson.annotations.SerializedName

data class AppsFlyerAdditionalModel(
    @SerializedName("af_media_source_push") val mediaSourcePush: String?,
    @SerializedName("af_campaign_push") val campaignPush: String?,
)
