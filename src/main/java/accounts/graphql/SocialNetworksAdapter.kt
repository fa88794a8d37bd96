package accounts.graphql

import e4.Adapter
import e4.Adapters
import e4.CustomScalarAdapters
import i4.JsonReader
import i4.JsonWriter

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
      when (reader.I0(FIELD_NAMES)) {
        0 -> facebook = Adapters.d(FacebookAdapter).fromJson(reader, customScalarAdapters)
        1 -> googleOauth2 = Adapters.d(GoogleOauth2Adapter).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UserFragment.SocialNetworks(
      facebook = facebook!!,
      googleOauth2 = googleOauth2!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserFragment.SocialNetworks
  ) {
    writer.T0("facebook")
    Adapters.d(FacebookAdapter).toJson(writer, customScalarAdapters, value.facebook)
    writer.T0("googleOauth2")
    Adapters.d(GoogleOauth2Adapter).toJson(writer, customScalarAdapters, value.googleOauth2)
  }
}
