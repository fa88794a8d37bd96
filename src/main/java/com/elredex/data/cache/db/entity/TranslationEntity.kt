package com.elredex.data.cache.db.entity

// A row of the `translationEntity` table: one server translation by key.
data class TranslationEntity(
    val keyName: String,
    val value: String
)
