package mapper

import app.graphql.LocalesQuery
import com.elredex.domain.model.language.LanguageModel

// A locale the server offers, as the language list shows it (not selected).
class LanguageMapper {
    fun map(locale: LocalesQuery.Locale2): LanguageModel =
        LanguageModel(languageName = locale.name, languageCode = locale.code, isLanguageSelected = false)
}
