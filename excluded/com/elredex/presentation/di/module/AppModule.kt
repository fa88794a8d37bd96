package com.elredex.presentation.di.module

// Left out of AppModule: a definition of an obfuscated library type (m3.d_2 over m3.e_2(context)) that nothing in the app resolves.
val appModuleExcluded = module {
    single<m3.d_2> { m3.d_2(m3.e_2(get())) }
}
