/*
 * Marker type for the values a view receives through renderState.
 */
package com.elredex.presentation.base.mvi

interface State
