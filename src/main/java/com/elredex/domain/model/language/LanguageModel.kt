/*
 * Holds one language option: its display name, GraphQL code and selection flag.
 */
package com.elredex.domain.model.language

import app.graphql.type.Code

data class LanguageModel(
    val languageName: String,
    val languageCode: Code,
    val isLanguageSelected: Boolean
)
