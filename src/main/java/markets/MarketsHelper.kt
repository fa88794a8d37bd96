package markets

import labels.LabelHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

// Texts the markets and economic calendar screens build from an event: flag address, country, time.
class MarketsHelper {

    fun getErrorMessage(labelHelper: LabelHelper, errors: Map<String, String>?): String =
        errors?.values?.firstOrNull() ?: labelHelper.getLabel("mobile.error.no_data")

    fun getCountryFlagUrl(countryCode: String?, webViewHost: String): String =
        "https://$webViewHost/images/flags/${countryCode.orEmpty().lowercase()}.svg"

    fun getCountryLabel(countryCode: String, webViewHost: String): String = getCountryFlagUrl(countryCode, webViewHost)

    fun getCountryName(countryCode: String?, webViewHost: String): String = getCountryFlagUrl(countryCode, webViewHost)

    // "yyyy-MM-dd HH:mm:ss" (local) -> "Today, HH:mm" / "Tomorrow, HH:mm" / "Yesterday, HH:mm" / "dd MMM, HH:mm"
    fun formatEventTime(time: String, todayLabel: String, tomorrowLabel: String, yesterdayLabel: String): String {
        val date = runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time) }.getOrNull() ?: return time
        val day = Calendar.getInstance().apply { this.time = date }
        val today = Calendar.getInstance()
        val days = (day.get(Calendar.YEAR) - today.get(Calendar.YEAR)) * 366 + day.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR)
        val hours = SimpleDateFormat("HH:mm", Locale.US).format(date)
        return when (days) {
            0 -> "$todayLabel, $hours"
            1 -> "$tomorrowLabel, $hours"
            -1 -> "$yesterdayLabel, $hours"
            else -> SimpleDateFormat("dd MMM, HH:mm", Locale.US).format(date)
        }
    }

    fun formatTime(time: String, todayLabel: String, tomorrowLabel: String, yesterdayLabel: String): String =
        formatEventTime(time, todayLabel, tomorrowLabel, yesterdayLabel)
}
