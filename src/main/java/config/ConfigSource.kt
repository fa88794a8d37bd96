package config

import com.apollographql.apollo3.ApolloClient

// Named by the repository module (closure 1x34); no screen calls it, so it has no members.
interface ConfigSource

class ConfigSourceImpl(private val apolloClient: ApolloClient) : ConfigSource
