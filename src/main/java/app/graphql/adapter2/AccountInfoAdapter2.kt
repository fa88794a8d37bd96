/*
 * Converts the OpenAccountReferences object of a GraphQL response to and from JSON using Apollo's
 * streaming reader and writer. fromJson collects the three known fields into local variables in
 * whatever order they arrive. It builds the model once selectName finds no further listed name.
 * toJson writes the same three names back in RESPONSE_NAMES order. Each list field goes to another
 * adapter in this package, wrapped so that a single object, an array of them and a JSON null are
 * all handled.
 */
package app.graphql.adapter2

import app.graphql.OpenAccountReferencesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AccountInfoAdapter2 : Adapter<OpenAccountReferencesQuery.OpenAccountReferences> {
   /**
    * selectName returns positions in this list, and the when branches in fromJson are numbered by
    * them. Adding or moving a name means renumbering those branches to match.
    */
   val RESPONSE_NAMES = listOf("bonusSettings", "phoneNumber", "leveragesByCurrency")


   override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
   ): OpenAccountReferencesQuery.OpenAccountReferences {
      var bonusSettings: List<OpenAccountReferencesQuery.BonusSetting>? = null
      var leveragesByCurrency: List<OpenAccountReferencesQuery.LeveragesByCurrency>? = null
      var phoneNumber: String? = null

      // All three fields are optional here. An empty object {} leaves every variable null and
      // still yields a model, and a key that appears twice keeps its last value.
      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> bonusSettings = BonusRuleAdapter.obj().list().nullable().fromJson(reader,
                                                                                   customScalarAdapters)
            1 -> phoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            2 -> leveragesByCurrency = AccountSettingsAdapter.obj().list().nullable().fromJson(reader,
                                                                                               customScalarAdapters)
            else -> break
         }
      }
      return OpenAccountReferencesQuery.OpenAccountReferences(
         bonusSettings = bonusSettings, phoneNumber = phoneNumber,
         leveragesByCurrency = leveragesByCurrency,
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OpenAccountReferencesQuery.OpenAccountReferences,
   ) {
      // Names are written without beginObject, so the caller must already have opened the
      // enclosing object.
      writer.name("bonusSettings")
      BonusRuleAdapter.obj().list().nullable().toJson(writer,
                                                      customScalarAdapters,
                                                      value.bonusSettings)

      writer.name("phoneNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)

      writer.name("leveragesByCurrency")
      AccountSettingsAdapter.obj().list().nullable().toJson(writer,
                                                            customScalarAdapters,
                                                            value.leveragesByCurrency)
   }
}
