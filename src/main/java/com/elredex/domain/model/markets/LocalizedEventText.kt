/*
 * A nullable event title and description, tagged with an id and a language.
 */
package com.elredex.domain.model.markets

data class LocalizedEventText(
    val id: String?,
    val title:String?,
    val description: String?,
    val language: String?
)
