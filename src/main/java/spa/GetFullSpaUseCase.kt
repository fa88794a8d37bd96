package spa

import app.config.repository.ConfigRepository
import com.elredex.domain.model.base.Result
import com.elredex.presentation.screens.spa.ui.model.SpaArgument

class GetFullSpaUseCase(
    private val repository: ConfigRepository
) {
    suspend operator fun invoke(argument: SpaArgument): Result<String> = repository.getLinkForSpa(argument)
}
