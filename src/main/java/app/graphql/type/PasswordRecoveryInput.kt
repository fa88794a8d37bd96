package app.graphql.type

import com.apollographql.apollo3.api.Optional

data class PasswordRecoveryInput(
  val accountId: Optional<String?> = Optional.Absent,
  val currentBackofficePassword: Optional<String?> = Optional.Absent,
  val passwordKind: PasswordType,
  val password: String,
  val pincode: Optional<String?> = Optional.Absent,
)
