package translation

import app.translation.TranslationRepositoryContract
import com.elredex.domain.model.base.Result

class DownloadTranslationUseCase(
    val repository: TranslationRepositoryContract
) {
    suspend operator fun invoke(): Result<Unit> = repository.downloadAllTranslations()
}
