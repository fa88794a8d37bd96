/*
 * Orders socket order positions so the most recently created comes first.
 */
package com.elredex.presentation.screens.account.accountmain.middleware

import com.elredex.domain.model.socket.SocketOrderPosition

class AccountPositionsListAndStubMiddlewareClosure2 : Comparator<SocketOrderPosition> {
    override fun compare(
        o1: SocketOrderPosition,
        o2: SocketOrderPosition,
    ): Int {
        // Passing o2 before o1 gives descending timeCreated, e.g. time 200 sorts ahead of time
        // 100.
        return compareValues(o2.timeCreated, o1.timeCreated)
    }
}
