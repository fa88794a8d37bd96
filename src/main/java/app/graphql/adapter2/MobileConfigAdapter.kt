/*
 * Converts the mobileConfig object of MobileConfigQuery. Eight scalar fields go through the
 * library's Int, String and Boolean adapters. spaSsoLinks is an array whose entries are read and
 * written one at a time through SettingEntryAdapter wrapped by obj(). fromJson accepts the names
 * in any order and holds the values in locals until the object ends, then builds MobileConfig.
 * toJson writes the nine names back in RESPONSE_NAMES order.
 */
package app.graphql.adapter2

import app.graphql.MobileConfigQuery.MobileConfig
import app.graphql.MobileConfigQuery.SpaSsoLink
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MobileConfigAdapter : Adapter<MobileConfig> {
    /**
     * Each name's position is the index that selectName returns and that the when branches in
     * fromJson match on. Adding or reordering a name means renumbering those branches.
     */
    val RESPONSE_NAMES = listOf(
            "accountUpdateInterval",
            "livechatLicenseKey",
            "mobileWebviewHost",
            "mt5DemoTradeUrl",
            "mt5OldTradeUrl",
            "mt5RealTradeUrl",
            "deprecatedMt5TradeLinkUsing",
            "androidTransitionTradingToCopytrading",
            "spaSsoLinks"
    )

    /**
     * Each local stays null until its name is read. If a name appears twice, the later value wins.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobileConfig {
        var _accountUpdateInterval: Int? = null
        var _livechatLicenseKey: String? = null
        var _mobileWebviewHost: String? = null
        var _mt5DemoTradeUrl: String? = null
        var _mt5OldTradeUrl: String? = null
        var _mt5RealTradeUrl: String? = null
        var _deprecatedMt5TradeLinkUsing: Boolean? = null
        var _androidTransitionTradingToCopytrading: Boolean? = null
        var _spaSsoLinks: ArrayList<SpaSsoLink>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _accountUpdateInterval = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> _livechatLicenseKey = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _mobileWebviewHost = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _mt5DemoTradeUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> _mt5OldTradeUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> _mt5RealTradeUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                6 -> _deprecatedMt5TradeLinkUsing = BooleanAdapter.fromJson(reader, customScalarAdapters)
                7 -> _androidTransitionTradingToCopytrading = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // Branch 8 reads the array by hand instead of through list(). Each element is
                // wrapped with obj() so that SettingEntryAdapter reads its fields between the
                // element's braces.
                8 -> {
                    val spaSsoLinkAdapter = SettingEntryAdapter.obj()
                    // There is no nullable() around this array, so a JSON null for spaSsoLinks is
                    // rejected by beginArray instead of becoming null.
                    reader.beginArray()
                    // A new list is created each time the name is read, so an empty array gives an
                    // empty list, not null.
                    _spaSsoLinks = ArrayList()
                    while (reader.hasNext()) {
                        _spaSsoLinks.add(spaSsoLinkAdapter.fromJson(reader, customScalarAdapters))
                    }
                    reader.endArray()
                }
                else -> break@loop
            }
        }

        // All nine fields are required: any one missing from the response makes its !! throw
        // NullPointerException.
        return MobileConfig(
                accountUpdateInterval = _accountUpdateInterval!!,
                livechatLicenseKey = _livechatLicenseKey!!,
                mobileWebviewHost = _mobileWebviewHost!!,
                mt5DemoTradeUrl = _mt5DemoTradeUrl!!,
                mt5OldTradeUrl = _mt5OldTradeUrl!!,
                mt5RealTradeUrl = _mt5RealTradeUrl!!,
                deprecatedMt5TradeLinkUsing = _deprecatedMt5TradeLinkUsing!!,
                androidTransitionTradingToCopytrading = _androidTransitionTradingToCopytrading!!,
                spaSsoLinks = _spaSsoLinks!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MobileConfig) {
        writer.name("accountUpdateInterval")
        IntAdapter.toJson(writer, customScalarAdapters, value.accountUpdateInterval)

        writer.name("livechatLicenseKey")
        StringAdapter.toJson(writer, customScalarAdapters, value.livechatLicenseKey)

        writer.name("mobileWebviewHost")
        StringAdapter.toJson(writer, customScalarAdapters, value.mobileWebviewHost)

        writer.name("mt5DemoTradeUrl")
        StringAdapter.toJson(writer, customScalarAdapters, value.mt5DemoTradeUrl)

        writer.name("mt5OldTradeUrl")
        StringAdapter.toJson(writer, customScalarAdapters, value.mt5OldTradeUrl)

        writer.name("mt5RealTradeUrl")
        StringAdapter.toJson(writer, customScalarAdapters, value.mt5RealTradeUrl)

        writer.name("deprecatedMt5TradeLinkUsing")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.deprecatedMt5TradeLinkUsing)

        writer.name("androidTransitionTradingToCopytrading")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.androidTransitionTradingToCopytrading)

        writer.name("spaSsoLinks")
        // Mirrors the read side: the array is opened, obj() writes each SpaSsoLink as its own
        // object, and the array is closed. An empty list writes [].
        val spaSsoLinkAdapter = SettingEntryAdapter.obj()
        writer.beginArray()
        value.spaSsoLinks.forEach {
            spaSsoLinkAdapter.toJson(writer, customScalarAdapters, it)
        }
        writer.endArray()
    }
}
