package app.graphql.type

import com.apollographql.apollo3.api.Optional

data class SsoParams(
  val accountId: Optional<String?> = Optional.Absent,
  val accountType: Optional<DictionaryAccount?> = Optional.Absent,
)

typealias AccountFilterInput = SsoParams
