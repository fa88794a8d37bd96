/*
 * Gson-mapped block flags, both nullable; blockedDuplicate is read from the JSON key
 * blocked_duplicate.
 */
package com.elredex.domain.model.base

import com.google.gson.annotations.SerializedName

data class UserBlockedResponse(
    val blocked: Boolean?,
    @SerializedName("blocked_duplicate")
    val blockedDuplicate: Boolean?
)
