package news

import data.repository.account.AccountRepository2
import newsmapper.NewsMapper
import newsremote.NewsRemoteSource

// Named by the repository module (closure 1x22); no screen calls it, so it has no members.
interface NewsRepository

class NewsRepositoryImpl(
    private val remoteSource: NewsRemoteSource,
    private val newsMapper: NewsMapper,
    private val accountRepository: AccountRepository2
) : NewsRepository
