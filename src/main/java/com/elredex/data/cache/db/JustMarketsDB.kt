package com.elredex.data.cache.db

import app.callbacks.CountryDao
import app.callbacks.DataCallback
import storage.BaseDatabase

abstract class JustMarketsDB : BaseDatabase() {
    abstract fun accountDao(): CountryDao

    abstract fun marketDao(): DataCallback
}
