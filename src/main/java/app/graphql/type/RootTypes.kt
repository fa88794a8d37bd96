package app.graphql.type

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

// Root field of an operation ("Query" or "Mutation"); the app keeps no normalized cache, so it has no selections.
fun compiledRoot(typeName: String): CompiledField =
  CompiledField.Builder(name = "data", type = ObjectType.Builder(name = typeName).build()).build()
