/*
 * Builds the profile menu store by passing its dependencies into three middlewares and one
 * reducer, then assigning them on the Store base class. The constructor parameters are not kept as
 * properties; they are only forwarded in init. labelHelper, getUserDataUseCase and dateTimeHelper
 * are given to more than one component, so those instances are shared between them, while
 * getPartnershipStatisticsUseCase reaches only the partnership middleware. How actions pass
 * through the middlewares and reducer is left to Store.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.middleware.ProfileMenuGracePeriodWidgetMiddleware
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.middleware.ProfileMenuMiddleware
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.middleware.ProfileMenuPartnershipWidgetMiddleware
import labels.LabelHelper
import datetime.DateTimeHelper
import spa.GetFullExternalSpaUseCase
import app.data.analytics.DefaultPreference
import userupdate.UpdateUserDataUseCase
import usecases.GetPartnershipStatisticsUseCase
import app.data.security.VerificationStateProvider
import tf.SecurityHelper
import analytics.AnalyticsUseCase
import copytrading.GetTransitionToCopytradingEnabledUseCase
import app.userdata.GetUserUseCase

/**
 * The type arguments tie this store to ProfileMenuState, ProfileMenuAction and ProfileMenuNews,
 * and the middleware list below must use the same action type.
 */
open class ProfileMenuStore(
    context: Context,
    labelHelper: LabelHelper,
    getUserDataUseCase: GetUserUseCase,
    dateTimeHelper: DateTimeHelper,
    getFullExternalSpaUseCase: GetFullExternalSpaUseCase,
    defaultPreference: DefaultPreference,
    updateUserDataUseCase: UpdateUserDataUseCase,
    getPartnershipStatisticsUseCase: GetPartnershipStatisticsUseCase,
    verificationHelper: VerificationStateProvider,
    securityHelper: SecurityHelper,
    sendAnalyticsEvent: AnalyticsUseCase,
    getTransitionToCopytradingEnabledUseCase: GetTransitionToCopytradingEnabledUseCase,
) : Store<ProfileMenuState, ProfileMenuAction, ProfileMenuNews>() {

    /**
     * Both assignments happen during construction, so the middlewares and reducer are already set
     * once the constructor returns.
     */
    init {
        // The list keeps a fixed order: the general menu middleware, then the partnership widget,
        // then the grace period widget.
        super.middlewares = listOf<Middleware<ProfileMenuAction>>(
            ProfileMenuMiddleware(
                context = context,
                labelHelper = labelHelper,
                getUserDataUseCase = getUserDataUseCase,
                dateTimeHelper = dateTimeHelper,
                getFullExternalSpaUseCase = getFullExternalSpaUseCase,
                defaultPreference = defaultPreference,
                updateUserDataUseCase = updateUserDataUseCase,
                verificationHelper = verificationHelper,
                sendAnalyticsEvent = sendAnalyticsEvent,
                securityHelper = securityHelper,
                getTransitionToCopytradingEnabledUseCase = getTransitionToCopytradingEnabledUseCase,
            ),
            ProfileMenuPartnershipWidgetMiddleware(context, getPartnershipStatisticsUseCase),
            ProfileMenuGracePeriodWidgetMiddleware(
                labelHelper = labelHelper,
                getUserDataUseCase = getUserDataUseCase,
                dateTimeHelper = dateTimeHelper
            )
        )
        // Of all the constructor dependencies, only labelHelper is passed to the reducer; the use
        // cases and other helpers go to the middlewares.
        super.reducer = ProfileMenuReducer(labelHelper)
    }
}
