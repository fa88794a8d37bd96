package app.text

import passwordcondition.PasswordConditionItemUiModel
import passwordcondition.PasswordConditionUiModel

private val PASSWORD_LENGTH = 8..15

// The five password rules: 8 to 15 characters, a lower-case letter, an upper-case letter, a digit,
// and only Latin letters, digits and symbols; coloured as errors once the user has tried to continue.
fun buildPasswordRequirements(password: String, showErrors: Boolean): PasswordConditionUiModel {
    val checks = listOf(
        password.length in PASSWORD_LENGTH,
        password.any { it in 'a'..'z' },
        password.any { it in 'A'..'Z' },
        password.any { it.isDigit() },
        password.isNotEmpty() && password.all { it in '!'..'~' },
    )
    val items = checks.map {
        PasswordConditionItemUiModel(
            isMet = it,
            icon = AppTextUtils.indicatorColor(it, showErrors),
            textColor = AppTextUtils.labelColor(it, showErrors)
        )
    }
    return PasswordConditionUiModel(items[0], items[1], items[2], items[3], items[4], isValid = checks.all { it })
}
