package com.elredex.presentation.screens.profilesettings.connectedservices.mvi

import android.content.Context

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.profilesettings.connectedservices.middleware.ConnectedServicesMiddleware

import labels.LabelHelper

import app.userdata.GetUserDataUseCase

import we.LinkSocialNetworkUseCase
import we.UnlinkSocialNetworkUseCase

open class ConnectedServicesStore(
    context: Context,
    labelHelper: LabelHelper,
    getUserDataUseCase: GetUserDataUseCase,
    linkSocialNetworkUseCase: LinkSocialNetworkUseCase,
    unlinkSocialNetworkUseCase: UnlinkSocialNetworkUseCase
) : Store<ConnectedServicesState, ConnectedServicesAction, ConnectedServicesNews>() {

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
