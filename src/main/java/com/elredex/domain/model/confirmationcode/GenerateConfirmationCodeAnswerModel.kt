package com.elredex.domain.model.confirmationcode

data class GenerateConfirmationCodeAnswerModel(
    val error: Boolean,
    val message: String?,
    val secondsToExpire: Int?
)
