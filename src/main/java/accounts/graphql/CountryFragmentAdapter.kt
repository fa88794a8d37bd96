package accounts.graphql

import e4.a_2
import e4.c_2
import e4.h_2
import e4.q_2
import i4.d_2
import i4.e_2

object CountryFragmentAdapter : a_2<CountryFragment> {
    val RESPONSE_NAMES = listOf<String>("code", "flagUrl", "mask", "name", "phonePrefix", "availableLicenses", "residenceRegistrationText")

    override fun a(reader: d_2, customScalarAdapters: h_2): CountryFragment {
        var code: String? = null
        var flagUrl: String? = null
        var mask: String? = null
        var name: String? = null
        var phonePrefix: String? = null
        var availableLicenses: List<String>? = null
        var residenceRegistrationText: String? = null
        while(true) {
            when (reader.I0(RESPONSE_NAMES)) {
                0 -> code = c_2.a.a(reader, customScalarAdapters)
                1 -> flagUrl = c_2.i.a(reader, customScalarAdapters)
                2 -> mask = c_2.i.a(reader, customScalarAdapters)
                3 -> name = c_2.a.a(reader, customScalarAdapters)
                4 -> phonePrefix = c_2.i.a(reader, customScalarAdapters)
                5 -> availableLicenses = c_2.b(q_2(c_2.a)).a(reader, customScalarAdapters)
                6 -> residenceRegistrationText = c_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }
        return CountryFragment(
                code = code!!,
                flagUrl = flagUrl,
                mask = mask,
                name = name!!,
                phonePrefix = phonePrefix,
                availableLicenses = availableLicenses,
                residenceRegistrationText = residenceRegistrationText)
    }

    override fun b(writer: e_2, customScalarAdapters: h_2, value: CountryFragment) {
        writer.T0("code")
        c_2.a.b(writer, customScalarAdapters, value.code)
        writer.T0("flagUrl")
        c_2.i.b(writer, customScalarAdapters, value.flagUrl)
        writer.T0("mask")
        c_2.i.b(writer, customScalarAdapters, value.mask)
        writer.T0("name")
        c_2.a.b(writer, customScalarAdapters, value.name)
        writer.T0("phonePrefix")
        c_2.i.b(writer, customScalarAdapters, value.phonePrefix)
        writer.T0("availableLicenses")
        c_2.b(q_2(c_2.a)).b(writer, customScalarAdapters, value.availableLicenses)
        writer.T0("residenceRegistrationText")
        c_2.i.b(writer, customScalarAdapters, value.residenceRegistrationText)
    }
}
