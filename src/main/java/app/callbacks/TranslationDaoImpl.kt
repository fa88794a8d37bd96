package app.callbacks

import androidx.room.RoomDatabase
import com.elredex.data.cache.db.entity.TranslationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The DAO of the `translationEntity` table (JustMarketsDB.marketDao()).
class TranslationDaoImpl(private val db: RoomDatabase) : DataCallback {

    // The saved text of the key [input], or "" when none is saved.
    override suspend fun fetch(input: String): Any = withContext(Dispatchers.IO) {
        db.query("SELECT `value` FROM `translationEntity` WHERE `keyName` = ?", arrayOf(input)).use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else ""
        }
    }

    // Saves the [TranslationEntity] rows of [list], replacing those with the same key.
    override suspend fun submit(list: ArrayList<*>): Any = withContext(Dispatchers.IO) {
        db.runInTransaction {
            val statement = db.compileStatement("INSERT OR REPLACE INTO `translationEntity` (`keyName`,`value`) VALUES (?,?)")
            list.filterIsInstance<TranslationEntity>().forEach {
                statement.bindString(1, it.keyName)
                statement.bindString(2, it.value)
                statement.executeInsert()
            }
        }
    }
}
