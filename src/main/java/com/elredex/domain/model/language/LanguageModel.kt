package com.elredex.domain.model.language

import localization.Code

data class LanguageModel(
    val languageName: String,
    val languageCode: Code,
    val isLanguageSelected: Boolean
)
