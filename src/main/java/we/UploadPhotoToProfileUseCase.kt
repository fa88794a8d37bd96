package we

import android.net.Uri
import app.data.trading.UserRepository
import com.elredex.domain.model.base.Result

class UploadPhotoToProfileUseCase(
    private val repository: UserRepository
) {
    suspend operator fun invoke(uri: Uri?): Result<Boolean> = repository.uploadPhotoToProfile(uri)
}
