package flags

import com.apollographql.apollo3.ApolloClient

// Named by the repository module (closure 1x37); no screen calls it, so it has no members.
interface FeatureFlagSource

class FeatureFlagSourceImpl(private val apolloClient: ApolloClient) : FeatureFlagSource
