package com.elredex.presentation.di.module

import org.koin.core.module.Module
import app.util.SdkUtils

// DI module built from the observer definitions closure
val observerModule: Module = SdkUtils.buildModule(ObserverModuleObserverModuleClosure)
