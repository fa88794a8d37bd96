/*
 * Builds the connected-services store by plugging one middleware and one reducer into the generic
 * Store, typed on this screen's state, action and news. The middleware gets the context plus the
 * user-data, link and unlink use cases, while the reducer only receives the label helper.
 */
package com.elredex.presentation.screens.profilesettings.connectedservices.mvi

import android.content.Context

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.profilesettings.connectedservices.middleware.ConnectedServicesMiddleware

import labels.LabelHelper

import app.userdata.GetUserUseCase as GetUserDataUseCase

import socialnetwork.LinkSocialNetworkUseCase
import socialnetwork.UnlinkSocialNetworkUseCase

open class ConnectedServicesStore(
    context: Context,
    labelHelper: LabelHelper,
    getUserDataUseCase: GetUserDataUseCase,
    linkSocialNetworkUseCase: LinkSocialNetworkUseCase,
    unlinkSocialNetworkUseCase: UnlinkSocialNetworkUseCase
) : Store<ConnectedServicesState, ConnectedServicesAction, ConnectedServicesNews>() {

    /**
     * Both are registered during construction, so the store is configured before any caller can
     * use it; the middleware list holds exactly one entry.
     */
    init {
        setMiddlewares(
            listOf(
                ConnectedServicesMiddleware(
                    context, getUserDataUseCase, linkSocialNetworkUseCase, unlinkSocialNetworkUseCase
                )
            )
        )

        setReducer(ConnectedServicesReducer(labelHelper))
    }

}
