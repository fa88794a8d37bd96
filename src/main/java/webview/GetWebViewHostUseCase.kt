package webview

import app.config.repository.ConfigRepository
import com.elredex.domain.model.base.Result

class GetWebViewHostUseCase(
    private val repository: ConfigRepository
) {
    suspend operator fun invoke(params: Unit = Unit): Result<String> = repository.getWebViewHost()

    suspend fun execute() = invoke()

    suspend fun getHost() = invoke()
}
