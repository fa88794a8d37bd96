package app.graphql

import app.graphql.adapter2.MobileBannersAdapter
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class MobileBannersQuery : Query<MobileBannersQuery.Data> {
  override fun rootField(): CompiledField = compiledRoot("Query")

  override fun id(): String = "mobileBanners"

  override fun document(): String = "query mobileBanners { mobileBanners { title subtitle description buttonText imageLink actionLink id } }"

  override fun name(): String = "mobileBanners"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = MobileBannersAdapter.obj()

  data class Data(val mobileBanners: List<MobileBanner>) : Query.Data

  data class MobileBanner(
    val title: String,
    val subtitle: String,
    val description: String,
    val buttonText: String,
    val imageLink: String,
    val actionLink: String,
    val id: String,
  )
}
