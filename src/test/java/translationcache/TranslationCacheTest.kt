package translationcache

import androidx.room.Room
import com.elredex.data.cache.db.JustMarketsDB
import kotlinx.coroutines.runBlocking
import labels.LabelHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import translation.TranslationMapper

/** The translation cache over the app's Room database, as the screens' LabelHelper reads it. */
@RunWith(RobolectricTestRunner::class)
class TranslationCacheTest {

    private val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), JustMarketsDB::class.java, "justmarkets.db")
        .fallbackToDestructiveMigration()
        .build()

    @After
    fun tearDown() = db.close()

    @Test
    fun aKeyNotDownloadedInThisRunFallsBackToTheSavedTextElseGivesEmpty() {
        runBlocking {
            TranslationCache(db.marketDao()).saveTranslations(
                TranslationMapper().map(linkedMapOf("login.title" to "Sign in", "login.subtitle" to null))
            )
        }

        val labels = LabelHelper(TranslationCache(db.marketDao()))

        assertEquals("Sign in", labels.getLabel("login.title"))
        assertEquals("", labels.getLabel("login.subtitle"))
    }
}
