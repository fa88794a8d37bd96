/*
 * Lists the contexts that PIN creation can start from, plus NOTING.
 */
package com.elredex.presentation.screens.createpin.ui.model

enum class CreatePinType {
    CREATE_PIN_FROM_REGISTRATION,
    CREATE_PIN_FROM_AUTHORIZATION,
    CREATE_PIN_FROM_CHANGE_PIN,
    NOTING
}
