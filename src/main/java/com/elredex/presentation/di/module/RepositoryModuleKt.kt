package com.elredex.presentation.di.module

import app.util.SdkUtils

val repositoryModule = SdkUtils.buildModule(RepositoryModuleRepositoryModuleClosure)
