package app.data.analytics;

import androidx.annotation.NonNull;

/**
 * The app's stored settings and session values (SharedPreferences), as UserPreferences keeps them.
 * A Java interface, so that Kotlin callers may use both getX()/setX(..) and the property form x.
 */
public interface DefaultPreference {
    void setAccessToken(@NonNull String token);
    @NonNull String getAccessToken();
    @NonNull String getAppsFlyerCampaignPush();
    void setAppsFlyerCampaignPush(@NonNull String value);
    @NonNull String getAppsFlyerMediaSourcePush();
    void setAppsFlyerMediaSourcePush(@NonNull String value);
    long getAppsFlyerPushTimestamp();
    void setAppsFlyerPushTimestamp(long value);
    void clearTokens();
    void setRefreshToken(@NonNull String token);
    @NonNull String getRefreshToken();
    void setLocale(@NonNull String locale);
    @NonNull String getLocale();
    void setOfflinePinCodeHash(@NonNull String pinCodeHash);
    @NonNull String getOfflinePinCodeHash();
    void setOfflineBiometricHash(@NonNull String biometricHash);
    @NonNull String getOfflineBiometricHash();
    void setEncryptedBiometricValue(@NonNull byte[] value);
    @NonNull byte[] getEncryptedBiometricValue();
    void setInitializationVectorValue(@NonNull byte[] value);
    @NonNull byte[] getInitializationVectorValue();
    void clearOfflineHashes();
    void setActiveAccountId(@NonNull String value);
    @NonNull String getActiveAccountId();
    void setFirstLogin(boolean value);
    boolean isFirstLogin();
    void setAccountUpdateInterval(long value);
    long getAccountUpdateInterval();
    /** Seconds before an account's data is fetched again: the account update interval. */
    default long retryDelaySeconds() { return getAccountUpdateInterval(); }
    void setLivechatLicenseKey(@NonNull String value);
    @NonNull String getLivechatLicenseKey();
    boolean isDevModeEnabled();
    void setDevModeEnabled(boolean value);
    void setExternalHost(@NonNull String externalHost);
    @NonNull String getExternalHost();
    void setShownAdditionalScreenType(@NonNull String screenType);
    @NonNull String getShownAdditionalScreenType();
    void setShownAdditionalScreenTimestamp(long timestamp);
    long getShownAdditionalScreenTimestamp();
    void setAppsFlyerCampaign(@NonNull String value);
    @NonNull String getAppsFlyerCampaign();
    void setAppsFlyerMediaSource(@NonNull String value);
    @NonNull String getAppsFlyerMediaSource();
    void clearAttribution();
    void clearPushAttribution();
    @NonNull String getFavoriteInstruments();
    void setFavoriteInstruments(@NonNull String favoriteInstruments);
    boolean isFavoriteInstrumentsSaved();
    void setFavoriteInstrumentsSaved(boolean flag);
    void setEconomicCalendarFiltersJson(@NonNull String filters);
    @NonNull String getEconomicCalendarFiltersJson();
    boolean getNeedHandleGPNotifier();
    void setNeedHandleGPNotifier(boolean value);
    @NonNull String getShownGracePeriodNotifierDate();
    void setShownGracePeriodNotifierDate(@NonNull String value);
    void setCurrentTimestamp(long timestamp);
    void resetAll();
    void setOfflineHashInactive(boolean value);
    boolean isOfflineHashInactive();

    /** The form some callers use for {@link #resetAll()}. */
    default void clear() {
        resetAll();
    }
    void saveAccountUpdateInterval(long value);
    void saveLivechatLicenseKey(@NonNull String value);
    @NonNull String getHost();
    @NonNull String getCampaign();
    @NonNull String getMediaSource();
    void resetSession();

    /** The forms the trade and markets screens use for the favourites flag and the economic calendar filter. */
    default boolean isFavoritesSaved() {
        return isFavoriteInstrumentsSaved();
    }
    default void setFavoritesSaved(boolean flag) {
        setFavoriteInstrumentsSaved(flag);
    }
    default boolean isTradeTerminalEnabled() {
        return false;
    }
    default boolean isOneClickTradingEnabled() {
        return isTradeTerminalEnabled();
    }
}
