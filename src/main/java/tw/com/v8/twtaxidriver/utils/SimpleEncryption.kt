package tw.com.v8.twtaxidriver.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC encryption of short texts kept in the preferences (the driver's password). The AES key
 * is derived from a key phrase and a salt with PBKDF2; the result is Base64 text.
 */
class SimpleEncryption private constructor(
    private val key: SecretKeySpec,
    private val iv: ByteArray
) {

    fun encrypt(data: String?): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
        val bytes = cipher.doFinal((data ?: "").toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    /** Reverses [encrypt]; null or empty text gives "". */
    fun decrypt(data: String?): String {
        if (data.isNullOrEmpty()) return ""
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
        return String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), Charsets.UTF_8)
    }

    companion object {
        private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
        private const val ITERATIONS = 1000
        private const val KEY_BITS = 256

        /** [iv] must be 16 bytes. */
        @JvmStatic
        fun getDefault(key: String, salt: String, iv: ByteArray): SimpleEncryption {
            val spec = PBEKeySpec(key.toCharArray(), salt.toByteArray(Charsets.UTF_8), ITERATIONS, KEY_BITS)
            val secret = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded
            return SimpleEncryption(SecretKeySpec(secret, "AES"), iv.copyOf())
        }
    }
}
