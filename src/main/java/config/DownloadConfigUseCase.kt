package config

import app.config.repository.ConfigRepository
import com.elredex.domain.model.base.Result

class DownloadConfigUseCase(
    private val repository: ConfigRepository
) {
    suspend operator fun invoke(): Result<Unit> = repository.downloadAndSaveConfig()

    suspend fun fetchConfig() = invoke()
}
