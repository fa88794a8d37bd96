/*
 * Exposes useCaseModule, the Koin Module that SdkUtils.buildModule produces from
 * UseCaseModuleUseCaseModuleClosure.
 */
package com.elredex.presentation.di.module

import org.koin.core.module.Module
import app.util.SdkUtils

val useCaseModule : Module = SdkUtils.buildModule(UseCaseModuleUseCaseModuleClosure)
