package currencyinput

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CurrencyEditTextSavedState(
    val superState: Parcelable?,
    val currencySymbolPrefix: String
) : Parcelable
