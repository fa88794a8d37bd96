package additionalscreen

import app.data.trading.UserRepository
import com.elredex.domain.model.base.Result
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType

class GetAdditionalScreenUseCase(
    private val repository: UserRepository
) {
    operator fun invoke(): Result<AdditionalScreenType> = repository.getAdditionalScreenType()

    fun getAdditionalScreen() = invoke()

    fun data() = invoke()
}
