package app.graphql.type

import com.apollographql.apollo3.api.Optional

data class ProviderLoginInput(
  val provider: AuthProvider,
  val idToken: Optional<String?> = Optional.Absent,
  val refreshToken: Optional<String?> = Optional.Absent,
  val accessToken: Optional<String?> = Optional.Absent,
  val code: Optional<String?> = Optional.Absent,
  val redirectUri: Optional<String?> = Optional.Absent,
)
