/*
 * Persists per-user settings in a SharedPreferences store: auth tokens, locale, offline PIN and
 * biometric data, the active account, attribution values, favourites, calendar filters and several
 * flags. Each value lives in a private delegated property, and every delegate gets a fixed key
 * from one of the private key objects at the bottom of the class. The public methods are
 * DefaultPreference overrides that read or assign those properties. The clear methods and resetAll
 * group several setters to put related values back to their default values.
 */
package app.data.analytics

import android.content.SharedPreferences
import app.extensions.ByteArrayPreference
import app.extensions.booleanPreference
import app.extensions.longPreference
import app.extensions.stringPreference
import app.util.toJson
import com.elredex.domain.model.markets.ImportanceLevel
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarFilterResult
import kotlin.reflect.KProperty

/**
 * The SharedPreferences instance is only handed to the delegate helpers and is not kept as a
 * field, so every read and write goes through the delegated properties below.
 */
class UserPreferences(
    sharedPreferences: SharedPreferences
) : DefaultPreference {

    /**
     * The helpers take their arguments in different orders: stringPreference and longPreference
     * take the default first and the key second, booleanPreference takes the key first, and
     * ByteArrayPreference takes the store, then the key, then the default. Keep each helper's
     * order when adding a property. With an empty-string default, a token that was never set and
     * one emptied by clearTokens read back the same.
     */
    private var accessTokenPref by sharedPreferences.stringPreference("", AccessTokenKey)
    private var refreshTokenPref by sharedPreferences.stringPreference("", RefreshTokenKey)
    /**
     * Returns "en" until setLocale writes a value, and resetAll never touches it, so the chosen
     * locale survives a full reset.
     */
    private var localePref by sharedPreferences.stringPreference("en", LocaleKey)
    private var offlinePinCodeHashPref by sharedPreferences.stringPreference("", OfflinePinHashKey)
    private var offlineBiometricHashPref by sharedPreferences.stringPreference("", OfflineBiometricHashKey)
    /**
     * Both byte-array values default to an empty array. They are separate keys, so writing the
     * encrypted value does not change the stored initialization vector, or the other way round.
     */
    private var encryptedBiometricValuePref by ByteArrayPreference(sharedPreferences, EncryptedBiometricValueKey, ByteArray(0))
    private var initializationVectorValuePref by ByteArrayPreference(sharedPreferences, InitializationVectorKey, ByteArray(0))
    private var activeAccountIdPref by sharedPreferences.stringPreference("", ActiveAccountIdKey)
    /**
     * Reads true on a fresh store, and resetAll writes true back, so isFirstLogin reads true again
     * after a reset.
     */
    private var isFirstLoginPref by sharedPreferences.booleanPreference(FirstLoginKey, true)
    /**
     * Returns 15 until a value is written through setAccountUpdateInterval or
     * saveAccountUpdateInterval. The unit is decided by the callers, and resetAll leaves the
     * stored interval unchanged.
     */
    private var accountUpdateIntervalPref by sharedPreferences.longPreference(15, AccountUpdateIntervalKey)
    /**
     * getLivechatLicenseKey returns this default string until a key is written, and resetAll does
     * not restore it.
     */
    private var livechatLicenseKeyPref by sharedPreferences.stringPreference("YOUR_LIVECHAT_LICENSE_ID", LiveChatLicenseKey)
    private var externalHostPref by sharedPreferences.stringPreference("", ExternalHostKey)
    /**
     * The shown screen type and its timestamp are separate keys with empty and 0 defaults.
     * resetAll writes both defaults back, but nothing else here keeps the pair in step.
     */
    private var shownAdditionalScreenTypePref by sharedPreferences.stringPreference("", ShownAdditionalScreenKey)
    private var shownAdditionalScreenTimestampPref by sharedPreferences.longPreference(0, ShownAdditionalScreenTimeKey)
    private var currentTimestampPref by sharedPreferences.longPreference(0, CurrentTimestampKey)
    private var appsFlyerCampaignPref by sharedPreferences.stringPreference("", AppsFlyerCampaignKey)
    private var appsFlyerMediaSourcePref by sharedPreferences.stringPreference("", AppsFlyerMediaSourceKey)
    private var favoriteInstrumentsPref by sharedPreferences.stringPreference("", FavoriteInstrumentsKey)
    private var isFavoriteInstrumentsSavedPref by sharedPreferences.booleanPreference(FavoriteInstrumentsSavedKey, false)
    /**
     * Defaults to false, and resetAll switches it back off.
     */
    private var isDevModeEnabledPref by sharedPreferences.booleanPreference(DevModeKey, false)
    /**
     * The default JSON is produced once, while the object is constructed, by calling
     * defaultEconomicCalendarFilters. resetAll writes that function's output again, so a reset
     * store and a fresh one hold identical filter JSON.
     */
    private var economicCalendarFiltersJsonPref by sharedPreferences.stringPreference(
        defaultEconomicCalendarFilters(),
        EconomicCalendarFiltersKey
    )
    /**
     * Defaults to true, and both resetSession and resetAll set it back to true.
     */
    private var needHandleGPNotifierPref by sharedPreferences.booleanPreference(NeedHandleGpNotifierKey, true)
    private var appsFlyerCampaignPushPref by sharedPreferences.stringPreference("", AppsFlyerCampaignPushKey)
    private var appsFlyerMediaSourcePushPref by sharedPreferences.stringPreference("", AppsFlyerMediaSourcePushKey)
    private var appsFlyerPushTimestampPref by sharedPreferences.longPreference(0, AppsFlyerPushTimestampKey)
    private var shownGracePeriodNotifierDatePref by sharedPreferences.stringPreference("", ShownGracePeriodNotifierDateKey)
    /**
     * Neither clearOfflineHashes nor resetAll changes this flag, so it keeps its value across a
     * full reset.
     */
    private var isOfflineHashInactivePref by sharedPreferences.booleanPreference(OfflineHashInactiveKey, false)


    override fun setAccessToken(token: String) {
        accessTokenPref = token
    }

    override fun getAccessToken(): String {
        return accessTokenPref
    }
    override fun getAppsFlyerCampaignPush(): String {
        return appsFlyerCampaignPushPref
    }

    override fun setAppsFlyerCampaignPush(value: String) {
        appsFlyerCampaignPushPref = value
    }

    override fun getAppsFlyerMediaSourcePush(): String {
        return appsFlyerMediaSourcePushPref
    }

    override fun setAppsFlyerMediaSourcePush(value: String) {
        appsFlyerMediaSourcePushPref = value
    }

    override fun getAppsFlyerPushTimestamp(): Long {
        return appsFlyerPushTimestampPref
    }

    override fun setAppsFlyerPushTimestamp(value: Long) {
        appsFlyerPushTimestampPref = value
    }

    /**
     * Writes the empty string, which is also the default, to both tokens. After this call the
     * getters cannot tell a cleared token from one that was never stored.
     */
    override fun clearTokens() {
        setAccessToken("")
        setRefreshToken("")
    }

    override fun setRefreshToken(token: String) {
        refreshTokenPref = token
    }

    override fun getRefreshToken(): String {
        return refreshTokenPref
    }

    override fun setLocale(locale: String) {
        localePref = locale
    }

    override fun getLocale(): String {
        return localePref
    }

    /**
     * The PIN hash is kept apart from the biometric values: clearOfflineHashes leaves it in place,
     * and only resetAll empties it.
     */
    override fun setOfflinePinCodeHash(pinCodeHash: String) {
        offlinePinCodeHashPref = pinCodeHash
    }

    override fun getOfflinePinCodeHash(): String {
        return offlinePinCodeHashPref
    }

    override fun setOfflineBiometricHash(biometricHash: String) {
        offlineBiometricHashPref = biometricHash
    }

    override fun getOfflineBiometricHash(): String {
        return offlineBiometricHashPref
    }

    override fun setEncryptedBiometricValue(value: ByteArray) {
        encryptedBiometricValuePref = value
    }

    override fun getEncryptedBiometricValue(): ByteArray {
        return encryptedBiometricValuePref
    }

    override fun setInitializationVectorValue(value: ByteArray) {
        initializationVectorValuePref = value
    }

    override fun getInitializationVectorValue(): ByteArray {
        return initializationVectorValuePref
    }

    /**
     * Writes the defaults back to the biometric hash, the encrypted value and the initialization
     * vector. It leaves the offline PIN hash and the offline-hash-inactive flag unchanged.
     */
    override fun clearOfflineHashes() {
        setOfflineBiometricHash("")
        setEncryptedBiometricValue(ByteArray(0))
        setInitializationVectorValue(ByteArray(0))
    }

    override fun setActiveAccountId(value: String) {
        activeAccountIdPref = value
    }

    override fun getActiveAccountId(): String {
        return activeAccountIdPref
    }

    override fun setFirstLogin(value: Boolean) {
        isFirstLoginPref = value
    }

    override fun isFirstLogin(): Boolean {
        return isFirstLoginPref
    }

    override fun setAccountUpdateInterval(value: Long) {
        accountUpdateIntervalPref = value
    }

    override fun getAccountUpdateInterval(): Long {
        return accountUpdateIntervalPref
    }

    override fun setLivechatLicenseKey(value: String) {
        livechatLicenseKeyPref = value
    }

    override fun getLivechatLicenseKey(): String {
        return livechatLicenseKeyPref
    }

    override fun isDevModeEnabled(): Boolean = isDevModeEnabledPref

    override fun setDevModeEnabled(value: Boolean) {
        isDevModeEnabledPref = value
    }

    override fun setExternalHost(externalHost: String) {
        externalHostPref = externalHost
    }

    override fun getExternalHost(): String {
        return externalHostPref
    }

    override fun setShownAdditionalScreenType(screenType: String) {
        shownAdditionalScreenTypePref = screenType
    }

    override fun getShownAdditionalScreenType(): String {
        return shownAdditionalScreenTypePref
    }

    override fun setShownAdditionalScreenTimestamp(timestamp: Long) {
        shownAdditionalScreenTimestampPref = timestamp
    }

    override fun getShownAdditionalScreenTimestamp(): Long {
        return shownAdditionalScreenTimestampPref
    }

    override fun setAppsFlyerCampaign(value: String) {
        appsFlyerCampaignPref = value
    }

    override fun getAppsFlyerCampaign(): String = appsFlyerCampaignPref

    override fun setAppsFlyerMediaSource(value: String) {
        appsFlyerMediaSourcePref = value
    }

    override fun getAppsFlyerMediaSource(): String = appsFlyerMediaSourcePref

    /**
     * Clears only the install campaign and media source. The push attribution values use separate
     * keys and are cleared by clearPushAttribution.
     */
    override fun clearAttribution() {
        setAppsFlyerCampaign("")
        setAppsFlyerMediaSource("")
    }

    /**
     * Puts all three push attribution values back to their defaults: two empty strings and a
     * timestamp of 0. A later getAppsFlyerPushTimestamp returning 0 therefore looks the same as
     * never having stored one.
     */
    override fun clearPushAttribution() {
        setAppsFlyerCampaignPush("")
        setAppsFlyerMediaSourcePush("")
        setAppsFlyerPushTimestamp(0)
    }

    /**
     * Favourites are stored as one string whose format is set by the callers. The saved flag is a
     * separate key, and resetAll resets both together.
     */
    override fun getFavoriteInstruments(): String = favoriteInstrumentsPref

    override fun setFavoriteInstruments(favoriteInstruments: String) {
        favoriteInstrumentsPref = favoriteInstruments
    }

    override fun isFavoriteInstrumentsSaved(): Boolean = isFavoriteInstrumentsSavedPref

    override fun setFavoriteInstrumentsSaved(flag: Boolean) {
        isFavoriteInstrumentsSavedPref = flag
    }

    /**
     * The string is stored as given, with no parsing. getEconomicCalendarFiltersJson returns the
     * default filter JSON until something is written.
     */
    override fun setEconomicCalendarFiltersJson(filters: String) {
        economicCalendarFiltersJsonPref = filters
    }

    override fun getEconomicCalendarFiltersJson(): String = economicCalendarFiltersJsonPref

    override fun getNeedHandleGPNotifier(): Boolean {
        return needHandleGPNotifierPref
    }

    override fun setNeedHandleGPNotifier(value: Boolean) {
        needHandleGPNotifierPref = value
    }

    override fun getShownGracePeriodNotifierDate(): String {
        return shownGracePeriodNotifierDatePref
    }

    override fun setShownGracePeriodNotifierDate(value: String) {
        shownGracePeriodNotifierDatePref = value
    }

    override fun setCurrentTimestamp(timestamp: Long) {
        currentTimestampPref = timestamp
    }

    /**
     * Calls the group clears first and then the single setters. Every write uses that property's
     * own default, including true for the first-login and notifier flags and the default filter
     * JSON. It leaves six values untouched: the locale, account update interval, live-chat license
     * key, external host, current timestamp and offline-hash-inactive flag. A new property is only
     * reset if a line for it is added here.
     */
    override fun resetAll() {
        clearTokens()
        clearOfflineHashes()
        clearAttribution()
        clearPushAttribution()
        setOfflinePinCodeHash("")
        setActiveAccountId("")
        setFirstLogin(true)
        setShownAdditionalScreenType("")
        setShownAdditionalScreenTimestamp(0)
        setShownGracePeriodNotifierDate("")
        setFavoriteInstruments("")
        setFavoriteInstrumentsSaved(false)
        setDevModeEnabled(false)
        setNeedHandleGPNotifier(true)
        setEconomicCalendarFiltersJson(defaultEconomicCalendarFilters())
    }

    override fun setOfflineHashInactive(value: Boolean) {
        isOfflineHashInactivePref = value
    }

    override fun isOfflineHashInactive(): Boolean = isOfflineHashInactivePref
    /**
     * saveAccountUpdateInterval and saveLivechatLicenseKey forward to the matching setters, so
     * both names write the same key.
     */
    override fun saveAccountUpdateInterval(value: Long) = setAccountUpdateInterval(value)

    override fun saveLivechatLicenseKey(value: String) = setLivechatLicenseKey(value)

    // the user's own host, where the external SPA pages live
    override fun getHost(): String = getExternalHost()

    /**
     * getCampaign and getMediaSource forward to the install attribution values, not to the push
     * values written by setAppsFlyerCampaignPush and setAppsFlyerMediaSourcePush.
     */
    override fun getCampaign(): String = getAppsFlyerCampaign()

    override fun getMediaSource(): String = getAppsFlyerMediaSource()

    // a new run of the app: the grace-period notifier may show again
    override fun resetSession() = setNeedHandleGPNotifier(true)

    // Default filter: only high-importance events
    internal fun defaultEconomicCalendarFilters() =
        toJson(
            EconomicCalendarFilterResult(
                arrayListOf(ImportanceLevel.HIGH.volatility)
            )
        )

    // Preference key providers used by the delegates above
    private object ShownGracePeriodNotifierDateKey : Function1<KProperty<*>, String> {
        // Each key object ignores the KProperty it receives and returns a constant. The stored key
        // therefore does not follow the property's name: renaming a property keeps its data, but
        // editing one of these strings leaves values saved under the old key unread. This object
        // stores the grace-period notifier date under a key named for the current day.
        override fun invoke(property: KProperty<*>) = "CURRENT_DAY_PREFERENCE_KEY"
    }

    private object OfflineHashInactiveKey : Function1<KProperty<*>, String> {
        override fun invoke(property: KProperty<*>) = "OFFLINE_HASH_INACTIVE_PREFERENCE_KEY"
    }

    private object NeedHandleGpNotifierKey : Function1<KProperty<*>, String> {
        override fun invoke(property: KProperty<*>) = "NEED_HANDLE_GP_NOTIFIER_KEY"
    }

    private object AppsFlyerCampaignPushKey : Function1<KProperty<*>, String> {
        override fun invoke(property: KProperty<*>) = "CURRENT_APPS_FLYER_CAMPAIGN_PUSH_KEY"
    }

    private object AppsFlyerMediaSourcePushKey : Function1<KProperty<*>, String> {
        override fun invoke(property: KProperty<*>) = "CURRENT_APPS_FLYER_MEDIA_SOURCE_PUSH_KEY"
    }

    private object AppsFlyerPushTimestampKey : Function1<KProperty<*>, String> {
        /**
         * This push timestamp key does not follow the naming pattern of the two push keys above
         * it. Stored timestamps are only found while the string stays exactly as written.
         */
        override fun invoke(property: KProperty<*>) = "CURRENT_APPS_TIMESTAMP_PUSH_KEY"
    }

    private object EconomicCalendarFiltersKey : Function1<KProperty<*>, String> {
        override fun invoke(property: KProperty<*>) = "ECONOMIC_CALENDAR_FILTERS_PREFERENCE_KEY"
    }

    private object AppsFlyerCampaignKey : Function1<KProperty<*>, String> {
        override fun invoke(property: KProperty<*>) = "CURRENT_APPS_FLYER_CAMPAIGN_KEY"
    }

    private object AppsFlyerMediaSourceKey : Function1<KProperty<*>, String> {
        override fun invoke(property: KProperty<*>) = "CURRENT_APPS_FLYER_MEDIA_SOURCE_KEY"
    }

    /**
     * Backs currentTimestampPref, which is written by setCurrentTimestamp and left untouched by
     * resetAll.
     */
    private object CurrentTimestampKey : Function1<KProperty<*>, String> {
        override fun invoke(property: KProperty<*>) = "CURRENT_TIME_PREFERENCE_KEY"
    }

    private object ShownAdditionalScreenKey : Function1<KProperty<*>, String> {
        override fun invoke(property: KProperty<*>) = "SHOWN_ADDITIONAL_SCREEN_PREFERENCE_KEY"
    }

    private object ShownAdditionalScreenTimeKey : Function1<KProperty<*>, String> {
        override fun invoke(property: KProperty<*>) = "SHOWN_ADDITIONAL_SCREEN_TIME_PREFERENCE_KEY"
    }

    private object ActiveAccountIdKey : Function1<KProperty<*>, String> {
        override fun invoke(property: KProperty<*>) = "ACTIVE_ACCOUNT_ID_PREFERENCE_KEY"
    }

    private object FirstLoginKey : Function1<KProperty<*>, String> {
        override fun invoke(property: KProperty<*>) = "USER_FIRST_LOGIN_PREFERENCE_KEY"
    }

    private object AccountUpdateIntervalKey : Function1<KProperty<*>, String> {
        override fun invoke(property: KProperty<*>) = "ACCOUNT_UPDATE_INTERVAL_PREFERENCE_KEY"
    }

    private object EncryptedBiometricValueKey : Function1<KProperty<*>, String> {
        override fun invoke(property: KProperty<*>) = "ENCRYPTED_BIOMETRIC_VALUE_PREFERENCE_KEY"
    }

    private object InitializationVectorKey : Function1<KProperty<*>, String> {
        override fun invoke(property: KProperty<*>) = "INITIALIZATION_VECTOR_VALUE_PREFERENCE_KEY"
    }

    private object OfflineBiometricHashKey : Function1<KProperty<*>, String> {
        override fun invoke(property: KProperty<*>) = "OFFLINE_BIOMETRIC_HASH_PREFERENCE_KEY"
    }

    private object LocaleKey : Function1<KProperty<*>, String> {
        override fun invoke(property: KProperty<*>) = "LOCALE_PREFERENCE_KEY"
    }

    private object RefreshTokenKey : Function1<KProperty<*>, String> {
        override fun invoke(property: KProperty<*>) = "REFRESH_TOKEN_PREFERENCE_KEY"
    }

    private object AccessTokenKey : Function1<KProperty<*>, String> {
        override fun invoke(property: KProperty<*>) = "ACCESS_TOKEN_PREFERENCE_KEY"
    }

    private object OfflinePinHashKey : Function1<KProperty<*>, String> {
        override fun invoke(property: KProperty<*>) = "OFFLINE_PIN_HASH_PREFERENCE_KEY"
    }

    private object LiveChatLicenseKey : Function1<KProperty<*>, String> {
        override fun invoke(property: KProperty<*>) = "LIVE_CHAT_LICENSE_PREFERENCE_KEY"
    }

    private object ExternalHostKey : Function1<KProperty<*>, String> {
        override fun invoke(property: KProperty<*>) = "EXTERNAL_HOST_PREFERENCE_KEY"
    }

    private object FavoriteInstrumentsKey : Function1<KProperty<*>, String> {
        /**
         * This key spells FAVOURITE, while the saved-flag key below spells FAVORITE. Both exact
         * spellings must stay as they are for existing stored values to be found.
         */
        override fun invoke(property: KProperty<*>) = "CURRENT_USER_FAVOURITE_INSTRUMENTS_PREFERENCE_KEY"
    }

    private object FavoriteInstrumentsSavedKey : Function1<KProperty<*>, String> {
        override fun invoke(property: KProperty<*>) = "FAVORITE_INSTRUMENTS_SAVED_FLAG_PREFERENCE_KEY"
    }

    /**
     * Backs the dev-mode flag, which resetAll sets back to false while leaving this key in place.
     */
    private object DevModeKey : Function1<KProperty<*>, String> {
        override fun invoke(property: KProperty<*>) = "DEV_MODE_PREFERENCE_KEY"
    }
}
