// Stand-in for the Amplitude analytics client the product-analytics tracker sends to (the Amplitude SDK
// is not in the build); it keeps the events it was given and sends nothing.
package client

import events.AmplitudeEvent

class AmplitudeClient {
    var userId: String? = null
        private set
    val events = mutableListOf<AmplitudeEvent>()

    fun setUserId(userId: String) {
        this.userId = userId
    }

    fun track(event: AmplitudeEvent) {
        events += event
    }
}
