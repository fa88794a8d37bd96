package app.graphql.type

import com.apollographql.apollo3.api.Optional

data class RegistrationTraderInput(
  val clientMutationId: Optional<String?> = Optional.Absent,
  val sessionType: Optional<SessionType?> = Optional.Absent,
  val agreement: Boolean,
  val country: String,
  val email: String,
  val password: String,
  val networkParams: Optional<ProviderLoginInput?> = Optional.Absent,
  val licenseParams: Optional<BrandLicenseInput?> = Optional.Absent,
  val clientIdentifier: Optional<String?> = Optional.Absent,
  val referrerPartnerCode: Optional<String?> = Optional.Absent,
)
