/*
 * Marker interface with no members, giving its implementers one common supertype.
 */
package com.elredex.presentation.screens.account.accountmain.ui.model

interface DisplayableAccountPositions
