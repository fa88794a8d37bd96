package accountmapper

import app.graphql.GeneratePincodeForOpenWelcomeAccountMutation
import com.elredex.domain.model.confirmationcode.GenerateConfirmationCodeAnswerModel

// The answer to a welcome account's confirmation code request.
class CreateWelcomeAccountMapper {
    fun toCode(answer: GeneratePincodeForOpenWelcomeAccountMutation.GeneratePincodeForOpenWelcomeAccount?) =
        GenerateConfirmationCodeAnswerModel(
            error = answer?.error ?: false,
            message = answer?.message,
            secondsToExpire = answer?.secondsToExpire
        )
}
