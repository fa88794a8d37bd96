/*
 * Maps one entry of leveragesByCurrency between JSON and the LeveragesByCurrency model. fromJson
 * matches each incoming key against RESPONSE_NAMES and hands its value to a nested adapter: an
 * object, a list of objects or a nullable boolean. It then builds the model from the collected
 * values. toJson writes all seven names back in list order. Three fields are required and four may
 * be absent or null, so whether a given input succeeds depends only on which of the required keys
 * are present.
 */
package app.graphql.adapter2

import app.graphql.OpenAccountReferencesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AccountSettingsAdapter : Adapter<OpenAccountReferencesQuery.LeveragesByCurrency> {
   /**
    * The branches in fromJson use positions in this list, with currency at 0 and accountGroups at
    * 6. The order here and the branch numbers must change together.
    */
   val RESPONSE_NAMES = listOf(
      "currency",
      "leverages",
      "leveragesWithThreshold",
      "investorPasswordAutoGenerationEnabled",
      "leverageSelectionEnabled",
      "mainPasswordAutoGenerationEnabled",
      "accountGroups",
   )

   override fun fromJson(
      reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
   ): OpenAccountReferencesQuery.LeveragesByCurrency {
      var currency: OpenAccountReferencesQuery.Currency? = null
      var leverages: List<OpenAccountReferencesQuery.Leverage>? = null
      var leveragesWithThreshold: List<OpenAccountReferencesQuery.LeverageWithThreshold>? = null
      var investorPasswordAutoGenerationEnabled: Boolean? = null
      var leverageSelectionEnabled: Boolean? = null
      var mainPasswordAutoGenerationEnabled: Boolean? = null
      var accountGroups: List<OpenAccountReferencesQuery.AccountGroup>? = null

      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> {
               currency = GroupSetItemAdapter.obj().fromJson(reader, customScalarAdapters)
            }

            1 -> {
               // leverages and leveragesWithThreshold use list() without nullable(), so a JSON
               // null for either fails while reading instead of producing null.
               leverages = IdValuePairAdapter.obj().list().fromJson(reader, customScalarAdapters)
            }

            2 -> {
               leveragesWithThreshold = LeverageThresholdAdapter.obj().list().fromJson(reader, customScalarAdapters)
            }

            3 -> {
               investorPasswordAutoGenerationEnabled = NullableBooleanAdapter.fromJson(reader,
                                                                                       customScalarAdapters)
            }

            4 -> {
               leverageSelectionEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
            }

            5 -> {
               mainPasswordAutoGenerationEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
            }

            6 -> {
               // Only accountGroups has nullable() around its list, so a JSON null here simply
               // leaves the field null.
               accountGroups = CurrencyTypeAdapter.obj().list().nullable().fromJson(reader,
                                                                                    customScalarAdapters)
            }

            else -> break
         }
      }
      // currency, leverages and leveragesWithThreshold are asserted with !!. An input such as
      // {"currency":{...},"leverages":[]} that lacks leveragesWithThreshold therefore throws
      // NullPointerException here, after the whole object has been consumed. The three boolean
      // flags and accountGroups pass through as null when missing.
      return OpenAccountReferencesQuery.LeveragesByCurrency(
         currency = currency!!,
         leverages = leverages!!,
         leveragesWithThreshold = leveragesWithThreshold!!,
         investorPasswordAutoGenerationEnabled = investorPasswordAutoGenerationEnabled,
         leverageSelectionEnabled = leverageSelectionEnabled,
         mainPasswordAutoGenerationEnabled = mainPasswordAutoGenerationEnabled,
         accountGroups = accountGroups,
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OpenAccountReferencesQuery.LeveragesByCurrency,
   ) {
      // No object is opened here. When this adapter sits inside a list, obj() opens and closes the
      // braces around these fields for each element.
      writer.name("currency")
      GroupSetItemAdapter.obj().toJson(writer, customScalarAdapters, value.currency)

      writer.name("leverages")
      IdValuePairAdapter.obj().list().toJson(writer, customScalarAdapters, value.leverages)

      writer.name("leveragesWithThreshold")
      LeverageThresholdAdapter.obj().list().toJson(writer, customScalarAdapters, value.leveragesWithThreshold)

      writer.name("investorPasswordAutoGenerationEnabled")
      NullableBooleanAdapter.toJson(writer,
                                    customScalarAdapters,
                                    value.investorPasswordAutoGenerationEnabled)

      writer.name("leverageSelectionEnabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.leverageSelectionEnabled)

      writer.name("mainPasswordAutoGenerationEnabled")
      NullableBooleanAdapter.toJson(writer,
                                    customScalarAdapters,
                                    value.mainPasswordAutoGenerationEnabled)

      writer.name("accountGroups")
      CurrencyTypeAdapter.obj().list().nullable().toJson(writer,
                                                         customScalarAdapters,
                                                         value.accountGroups)
   }
}
