package app.graphql.adapter2

import accounts.graphql.AccountRemoteFragmentAdapter
import app.graphql.OpenDemoAccountMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OpenDemoAccountAdapter : Adapter<OpenDemoAccountMutation.Data> {
    val RESPONSE_NAMES = listOf("openDemoAccount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OpenDemoAccountMutation.Data {
        var openDemoAccount: OpenDemoAccountMutation.OpenDemoAccount? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> openDemoAccount = OpenDemoAccount.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return OpenDemoAccountMutation.Data(openDemoAccount)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OpenDemoAccountMutation.Data) {
        writer.name("openDemoAccount")
        OpenDemoAccount.obj().nullable().toJson(writer, customScalarAdapters, value.openDemoAccount)
    }

    object OpenDemoAccount : Adapter<OpenDemoAccountMutation.OpenDemoAccount> {
        val RESPONSE_NAMES = listOf("account")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OpenDemoAccountMutation.OpenDemoAccount {
            var account: OpenDemoAccountMutation.Account? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> account = Account.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return OpenDemoAccountMutation.OpenDemoAccount(account!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OpenDemoAccountMutation.OpenDemoAccount) {
            writer.name("account")
            Account.obj(true).toJson(writer, customScalarAdapters, value.account)
        }
    }

    object Account : Adapter<OpenDemoAccountMutation.Account> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OpenDemoAccountMutation.Account {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // step back so the fragment adapter reads the same object again
            reader.rewind()
            return OpenDemoAccountMutation.Account(typename!!, AccountRemoteFragmentAdapter.readFragment(reader, customScalarAdapters))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OpenDemoAccountMutation.Account) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            AccountRemoteFragmentAdapter.writeFragment(writer, customScalarAdapters, value.accountRemoteFragment)
        }
    }
}
