package com.elredex.domain.model.translation

/**
 * Translation key-value pair for UI localization
 */
data class TranslationModel(
    val key: String,
    val value: String,
)
