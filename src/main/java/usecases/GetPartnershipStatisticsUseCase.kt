package usecases

import com.elredex.domain.model.account.PartnershipStatisticsModel
import com.elredex.domain.model.base.Result
import data.repository.account.AccountRepository2

class GetPartnershipStatisticsUseCase(
    private val repository: AccountRepository2
) {
    suspend operator fun invoke(): Result<PartnershipStatisticsModel> = repository.getPartnershipStatistics()

    suspend fun getPartnershipStatistics() = invoke()
}
