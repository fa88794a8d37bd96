// Stand-in for the Amplitude event the product-analytics tracker fills (see AmplitudeClient.kt).
package events

class AmplitudeEvent {
    var eventName: String? = null
        private set
    var eventProperties: MutableMap<String, Any>? = null
    var additionalProperties: MutableMap<String, Any>? = null

    fun setEventName(eventName: String) {
        this.eventName = eventName
    }
}
