// Stand-in for the broker's GraphQL API: reads each request's operationName and variables and answers
// the operations the app sends from BackendStore; wrong input gets the GraphQL errors the app handles
// ("Invalid email or password", field errors in `extensions.field`).
package stubs.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.util.UUID

class GraphQlHandler(private val store: BackendStore) {

    private class GraphQlError(val field: String, message: String, val extensions: Map<String, Any?> = emptyMap()) :
        Exception(message)

    /** A request that needs a session came without a valid access token, or a refresh with an unknown (used)
     *  refresh token: HTTP 401, as the app's interceptors expect. */
    private class Unauthorized : Exception("Unauthorized")

    /** An operation of a user the store marks blocked: a GraphQL error whose `extensions` say how (the app's `UserBlockedResponse`), no data. */
    private class Blocked(val user: BackendStore.User) : Exception("User is blocked")

    private val gson = GsonBuilder().serializeNulls().create()

    /** The closed positions of an account number (the trading socket's ledger), served as its deal history. */
    var closedDealsOf: (String) -> List<TradingSocket.Position> = { emptyList() }

    /** Operation names of the requests received, in order. */
    val received = mutableListOf<String>()

    /** The `after` cursor of each economic calendar page asked for ("" or none: the first page). */
    val marketEventsPagesAfter = java.util.concurrent.CopyOnWriteArrayList<String?>()

    fun handle(request: RecordedRequest): MockResponse {
        val body = requestJson(request)
        val name = body.get("operationName")?.asString.orEmpty()
        val vars = body.getAsJsonObject("variables") ?: JsonObject()
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()
        received += name
        val answer: Map<String, Any?> = try {
            store.userByAccessToken(token)?.let(::notBlocked)
            mapOf("data" to answer(name, vars, token))
        } catch (e: Blocked) {
            mapOf("data" to null, "errors" to listOf(mapOf(
                "message" to e.message, "extensions" to mapOf("blocked" to e.user.blocked, "blocked_duplicate" to e.user.blockedDuplicate),
            )))
        } catch (e: Unauthorized) {
            return MockResponse().setResponseCode(401).setBody(gson.toJson(mapOf("errors" to listOf(mapOf("message" to e.message)))))
        } catch (e: GraphQlError) {
            val extensions = e.extensions + (if (e.field == "general") emptyMap() else mapOf("field" to e.field))
            mapOf(
                "data" to mapOf(rootField(name) to null),
                "errors" to listOf(mapOf("message" to e.message, "extensions" to extensions)),
            )
        }
        return MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(answer))
    }

    /** The GraphQL request of a JSON body, or of the `operations` part of a multipart upload (a profile photo). */
    private fun requestJson(request: RecordedRequest): JsonObject {
        val text = request.body.readUtf8()
        val boundary = request.getHeader("Content-Type")?.substringAfter("boundary=", "")?.trim('"').orEmpty()
        if (boundary.isEmpty()) return JsonParser.parseString(text).asJsonObject
        val part = text.split("--$boundary").first { it.contains("name=\"operations\"") }
        return JsonParser.parseString(part.substringAfter("\r\n\r\n").trim()).asJsonObject
    }

    private fun rootField(name: String) = when (name) {
        "refreshToken" -> "refreshTokens"
        "RecoveryUserPassword" -> "createUserPasswordRecovery"
        "countriesWithLicensesQuery" -> "countries"
        "getTranslations", "mobileConfig" -> "translationsJson"
        "OpenAccountReferences" -> "openAccountReferences"
        "available_groupsets" -> "availableGroupsets"
        "PartnershipStatistics" -> "partnerAccount"
        else -> name.replaceFirstChar { it.lowercase() }
    }

    private fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

    private fun answer(name: String, v: JsonObject, token: String?): Map<String, Any?> {
        val user by lazy { store.userByAccessToken(token) ?: throw Unauthorized() }
        return when (name) {
            "registrationTrader" -> {
                val input = v.getAsJsonObject("input")
                val email = input.str("email").orEmpty()
                if (!email.contains("@")) throw GraphQlError("email", "Email is invalid")
                if (store.userByEmail(email) != null) throw GraphQlError("email", "Email has already been taken")
                if (input.str("password").orEmpty().length < 8) throw GraphQlError("password", "Password is too short")
                val created = store.addUser(email, input.str("password")!!, input.str("country").orEmpty())
                val (access, refresh) = store.openSession(created)
                mapOf(name to mapOf("accessToken" to access, "refreshToken" to refresh, "user" to userJson(created)))
            }
            "signinUser" -> {
                val found = store.userByEmail(v.str("email").orEmpty())
                if (found == null || found.password != v.str("password")) throw GraphQlError("general", "Invalid email or password")
                mapOf(name to session(found))
            }
            "signInUserByOfflineHash" -> {
                val hash = store.offlineHashes[v.str("offlineHash")]
                if (hash == null || hash.password != v.str("password")) throw GraphQlError("password", "Wrong code")
                mapOf(name to session(store.users.getValue(hash.userId)))
            }
            "signInSocialNetworkUser" -> {
                val provider = v.str("provider").orEmpty()
                val found = store.userByEmail(v.str("email").orEmpty())
                    ?: throw GraphQlError("general", "Invalid email or password", mapOf("user_can_be_linked" to false))
                if (provider !in found.linkedNetworks) throw GraphQlError(
                    "general", "Invalid email or password", mapOf("user_can_be_linked" to true, "email" to found.email),
                )
                mapOf(name to session(found))
            }
            "refreshToken" -> {
                val userId = store.refreshTokens.remove(v.str("refreshToken"))
                    ?: throw Unauthorized()
                val (access, refresh) = store.openSession(store.users.getValue(userId))
                mapOf("refreshTokens" to mapOf("accessToken" to access, "refreshToken" to refresh))
            }
            "signoutUser" -> store.closeSessions(user).let { mapOf(name to result(true)) }
            "user" -> mapOf(name to userJson(user))
            "allAccounts" -> store.accountsOf(user).let { all ->
                mapOf(name to mapOf(
                    "liveArray" to all.filter { it.accountType == "live" }.map(::accountJson),
                    "demoArray" to all.filter { it.accountType == "demo" }.map(::accountJson),
                ))
            }
            "accountById" -> mapOf(name to accountJson(ownAccount(user, v.str("accountId"))))
            "openAccount", "openDemoAccount" -> {
                if (v.str("leverage") !in store.leverages) throw GraphQlError("leverage", "Leverage is not available")
                val account = store.openAccount(
                    user, if (name == "openDemoAccount") "demo" else "live", v.str("platform").orEmpty(),
                    v.str("groupId").orEmpty(), v.str("leverage")!!, v.get("balance")?.asDouble ?: 0.0, v.str("accountGroupId"),
                )
                mapOf(name to mapOf("account" to accountJson(account)))
            }
            "changeLeverage" -> {
                val account = ownAccount(user, v.str("accountId"))
                if (v.str("newLeverage") !in store.leverages) throw GraphQlError("newLeverage", "Leverage is not available")
                account.leverage = v.str("newLeverage")!!
                mapOf(name to result(true))
            }
            "tradingCreateToken" -> {
                val account = v.str("accountId")?.let { ownAccount(user, it) } ?: store.accountsOf(user).firstOrNull()
                    ?: throw GraphQlError("accountId", "Account not found")
                val issued = store.issueTradingToken(user, account)
                mapOf(name to mapOf(
                    "tradingToken" to issued.token, "issuedAt" to "2026-01-01T00:00:00Z", "expiredAt" to "2026-01-02T00:00:00Z",
                    "tradingServerCode" to "standin", "tradingConfigName" to account.platform, "tradingHost" to store.tradingHost,
                    "accountNumber" to account.accountNumber, "serverKey" to "standin", "autodetected" to false,
                ))
            }
            "setTin" -> {
                val tin = v.str("tinId").orEmpty()
                if (tin.isBlank() || !tin.all { it.isLetterOrDigit() }) throw GraphQlError("tin", "TIN is invalid")
                user.tin = tin
                mapOf(name to result(true))
            }
            "createUserChangeProfileRequest" -> { user.avatar = "http://127.0.0.1/avatars/${user.id}.jpg"; mapOf(name to result(true)) }
            "deleteUserProfilePicture" -> { user.avatar = null; mapOf(name to result(true)) }
            "linkSocialNetwork" -> { user.linkedNetworks += v.str("provider").orEmpty(); mapOf(name to result(true)) }
            "unlinkSocialNetwork" -> mapOf(name to result(user.linkedNetworks.remove(v.str("provider"))))
            "createOfflineHash" -> {
                val hash = UUID.randomUUID().toString()
                store.offlineHashes[hash] = BackendStore.OfflineHash(
                    user.id, v.str("password").orEmpty(), v.str("authType").orEmpty(), v.str("deviceFingerprint").orEmpty(),
                )
                mapOf(name to mapOf("offlineHash" to hash, "result" to true))
            }
            "inactivateOfflineHash" -> {
                val removed = store.offlineHashes.values.removeIf {
                    it.userId == user.id && it.authType == v.str("authType") && it.deviceFingerprint == v.str("deviceFingerprint")
                }
                mapOf(name to result(removed))
            }
            "checkPin" -> {
                val hash = store.offlineHashes[v.str("offlineHash")]
                if (hash == null || hash.password != v.str("password")) throw GraphQlError("password", "Wrong code")
                mapOf(name to result(true))
            }
            "sendPasswordRecoveryInstruction" -> {
                store.userByEmail(v.str("email").orEmpty()) ?: throw GraphQlError("email", "User with this email not found")
                mapOf(name to result(true))
            }
            "GenerateUserPasswordRecoveryPincode" -> {
                val fields = v.getAsJsonObject("passwordRecoveryFields")
                val current = fields.str("currentBackofficePassword")
                if (current != null && current != user.password) throw GraphQlError("currentBackofficePassword", "Wrong password")
                store.pincodes[user.email] = (1000..9999).random().toString()
                mapOf("generateUserPasswordRecoveryPincode" to pincodeSent())
            }
            "RecoveryUserPassword" -> {
                val fields = v.getAsJsonObject("passwordRecoveryFields")
                if (fields.str("pincode") != store.pincodes[user.email]) throw GraphQlError("pincode", "Wrong code")
                if (fields.str("passwordKind") == "personal_account_password") user.password = fields.str("password").orEmpty()
                store.pincodes.remove(user.email)
                mapOf("createUserPasswordRecovery" to result(true))
            }
            "generatePincodeForOpenWelcomeAccount" -> {
                store.pincodes[v.str("phoneNumber").orEmpty()] = (1000..9999).random().toString()
                user.let { mapOf(name to pincodeSent()) }
            }
            "createSsoAuthUrl" -> user.let {
                mapOf(name to mapOf("ssoUrl" to "http://127.0.0.1/sso/" + v.str("urlReference")))
            }
            "getTranslations" -> mapOf("translationsJson" to translations(v))
            "mobileConfig" -> mapOf(
                "mobileConfig" to mapOf(
                    "accountUpdateInterval" to 5, "livechatLicenseKey" to "", "mobileWebviewHost" to "127.0.0.1",
                    "mt5DemoTradeUrl" to "https://127.0.0.1/terminal/demo", "mt5OldTradeUrl" to "", "mt5RealTradeUrl" to "https://127.0.0.1/terminal/real",
                    "deprecatedMt5TradeLinkUsing" to false, "androidTransitionTradingToCopytrading" to false, "spaSsoLinks" to store.spaSsoLinks,
                ),
                "translationsJson" to translations(v),
            )
            "countriesWithLicensesQuery" -> mapOf(
                "countries" to store.countries.map(::countryJson),
                "availableLicenses" to store.countries.flatMap { it.licenses }.distinct().map {
                    mapOf("name" to it.uppercase(), "licenseKey" to it, "licenseTexts" to mapOf("agreementText" to "", "licenseText" to ""))
                },
            )
            "available_groupsets" -> mapOf("availableGroupsets" to listOf("standard", "pro").mapIndexed { i, id ->
                mapOf(
                    "commission" to null, "commissionDescription" to null, "demoServerExist" to true, "description" to id,
                    "hasCommission" to false, "hasDemo" to true, "highlightedAccount" to (i == 0), "id" to id, "labels" to emptyList<String>(),
                    "limited" to false, "liveServerExist" to true, "maxLeverage" to store.leverages.last(), "minDeposit" to "${10 * (i + 1)}",
                    "name" to id.replaceFirstChar { it.uppercase() }, "platform" to (v.str("platform") ?: "mt5"), "popular" to (i == 0),
                    "priority" to i, "terms" to null, "welcome" to false,
                )
            })
            "OpenAccountReferences" -> mapOf("openAccountReferences" to mapOf(
                "bonusSettings" to emptyList<Any>(), "phoneNumber" to null,
                "leveragesByCurrency" to store.currencies.mapIndexed { i, currency ->
                    mapOf(
                        "currency" to mapOf("groupSetId" to v.str("groupSetId"), "id" to currency, "currency" to currency, "priority" to i, "groupId" to currency),
                        "leverages" to store.leverages.map { mapOf("id" to it, "value" to "1:$it") },
                        "leveragesWithThreshold" to store.leverages.map { mapOf("id" to it, "value" to it, "threshold" to null) },
                        "investorPasswordAutoGenerationEnabled" to true, "leverageSelectionEnabled" to true,
                        "mainPasswordAutoGenerationEnabled" to true,
                        "accountGroups" to listOf(mapOf("id" to currency, "label" to currency, "currency" to currency, "types" to listOf(v.str("accountType")))) +
                            // a real account may also have its deposits at a fixed rate
                            (if (v.str("accountType") != "demo") listOf(mapOf("id" to "$currency-fixed", "label" to "16000", "currency" to "IDR", "types" to listOf("fixed_rate"))) else emptyList()),
                    )
                },
            ))
            "tradingSymbolFolders" -> ownAccount(user, v.str("accountId")).let {
                mapOf(name to store.symbols.entries.mapIndexed { i, (folder, symbols) ->
                    mapOf("id" to "${i + 1}", "name" to folder, "priority" to i, "tradingSymbols" to symbols.map {
                        mapOf("displayName" to it, "systemName" to it, "description" to it)
                    })
                })
            }
            "PartnershipStatistics" -> user.let {
                mapOf(
                    "partnerAccount" to mapOf("partnerAccount" to null, "oneLinkDomain" to null, "partnerCode" to it.id.take(8)),
                    "ibAggregatedStatisticAllTime" to mapOf("attractedClients" to 0, "ibRevenue" to 0.0),
                )
            }
            "closedDealsV2Connection" -> ownAccount(user, v.str("accountId")).let { account ->
                // newest first, a page after the `after` cursor (a ticket)
                val after = v.str("after")?.toLongOrNull()
                val all = closedDealsOf(account.accountNumber).sortedByDescending { it.timeClosed }
                val page = all.dropWhile { after != null && it.ticket != after }.drop(if (after != null) 1 else 0)
                    .take(v.get("first")?.takeUnless { it.isJsonNull }?.asInt ?: all.size)
                val iso = { millis: Long -> java.time.Instant.ofEpochMilli(millis).toString() }
                mapOf(name to mapOf("dealsConnection" to mapOf(
                    "dailyPnls" to all.groupBy { iso(it.timeClosed ?: 0L).take(10) }
                        .map { (day, deals) -> mapOf("date" to day, "profit" to deals.sumOf { it.profit }) },
                    "edges" to page.map { p ->
                        mapOf("cursor" to p.ticket.toString(), "node" to mapOf(
                            "symbol" to p.symbol, "profit" to p.profit, "priceSL" to p.sl, "priceTP" to p.tp,
                            "positionId" to p.ticket, "dealId" to p.ticket, "commission" to 0.0, "comment" to "", "swap" to 0.0,
                            "price" to p.closePrice, "isEntry" to false, "action" to 1 - p.type, "reason" to null,
                            "time" to iso(p.timeClosed ?: 0L), "volumeClosed" to p.volume,
                            "correspondingOpenDeal" to mapOf(
                                "dealId" to p.ticket, "positionId" to p.ticket, "time" to iso(p.timeCreated), "price" to p.price, "commission" to 0.0,
                            ),
                        ))
                    },
                    "pageInfo" to mapOf(
                        "endCursor" to page.lastOrNull()?.ticket?.toString(), "startCursor" to page.firstOrNull()?.ticket?.toString(),
                        "hasNextPage" to (page.isNotEmpty() && page.last() != all.last()), "hasPreviousPage" to (after != null),
                    ),
                )))
            }
            "locales" -> mapOf(name to store.labels.keys.map { mapOf("code" to it, "name" to it.uppercase()) })
            "mobileBanners" -> user.let { mapOf(name to store.mobileBanners) }
            "marketsEventsConnection" -> {
                marketEventsPagesAfter += v.str("after")
                // The store's events from datetimeFrom on, by date, of the asked volatility and currencies; a page of `first` after the cursor.
                val events = store.marketEvents.filter { event ->
                    event.dateUtc >= v.str("datetimeFrom").orEmpty() &&
                        (v.getAsJsonArray("volatility")?.map { it.asInt }?.contains(event.volatility) ?: true) &&
                        (v.getAsJsonArray("currency")?.map { it.asString }?.contains(event.currency) ?: true)
                }.sortedBy { it.dateUtc }
                val from = v.str("after")?.toIntOrNull()?.plus(1) ?: 0
                val page = events.withIndex().drop(from).take(v.get("first").asInt)
                mapOf(name to mapOf(
                    "pageInfo" to mapOf("endCursor" to page.lastOrNull()?.index?.toString(), "startCursor" to null, "hasNextPage" to (from + page.size < events.size), "hasPreviousPage" to false),
                    "edges" to page.map { (i, event) ->
                        mapOf("cursor" to "$i", "node" to mapOf(
                            "id" to event.id, "actual" to null, "consensus" to 1.5, "previous" to 1.2, "countryCode" to null,
                            "currency" to event.currency, "urlSource" to null, "dateUtc" to event.dateUtc, "volatility" to event.volatility,
                            "localizedEventText" to mapOf("id" to event.id, "name" to event.title, "text" to null, "language" to "en"),
                        ))
                    },
                ))
            }
            "inDealsBatchByPosition" -> ownAccount(user, v.str("accountId")).let { mapOf(name to emptyList<Any>()) }
            else -> throw GraphQlError("general", "Unknown operation $name")
        }
    }

    private fun ownAccount(user: BackendStore.User, id: String?): BackendStore.Account =
        store.accounts[id]?.takeIf { it.userId == user.id } ?: throw GraphQlError("accountId", "Account not found")

    private fun notBlocked(user: BackendStore.User) {
        if (user.blocked || user.blockedDuplicate) throw Blocked(user)
    }

    private fun session(user: BackendStore.User): Map<String, Any?> {
        notBlocked(user)
        val (access, refresh) = store.openSession(user)
        return mapOf("accessToken" to access, "expiry" to "2026-12-31T00:00:00Z", "user" to userJson(user), "refreshToken" to refresh)
    }

    private fun result(value: Boolean) = mapOf("result" to value)

    private fun pincodeSent() = mapOf("secondsToExpire" to 60, "error" to false, "message" to "")

    private fun translations(v: JsonObject): Map<String, Any?> {
        val labels = store.labels[v.str("locale")] ?: store.labels.getValue("en")
        val keys = v.getAsJsonArray("keys")?.map { it.asString }.orEmpty()
        return mapOf("result" to labels.filterKeys { key -> keys.any { key.startsWith(it) } })
    }

    private fun countryJson(c: BackendStore.Country) = mapOf(
        "__typename" to "Country", "code" to c.code, "flagUrl" to null, "mask" to null, "name" to c.name,
        "phonePrefix" to c.phonePrefix, "availableLicenses" to c.licenses, "residenceRegistrationText" to null,
    )

    private fun userJson(u: BackendStore.User): Map<String, Any?> = mapOf(
        "__typename" to "User", "id" to u.id, "address" to null, "avatar" to u.avatar, "avatarStatus" to "ACTIVE",
        "addressVerificationStatus" to "NOT_VERIFIED", "isAddressVerified" to false, "isIdentityVerified" to false,
        "identityExpirationInfo" to mapOf("alertDays" to 30, "expirationDate" to null, "preferentialDays" to 0),
        "identityVerificationStatus" to "NOT_VERIFIED", "personalDataFilled" to false, "personalInfoFilled" to (u.personalInfoFilled || u.firstName != null),
        "personalQuestionnaireFilled" to false, "hasCompletedDeposite" to false, "birthday" to null, "city" to null,
        "copytradingAllowed" to false, "disableNewAccountsOpening" to false, "email" to u.email, "firstName" to u.firstName,
        "lastName" to u.lastName, "nickname" to null, "sendPincodeVia" to "EMAIL", "phone" to null, "code" to null,
        "externalTransfers" to false, "userLabels" to emptyList<String>(), "citizenship" to u.country,
        "country" to store.countries.find { it.code == u.country }?.let(::countryJson),
        "socialNetworks" to mapOf(
            "facebook" to mapOf("isLinked" to ("facebook" in u.linkedNetworks)),
            "googleOauth2" to mapOf("isLinked" to ("google_oauth2" in u.linkedNetworks)),
        ),
        "host" to null, "showSwapFreeLevelMenu" to false, "tin" to u.tin, "roles" to listOf("TRADER"), "rafIsClosed" to false,
        "verificationFlow" to "NOT_REQUIRED", "hasRebates" to false, "subpartnerEnabled" to false,
        "gracePeriod" to u.graceDaysLeft?.let { days ->
            mapOf(
                "daysRemainingExpire" to days, "enabled" to true, "expirePeriodDays" to 30, "maxAmountOfGraceActive" to 2000.0,
                "maxAmountOfGraceUp" to 2000.0, "startedAt" to null, "status" to "ACTIVE", "verificationRejectionComment" to null,
            )
        },
    )

    private fun accountJson(a: BackendStore.Account): Map<String, Any?> = mapOf(
        "__typename" to "Account", "id" to a.id, "accountNumber" to a.accountNumber, "accountType" to a.accountType,
        "balance" to a.balance, "currency" to a.currency, "equity" to a.balance, "externalTransferable" to false,
        "margin" to 0.0, "freeMargin" to a.balance, "isFavorite" to false, "leverage" to a.leverage, "platform" to a.platform,
        "registrationTime" to a.registrationTime, "server" to "standin", "serverType" to a.accountType, "swapFree" to false,
        "tradable" to true, "transferable" to (a.accountType == "live"), "isWallet" to false, "depositable" to (a.accountType == "live"),
        "withdrawable" to (a.accountType == "live"), "unreliableData" to false, "isWelcome" to false,
        "accountGroup" to mapOf("types" to listOf(a.accountType)),
        "availableLeverages" to store.leverages.map { mapOf("id" to it, "threshold" to null, "value" to "1:$it") },
        "marginLevel" to null, "profitAndLoss" to 0.0, "openedPositionsAmount" to 0,
    )
}
