package dates

import java.text.SimpleDateFormat
import java.util.Locale

object DateFormats {
    val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US)
    val DATE_FORMAT_DD_MMMM_YYYY = SimpleDateFormat("dd MMMM yyyy", Locale.US)
    val DATE_FORMAT_BY_DAY = SimpleDateFormat("yyyy-MM-dd", Locale.US)
}
