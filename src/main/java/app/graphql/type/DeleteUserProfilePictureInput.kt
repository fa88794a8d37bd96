package app.graphql.type

import com.apollographql.apollo3.api.Optional

data class DeleteUserProfilePictureInput(
  val clientMutationId: Optional<String?> = Optional.Absent,
)

typealias CopytradingInput = DeleteUserProfilePictureInput
