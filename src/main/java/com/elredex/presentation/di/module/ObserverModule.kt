package com.elredex.presentation.di.module

import org.koin.core.module.Module as a_2
import app.util.SdkUtils

// DI module built from the observer definitions closure
val observerModule: a_2 = SdkUtils.buildModule(ObserverModuleObserverModuleClosure)
