package copytrading

import app.config.repository.ConfigRepository
import com.elredex.domain.model.base.Result

class GetTransitionToCopytradingEnabledUseCase(
    private val repository: ConfigRepository
) {
    suspend operator fun invoke(): Result<Boolean> = repository.isTransitionToCopytradingEnabled()
}
