/*
 * Binds the link-social-network screen's state, action and news types to BaseViewModel and passes
 * it the injected LinkSocialNetworkPageStore. The view model only supplies the flows and the
 * store; how actions reach the store is left to BaseViewModel.
 */
package com.elredex.presentation.screens.authorization.linksocialnetwork.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageAction
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageNews
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageState
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class LinkSocialNetworkPageViewModel(
    linkSocialNetworkPageStore: LinkSocialNetworkPageStore
) : BaseViewModel<LinkSocialNetworkPageState, LinkSocialNetworkPageAction,
        LinkSocialNetworkPageNews>() {
    /**
     * The flow starts from a default-constructed LinkSocialNetworkPageState.
     */
    override val stateFlow = MutableStateFlow(LinkSocialNetworkPageState())
    /**
     * With no replay or buffer, a news item emitted while nothing collects is dropped, and emit
     * suspends until every active collector has received it.
     */
    override val newsFlow: MutableSharedFlow<LinkSocialNetworkPageNews> = MutableSharedFlow()
    /**
     * Actions follow the same rule: one emitted before a collector subscribes is lost.
     */
    override val actionFlow: MutableSharedFlow<LinkSocialNetworkPageAction> = MutableSharedFlow()
    override val store = linkSocialNetworkPageStore
}
