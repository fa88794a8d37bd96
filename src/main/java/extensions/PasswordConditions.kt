package extensions

import androidx.core.content.ContextCompat
import com.elredex.databinding.PasswordConditionsBinding
import passwordcondition.PasswordConditionUiModel

// Shows the password rules under a password field, each in the colour of whether it is met.
fun renderPasswordConditions(binding: PasswordConditionsBinding, conditions: PasswordConditionUiModel, error: String) {
    with(binding) {
        listOf(
            tvFirstPasswordCondition to conditions.first,
            tvSecondPasswordCondition to conditions.second,
            tvThirdPasswordCondition to conditions.third,
            tvFourthPasswordCondition to conditions.fourth,
            tvFifthPasswordCondition to conditions.fifth,
        ).forEach { (view, condition) ->
            view.text = condition.text
            if (condition.textColor != 0) view.setTextColor(ContextCompat.getColor(root.context, condition.textColor))
        }
    }
}

fun PasswordConditionsBinding.bind(conditions: PasswordConditionUiModel, error: String) =
    renderPasswordConditions(this, conditions, error)
