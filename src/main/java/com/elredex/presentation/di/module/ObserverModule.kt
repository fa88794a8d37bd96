package com.elredex.presentation.di.module

import kj.a_2
import app.util.y_2

// DI module built from the observer definitions closure
val observerModule: a_2 = y_2.M(ObserverModuleObserverModuleClosure)
