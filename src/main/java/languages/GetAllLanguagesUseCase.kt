package languages

import app.translation.TranslationRepositoryContract
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.language.LanguageModel

class GetAllLanguagesUseCase(
    val repository: TranslationRepositoryContract
) {
    suspend operator fun invoke(): Result<List<LanguageModel>> = repository.getAvailableLanguages()
}
