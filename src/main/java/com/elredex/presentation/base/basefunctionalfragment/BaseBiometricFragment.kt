package com.elredex.presentation.base.basefunctionalfragment

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.security.keystore.UserNotAuthenticatedException
import android.view.LayoutInflater
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.base.mvi.State
import timber.log.Timber
import java.nio.charset.Charset
import java.security.KeyStore
import java.util.concurrent.Executor
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Abstract base fragment extendable by all fragments required to utilize BIOMETRIC feature
 */
abstract class BaseBiometricFragment<VM : ViewModel, Binding : ViewBinding, S : State, N : News>(
    private val bindingInflater: (LayoutInflater) -> Binding
) : BaseFragment<VM, Binding, S, N>(bindingInflater) {

    /**
     * representation of the biometric prompt
     */
    private val biometricPrompt: BiometricPrompt by lazy { initBiometricPrompt() }

    /**
     * Custom information that will be displayed on the system-provided biometric prompt.
     */
    private var promptInfo: BiometricPrompt.PromptInfo? = null

    /**
     * used to store an encryption key in the Android KeyStore
     */
    private var keyStore: KeyStore? = null

    /**
     * Runs on the main thread after a successful prompt. The cipher is already initialised for the
     * requested mode and has been authorised by this authentication.
     */
    abstract fun onAuthenticationSuccess(cipher: Cipher)
    abstract fun onAuthenticationFailure(errString: String)
    /**
     * Called when decryptData fails the GCM tag check, which it treats as the stored key no longer
     * matching the data.
     */
    open fun onUserCredentialsChangedOrDeleted() {}

    /**
     * Releases the prompt info and the key store reference
     */
    override fun onDestroy() {
        super.onDestroy()
        promptInfo = null
        keyStore = null
    }


    /**
     * Created lazily on first use because requireContext() needs the fragment to be attached.
     */
    private fun initBiometricPrompt(): BiometricPrompt {
        val executor: Executor = ContextCompat.getMainExecutor(requireContext())

        return BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // A user cancel or the negative button is not reported as a failure.
                if (errorCode != BiometricPrompt.ERROR_USER_CANCELED &&
                    errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON
                )
                    onAuthenticationFailure(errString.toString())
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                with(result.cryptoObject) {
                    // A success with no crypto object or cipher is reported as a failure with an
                    // empty message.
                    this?.cipher?.let { onAuthenticationSuccess(it) } ?: onAuthenticationFailure("")
                }
            }

        })
    }


    /**
     * Use this method to initialize prompt info
     */
    fun initPromptInfo(
        titleLabel: String,
        subtitleLabel: String,
        descriptionLabel: String,
        negativeButtonLabel: String
    ) {
        // Must run before showBiometricForEncrypt or showBiometricForDecrypt. Otherwise they show
        // no prompt and no callback fires.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(titleLabel)
            .setSubtitle(subtitleLabel)
            .setDescription(descriptionLabel)
            .setNegativeButtonText(negativeButtonLabel)
            .setAllowedAuthenticators(0)
            .build()
    }

    /**
     * encrypt Text function
     *
     * @param encryptingText : a String text to encrypt
     * @param cipher : cipher received from [onAuthenticationSuccess]
     *
     * @return a byte array of the encrypted String
     */
    fun encryptData(encryptingText: String, cipher: Cipher): ByteArray {
        val charset = Charset.forName("UTF-8")
        val bytes = encryptingText.toByteArray(charset)
        // The cipher comes from showBiometricForEncrypt. Decrypting later needs this cipher's IV
        // (cipher.iv) passed to showBiometricForDecrypt.
        return cipher.doFinal(bytes)
    }

    /**
     * decrypt Biometric encrypted data
     *
     * @param encryptedText : byte array of encrypted data from encryptData function
     * @param cipher : cipher received from [onAuthenticationSuccess]
     *
     * @return a decrypted String
     */
    fun decryptData(encryptedText: ByteArray, cipher: Cipher): String {
        try {
            val decryptedData = cipher.doFinal(encryptedText)
            val charset = Charset.forName("UTF-8")
            return String(decryptedData, charset)
        } catch (e: AEADBadTagException) {
            onUserCredentialsChangedOrDeleted()
            return ""
        }
    }

    /**
     * generate Secret Key [AES]
     */
    private fun generateSecretKey(): SecretKey {
        val builder = KeyGenParameterSpec.Builder(
            KEY_STORE_PROVIDER,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        ).apply {
            setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            // AES-256 for GCM without padding. This must match the transformation in getCipher.
            setKeySize(256)
            // With no validity duration set, each use needs authentication, so the cipher only
            // works through the prompt's CryptoObject.
            setUserAuthenticationRequired(true)
        }

        val keyGenParams = builder.build()
        val keyGenerator = KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES, KEY_STORE_TYPE
        )

        keyGenerator.init(keyGenParams)
        return keyGenerator.generateKey()
    }

    /**
     * returns the stored Secret Key or generates a new one
     */
    private fun getSecretKey(): SecretKey {
        try {
            // Keeps the loaded store so the invalidation handlers can delete the entry. load(null)
            // must run before reading AndroidKeyStore.
            return KeyStore.getInstance(KEY_STORE_TYPE).apply {
                keyStore = this
                load(null)
            }.let {
                // if there is a secret key, return this key
                it.getKey(KEY_STORE_PROVIDER, null)?.let { key ->
                    key.encoded
                    key as SecretKey
                } ?: generateSecretKey()
            }
        } catch (e: java.lang.Exception) {
            Timber.e(e.cause)
        }
        return generateSecretKey()
    }


    /**
     * returns the Cipher object from the getInstance method
     */
    private fun getCipher(): Cipher {
        return Cipher.getInstance("AES/GCM/NoPadding")
    }

    /**
     * Use this method to show biometric prompt dialog
     * with purpose of decrypting data
     *
     * @param initializationVector : IV used when the data was encrypted
     */
    fun showBiometricForDecrypt(initializationVector: ByteArray) {
        val cipher = getCipher()
        val secretKey = getSecretKey()

        try {
            // 128 is the GCM tag length in bits. The IV must be the one produced when the data was
            // encrypted.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, initializationVector))
        } catch (e: KeyPermanentlyInvalidatedException) {
            // Deleting and regenerating the invalidated key lets the prompt show. Data encrypted
            // with the old key will then fail the tag check in decryptData.
            keyStore?.deleteEntry(KEY_STORE_PROVIDER)
            cipher.init(
                Cipher.DECRYPT_MODE,
                generateSecretKey(),
                GCMParameterSpec(128, initializationVector)
            ) // allow auth with new entry
        } catch (e: UserNotAuthenticatedException) {
            // The prompt is not shown and no authentication callback follows.
            onAuthenticationFailure("")
            return
        }

        //Cipher was successfully initialized
        promptInfo?.let { biometricPrompt.authenticate(it, BiometricPrompt.CryptoObject(cipher)) }
    }

    /**
     * Use this method to show biometric prompt dialog
     * with purpose of encrypting data
     */
    fun showBiometricForEncrypt() {
        val cipher = getCipher()
        val secretKey = getSecretKey()

        try {
            // In encrypt mode the cipher picks a fresh IV. Store cipher.iv with the ciphertext for
            // decryption.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        } catch (e: KeyPermanentlyInvalidatedException) {
            keyStore?.deleteEntry(KEY_STORE_PROVIDER)
            cipher.init(Cipher.ENCRYPT_MODE, generateSecretKey()) // allow auth with new entry
        } catch (e: UserNotAuthenticatedException) {
            onAuthenticationFailure("")
            return
        }

        //Cipher was successfully initialized
        promptInfo?.let { biometricPrompt.authenticate(it, BiometricPrompt.CryptoObject(cipher)) }
    }

    private companion object {
        /**
         * alias of the secret key in the Android KeyStore
         */
        const val KEY_STORE_PROVIDER = "KEY_STORE_JM"
        const val KEY_STORE_TYPE = "AndroidKeyStore"
    }

}
