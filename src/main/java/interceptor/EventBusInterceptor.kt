package interceptor

import app.util.SdkUtils
import auth.TokenProvider
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import com.elredex.domain.model.base.UserBlockedResponse
import com.elredex.domain.model.eventbus.EventBusModel
import com.google.gson.Gson
import eventbus.EventBus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach

// Sends the session's token with each operation of the main client and turns what the backend answers
// about the session into app events: HTTP 401 -> session expired, an error marked blocked -> user blocked.
internal class EventBusInterceptor(
    private val eventBus: EventBus
) : ApolloInterceptor {

    private val tokenProvider: Lazy<TokenProvider> = SdkUtils.resolveService(TokenProvider::class.java)

    private val gson = Gson()

    override fun <D : Operation.Data> intercept(request: ApolloRequest<D>, chain: ApolloInterceptorChain): Flow<ApolloResponse<D>> = flow {
        val newRequest = request.newBuilder()
            .addHttpHeader("Authorization", "Bearer ${tokenProvider.value.getToken()}")
            .build()
        emitAll(chain.proceed(newRequest))
    }.onEach { response ->
        val blocked = response.errors.orEmpty().mapNotNull { it.extensions }
            .map { gson.fromJson(gson.toJson(it), UserBlockedResponse::class.java) }
            .firstOrNull { it.blocked == true || it.blockedDuplicate == true }
        if (blocked != null) {
            eventBus.publish(EventBusModel.UserBlocked(blocked.blocked == true, blocked.blockedDuplicate == true))
        }
    }.catch { error ->
        if (error is ApolloHttpException && error.statusCode == 401) {
            eventBus.publish(EventBusModel.SessionExpired)
        }
        throw error
    }
}
