/*
 * Marker interface for the inputs that stores, middlewares and reducers process.
 */
package com.elredex.presentation.base.mvi

interface Action
