/*
 * A named link value; params is nullable, so a missing list differs from an empty one.
 */
package com.elredex.domain.model.config

data class SpaSsoLinkModel(
    val name: String,
    val value: String,
    val params: List<String>?,
)
