package app.graphql.scalar

import com.apollographql.apollo3.api.CustomScalarType

object AppUtils {
  // The `Upload` scalar of profile change requests' documents.
  val customScalar = CustomScalarType("Upload", "com.apollographql.apollo3.api.Upload")
}
