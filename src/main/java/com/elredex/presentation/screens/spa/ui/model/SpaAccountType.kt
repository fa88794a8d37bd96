/*
 * Distinguishes a real account from a demo one for the web screen.
 */
package com.elredex.presentation.screens.spa.ui.model

enum class SpaAccountType {
    REAL,
    DEMO;
}
