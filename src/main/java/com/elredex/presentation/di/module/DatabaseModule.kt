/*
 * Builds one Room database and exposes its account and market DAOs as singletons.
 */
package com.elredex.presentation.di.module

import androidx.room.Room
import com.elredex.data.cache.db.JustMarketsDB
import org.koin.dsl.module

val databaseModule = module {
    single { get<JustMarketsDB>().accountDao() }
    single { get<JustMarketsDB>().marketDao() }

    single {
        Room.databaseBuilder(get(), JustMarketsDB::class.java, "justmarkets.db")
            .fallbackToDestructiveMigration()
            .build()
    }
}
