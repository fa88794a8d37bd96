package app.country.remote

import app.graphql.CountriesWithLicensesQuery
import com.apollographql.apollo3.ApolloClient

// The countries the server offers, with the licenses available in each.
class CountryRemoteDataSource(private val apolloClient: ApolloClient) {
    suspend fun fetchCountries() = apolloClient.query(CountriesWithLicensesQuery()).execute()
}
