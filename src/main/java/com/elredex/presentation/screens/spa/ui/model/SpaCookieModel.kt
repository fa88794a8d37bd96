/*
 * Pairs a base URL with the cookie strings meant for it.
 */
package com.elredex.presentation.screens.spa.ui.model

data class SpaCookieModel(
    val baseUrl: String,
    val cookiesList: List<String>
)
