/*
 * Maps the social-networks object of a user fragment. Its two members are themselves objects,
 * handed to FacebookAdapter and GoogleOauth2Adapter through obj(), which reads or writes each
 * nested object's braces around the delegate.
 */
package accounts.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SocialNetworksAdapter : Adapter<UserFragment.SocialNetworks> {
  val FIELD_NAMES = listOf(
    "facebook",
    "googleOauth2"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserFragment.SocialNetworks {
    var facebook: UserFragment.Facebook? = null
    var googleOauth2: UserFragment.GoogleOauth2? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> facebook = FacebookAdapter.obj().fromJson(reader, customScalarAdapters)
        1 -> googleOauth2 = GoogleOauth2Adapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both members are required: a missing key leaves its variable null, and !! then throws
    // NullPointerException.
    return UserFragment.SocialNetworks(
      facebook = facebook!!,
      googleOauth2 = googleOauth2!!
    )
  }

  /**
   * Writes facebook before googleOauth2, while fromJson accepts either order.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserFragment.SocialNetworks
  ) {
    writer.name("facebook")
    FacebookAdapter.obj().toJson(writer, customScalarAdapters, value.facebook)
    writer.name("googleOauth2")
    GoogleOauth2Adapter.obj().toJson(writer, customScalarAdapters, value.googleOauth2)
  }
}
