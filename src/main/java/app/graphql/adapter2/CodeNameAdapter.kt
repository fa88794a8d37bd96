package app.graphql.adapter2

import app.graphql.LocalesQuery
import app.graphql.type.Code
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object CodeNameAdapter :a_2<LocalesQuery.Locale2>{
    val RESPONSE_NAMES= listOf("code","name")

    override fun a(reader: d_2, customScalarAdapters: h_2): LocalesQuery.Locale2 {

        var code: Code? = null;var name: String? = null;
        while (true) {
            when (reader.I0(RESPONSE_NAMES)) {
                0 -> code = reader.q()!!.let { rawString -> Code.values().find { it.rawValue == rawString } ?: Code.UNKNOWN__ }
                1 -> name = c_2.a.a(reader, customScalarAdapters) as String?
                else -> break
            }
        }
        return LocalesQuery.Locale2(
            code!!,name!!
        )
    }

    override fun b(
        writer: e_2,
        customScalarAdapters: h_2,
        value: LocalesQuery.Locale2
    ) {
        writer.T0("code");writer.F(value.code.rawValue)
        writer.T0("name");c_2.a.b(writer, customScalarAdapters, value.name)
    }

}
