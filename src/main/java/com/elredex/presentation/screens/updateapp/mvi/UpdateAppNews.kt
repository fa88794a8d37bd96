/*
 * Holds the single one-off event the reducer emits on a button click.
 */
package com.elredex.presentation.screens.updateapp.mvi

import com.elredex.presentation.base.mvi.News

sealed class UpdateAppNews : News {

  object OpenPlayMarket : UpdateAppNews()
}
