package passwordcondition

import androidx.annotation.ColorRes

// One password rule as the conditions list shows it: its text, whether the password meets it, and its colours.
data class PasswordConditionItemUiModel(
    val text: String = "",
    val isMet: Boolean = false,
    @ColorRes val icon: Int = 0,
    @ColorRes val textColor: Int = 0,
)

// The five password rules under a password field, and whether the password meets them all.
data class PasswordConditionUiModel(
    val first: PasswordConditionItemUiModel = PasswordConditionItemUiModel(),
    val second: PasswordConditionItemUiModel = PasswordConditionItemUiModel(),
    val third: PasswordConditionItemUiModel = PasswordConditionItemUiModel(),
    val fourth: PasswordConditionItemUiModel = PasswordConditionItemUiModel(),
    val fifth: PasswordConditionItemUiModel = PasswordConditionItemUiModel(),
    val isValid: Boolean = false,
)
