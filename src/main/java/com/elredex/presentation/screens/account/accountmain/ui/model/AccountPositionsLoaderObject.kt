/*
 * Declares one shared marker item that a positions list can hold.
 */
package com.elredex.presentation.screens.account.accountmain.ui.model

object AccountPositionsLoaderObject : DisplayableAccountPositions
