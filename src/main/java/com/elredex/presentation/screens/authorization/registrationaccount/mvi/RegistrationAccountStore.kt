/*
 * Builds the registration-account store by wiring a single middleware and a reducer into the
 * generic Store, passing the injected dependencies on to them.
 */
package com.elredex.presentation.screens.authorization.registrationaccount.mvi

import android.content.Context
import app.data.analytics.DefaultPreference
import analytics.AnalyticsUseCase
import license.GetLicenseByLicenseKeyUseCase
import labels.LabelHelper
import registration.RegistrationUserUseCase
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.authorization.registrationaccount.middleware.RegistrationAccountMiddleware

class RegistrationAccountStore(context: Context, labelHelper: LabelHelper, registrationUserUseCase: RegistrationUserUseCase, defaultPreference: DefaultPreference, sendAnalyticsEvent: AnalyticsUseCase, getLicenseByLicenseKeyUseCase: GetLicenseByLicenseKeyUseCase) : Store<RegistrationAccountState, RegistrationAccountAction, RegistrationAccountNews>() {
    init {
        // The middleware list holds one entry, and that middleware alone receives the context,
        // preferences, analytics and both use cases.
        setMiddlewares(listOf(RegistrationAccountMiddleware(context, labelHelper, registrationUserUseCase, defaultPreference, sendAnalyticsEvent, getLicenseByLicenseKeyUseCase)))
        // The reducer gets only labelHelper, so it has no access to the context or use cases.
        setReducer(RegistrationAccountReducer(labelHelper))
    }
}
