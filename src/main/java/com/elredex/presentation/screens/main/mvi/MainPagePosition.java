/*
 * Enumerates two page positions, ACCOUNT and TRADE, in declaration order.
 */
package com.elredex.presentation.screens.main.mvi;

public enum MainPagePosition {
    ACCOUNT,
    TRADE
}
