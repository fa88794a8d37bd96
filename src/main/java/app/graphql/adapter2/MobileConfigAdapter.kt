package app.graphql.adapter2

import app.graphql.MobileConfigQuery.MobileConfig
import app.graphql.MobileConfigQuery.SpaSsoLink
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object MobileConfigAdapter : a_2<MobileConfig> {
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

    override fun a(reader: d_2, customScalarAdapters: h_2): MobileConfig {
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
            when (reader.I0(RESPONSE_NAMES)) {
                0 -> _accountUpdateInterval = c_2.b.a(reader, customScalarAdapters)
                1 -> _livechatLicenseKey = c_2.a.a(reader, customScalarAdapters)
                2 -> _mobileWebviewHost = c_2.a.a(reader, customScalarAdapters)
                3 -> _mt5DemoTradeUrl = c_2.a.a(reader, customScalarAdapters)
                4 -> _mt5OldTradeUrl = c_2.a.a(reader, customScalarAdapters)
                5 -> _mt5RealTradeUrl = c_2.a.a(reader, customScalarAdapters)
                6 -> _deprecatedMt5TradeLinkUsing = c_2.f.a(reader, customScalarAdapters)
                7 -> _androidTransitionTradingToCopytrading = c_2.f.a(reader, customScalarAdapters)
                8 -> {
                    val spaSsoLinkAdapter = c_2.d(SettingEntryAdapter)
                    reader.k()
                    _spaSsoLinks = ArrayList()
                    while (reader.hasNext()) {
                        _spaSsoLinks.add(spaSsoLinkAdapter.a(reader, customScalarAdapters))
                    }
                    reader.i()
                }
                else -> break@loop
            }
        }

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

    override fun b(writer: e_2, customScalarAdapters: h_2, value: MobileConfig) {
        writer.T0("accountUpdateInterval")
        c_2.b.b(writer, customScalarAdapters, value.accountUpdateInterval)

        writer.T0("livechatLicenseKey")
        c_2.a.b(writer, customScalarAdapters, value.livechatLicenseKey)

        writer.T0("mobileWebviewHost")
        c_2.a.b(writer, customScalarAdapters, value.mobileWebviewHost)

        writer.T0("mt5DemoTradeUrl")
        c_2.a.b(writer, customScalarAdapters, value.mt5DemoTradeUrl)

        writer.T0("mt5OldTradeUrl")
        c_2.a.b(writer, customScalarAdapters, value.mt5OldTradeUrl)

        writer.T0("mt5RealTradeUrl")
        c_2.a.b(writer, customScalarAdapters, value.mt5RealTradeUrl)

        writer.T0("deprecatedMt5TradeLinkUsing")
        c_2.f.b(writer, customScalarAdapters, value.deprecatedMt5TradeLinkUsing)

        writer.T0("androidTransitionTradingToCopytrading")
        c_2.f.b(writer, customScalarAdapters, value.androidTransitionTradingToCopytrading)

        writer.T0("spaSsoLinks")
        val spaSsoLinkAdapter = c_2.d(SettingEntryAdapter)
        writer.k()
        value.spaSsoLinks.forEach {
            spaSsoLinkAdapter.b(writer, customScalarAdapters, it)
        }
        writer.i()
    }
}
