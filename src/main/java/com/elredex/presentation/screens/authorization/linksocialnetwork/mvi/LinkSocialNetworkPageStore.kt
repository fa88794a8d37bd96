/*
 * Builds the store for the social-network linking page over its state, action and news types. All
 * five constructor dependencies go to a single middleware, while the reducer receives only the
 * label helper.
 */
package com.elredex.presentation.screens.authorization.linksocialnetwork.mvi

import android.content.Context
import analytics.AnalyticsUseCase
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.authorization.linksocialnetwork.middleware.LinkSocialNetworkPageMiddleware
import labels.LabelHelper
import signin.SignInUserUseCase
import socialnetwork.LinkSocialNetworkUseCase

/**
 * The class is open, so it can be subclassed. The constructor parameters are not kept as
 * properties; they are only passed on during init.
 */
open class LinkSocialNetworkPageStore(
    context: Context,
    labelHelper: LabelHelper,
    signInUserUseCase: SignInUserUseCase,
    linkSocialNetworkUseCase: LinkSocialNetworkUseCase,
    sendAnalyticsEvent: AnalyticsUseCase
) :
    Store<LinkSocialNetworkPageState, LinkSocialNetworkPageAction, LinkSocialNetworkPageNews>() {

    init {
        setMiddlewares(
            listOf(
                LinkSocialNetworkPageMiddleware(
                    context,
                    labelHelper,
                    signInUserUseCase,
                    linkSocialNetworkUseCase,
                    sendAnalyticsEvent
                )
            )
        )
        setReducer(LinkSocialNetworkPageReducer(labelHelper))
    }
}
