package app.graphql.type

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Upload

data class CreateChangeProfileRequestInput(
  val clientMutationId: Optional<String?> = Optional.Absent,
  val kind: ChangeProfileRequestKind,
  val email: Optional<String?> = Optional.Absent,
  val comment: Optional<String?> = Optional.Absent,
  val country: Optional<String?> = Optional.Absent,
  val city: Optional<String?> = Optional.Absent,
  val address: Optional<String?> = Optional.Absent,
  val phone: Optional<String?> = Optional.Absent,
  val document: Upload,
)

typealias CreateAccountInput = CreateChangeProfileRequestInput
