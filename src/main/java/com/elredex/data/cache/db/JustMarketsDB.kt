/*
 * Abstract Room database that exposes two data access objects through abstract getters.
 */
package com.elredex.data.cache.db

import app.callbacks.CountryDao
import app.callbacks.DataCallback
import androidx.room.RoomDatabase

abstract class JustMarketsDB : RoomDatabase() {
    abstract fun accountDao(): CountryDao

    abstract fun marketDao(): DataCallback
}
