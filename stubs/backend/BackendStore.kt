// Stand-in for the broker's backend data: the in-memory state of the stand-in server (users with
// their passwords, sessions and tokens, trading accounts, trading tokens) and its small reference data.
// The GraphQL side (GraphQlHandler) writes and reads it; the trading WebSocket side reads it too.
package stubs.backend

import java.io.File
import java.util.Properties
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class BackendStore {

    data class User(
        val id: String,
        var email: String,
        var password: String,
        val country: String,
        var tin: String? = null,
        var avatar: String? = null,
        var personalInfoFilled: Boolean = false,
        val linkedNetworks: MutableSet<String> = mutableSetOf(),
        /** The personal details filled in on the web pages (personal info is filled once the names are). */
        var firstName: String? = null,
        var lastName: String? = null,
        /** Days left of the user's active grace period (trading before verification); null: none. */
        var graceDaysLeft: Int? = null,
        /** The backend's marks on a blocked user (or one blocked as a duplicate): each of its operations, sign-in included, is refused. */
        var blocked: Boolean = false,
        var blockedDuplicate: Boolean = false,
    )

    data class Account(
        val id: String,
        val userId: String,
        val accountNumber: String,
        val accountType: String,
        val platform: String,
        val currency: String,
        var balance: Double,
        var leverage: String,
        val groupId: String,
        val registrationTime: String,
        val accountGroupId: String? = null,
    )

    data class TradingToken(val token: String, val accountId: String, val userId: String)

    data class Country(val code: String, val name: String, val phonePrefix: String, val licenses: List<String>)

    val users = ConcurrentHashMap<String, User>()
    val accounts = ConcurrentHashMap<String, Account>()
    val accessTokens = ConcurrentHashMap<String, String>()
    val refreshTokens = ConcurrentHashMap<String, String>()
    val tradingTokens = ConcurrentHashMap<String, TradingToken>()
    /** host:port of the trading WebSocket, set by the server when it starts. */
    var tradingHost = "127.0.0.1"
    data class OfflineHash(val userId: String, val password: String, val authType: String, val deviceFingerprint: String)

    val offlineHashes = ConcurrentHashMap<String, OfflineHash>()
    /** e-mail or phone -> last pincode sent */
    val pincodes = ConcurrentHashMap<String, String>()
    private val numbers = AtomicInteger(1000)

    val countries = listOf(
        Country("CY", "Cyprus", "+357", listOf("cysec")),
        Country("ID", "Indonesia", "+62", listOf("fsa")),
        Country("TH", "Thailand", "+66", listOf("fsa")),
    )
    val currencies = listOf("USD", "EUR")
    /** The economic calendar: events by their UTC date-time ("2026-01-01T10:00:00Z"). */
    val marketEvents = CopyOnWriteArrayList<MarketEvent>()
    /** The promotion banners of the account page, as `mobileBanners` serves them (title, subtitle, description, buttonText, imageLink, actionLink, id). */
    val mobileBanners = CopyOnWriteArrayList<Map<String, String>>()
    /** The web pages' links `mobileConfig` serves (spaSsoLinks): each page the app names, a path on the web host naming it, and
     *  `{account_id}` (its `params`) in the links of the pages opened for an account. */
    val spaSsoLinks = listOf(
        "trader_accounts_withdrawal", "trader_accounts_withdrawal_with_account_id", "change_balance", "trader_accounts_deposit_with_account",
        "trader_accounts_deposit_with_account_id", "trader_accounts_transfer_with_account", "external_transfers",
        "trader_accounts_transfer_with_account_id", "trader_accounts_transaction_history", "trader_profile_personal_data",
        "trader_personal_details", "trader_profile_verification", "trader_profile_verification_form", "trader_profile_verification_form_expired",
        "trader_bonuses_promotions_participate_in_contest", "trader_bonuses", "trader_public_promo_codes", "trader_refer_a_friend",
        "ib_programs", "ib", "ib_subpartners", "ib_reports", "faq_partnership", "trader_profile_security_settings", "leverage_change",
        "trader_profile_change_residence", "trader_profile_change_contacts", "copytrading_leaderboard", "spa_ib_rebates",
    ).map { name ->
        val params = listOf("account_id").filter { name.endsWith("_with_account_id") || name == "change_balance" }
        mapOf("name" to name, "value" to "/$name" + params.joinToString("") { "/{$it}" }, "params" to params)
    }
    val leverages = listOf("100", "500", "1000")
    val symbols = mapOf("Forex" to listOf("EURUSD", "GBPUSD"), "Metals" to listOf("XAUUSD"))
    /** The translations by locale; English from labels-en.properties (read from the project directory, where the tests run). */
    val labels = mutableMapOf(
        "en" to Properties().apply { File("stubs/backend/labels-en.properties").reader().use(::load) }.let { it.stringPropertyNames().associateWith(it::getProperty) },
    )

    fun userByEmail(email: String): User? = users.values.find { it.email.equals(email, ignoreCase = true) }

    fun userByAccessToken(token: String?): User? = token?.let { accessTokens[it] }?.let { users[it] }

    fun addUser(email: String, password: String, country: String): User =
        User(UUID.randomUUID().toString(), email, password, country).also { users[it.id] = it }

    /** A new session of [user]: its access and refresh tokens. */
    fun openSession(user: User): Pair<String, String> {
        val access = "access-" + UUID.randomUUID()
        val refresh = "refresh-" + UUID.randomUUID()
        accessTokens[access] = user.id
        refreshTokens[refresh] = user.id
        return access to refresh
    }

    fun closeSessions(user: User) {
        accessTokens.values.removeIf { it == user.id }
        refreshTokens.values.removeIf { it == user.id }
    }

    fun accountsOf(user: User): List<Account> = accounts.values.filter { it.userId == user.id }.sortedBy { it.registrationTime }

    fun openAccount(user: User, type: String, platform: String, groupId: String, leverage: String, balance: Double, accountGroupId: String? = null): Account {
        val number = numbers.incrementAndGet().toString()
        val account = Account(
            UUID.randomUUID().toString(), user.id, number, type, platform, groupId.takeIf { it in currencies } ?: currencies.first(), balance, leverage, groupId,
            "2026-01-01T00:00:%02dZ".format(number.toInt() % 60), accountGroupId,
        )
        accounts[account.id] = account
        return account
    }

    fun issueTradingToken(user: User, account: Account): TradingToken =
        TradingToken("trading-" + UUID.randomUUID(), account.id, user.id).also { tradingTokens[it.token] = it }
}

data class MarketEvent(val id: String, val currency: String, val dateUtc: String, val volatility: Int, val title: String)
