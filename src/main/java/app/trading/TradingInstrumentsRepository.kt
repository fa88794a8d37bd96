/*
 * Fetches the current account's trading symbol folders and maps each into a category model holding
 * its instruments. The account id is read first, passed to the remote call, and createResult then
 * splits the response into success or error. A success is mapped folder by folder; a failure hands
 * its error map on. A missing or empty folder list is reported as a failure even when the call
 * succeeded.
 */
package app.trading

import app.extensions.createResult
import app.graphql.TradingSymbolFoldersQuery
import app.result.RemoteResult
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.instruments.TradingCategoryType
import com.elredex.domain.model.instruments.TradingInstrumentCategoriesModel
import com.elredex.domain.model.instruments.TradingInstrumentModel
import data.repository.account.AccountRepository2
import mapper.TradingInstrumentsRemoteMapper
import remote.TradingInstrumentRemote
import extensions.orZero

class TradingInstrumentsRepository constructor(
    private val remote: TradingInstrumentRemote,
    private val mapper: TradingInstrumentsRemoteMapper,
    private val accountRepository: AccountRepository2
) : ITradingInstrumentsRepository {

    override suspend fun getTradingInstrumentCategories(): Result<List<TradingInstrumentCategoriesModel>> {
        // No current account gives an empty id, which still goes to the remote call.
        val accountId = accountRepository.getCurrentAccount()?.id.orEmpty()
        val response = remote.getTradingInstrumentCategories(accountId)
        val result = response.createResult(response.data?.tradingSymbolFolders)

        return when (result) {
            is RemoteResult.Success<*> -> {
                // The star-projected Success hides the data type, so it is cast back to the
                // query's data.
                val response = (result.data as TradingSymbolFoldersQuery.Data).tradingSymbolFolders?.map {
                    // Folder id "-1" marks the favorites category; null names and symbol lists
                    // fall back to empty values.
                    TradingInstrumentCategoriesModel(
                        categoryId = it?.id?.toInt().orZero(),
                        categoryName = it?.name ?: "",
                        categoryPriority = it?.priority.orZero(),
                        categoryInstruments = it?.tradingSymbols?.map {
                            TradingInstrumentModel(
                                it?.displayName ?: "",
                                it?.systemName ?: "",
                                it?.description ?: ""
                            )
                        } ?: listOf(),
                        categoryType = if(it?.id == "-1") TradingCategoryType.FAVORITE else TradingCategoryType.OTHER
                    )
                }
                if (!response.isNullOrEmpty()) {
                    Result.Success(response, result.errors)
                } else {
                    Result.Failure(
                        errors = result.errors ?: emptyMap()
                    )
                }
            }
            is RemoteResult.Error -> {
                Result.Failure(errors = result.errors)
            }
        }
    }
}
