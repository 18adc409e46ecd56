package util

import com.google.gson.Gson
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import network.ApiClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The server protocol: request paths, the device header and bodies travel AES-encrypted in
 * Base64 with the key the server shares; answers come back the same way.
 */
object ApiUtils {
    private val key = SecretKeySpec("pX7q2LmV9sT4wZ1k".toByteArray(), "AES")
    private val json = "application/json;charset=utf-8".toMediaType()

    private fun cipher(mode: Int) = Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(mode, key) }

    @JvmStatic
    fun encrypt(text: String): String =
        Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.toByteArray()))

    fun encode(text: String): String = encrypt(text)

    fun decode(text: String): String =
        String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text.trim())))

    /** The request URL of a path such as "api/user/login": the base URL and the encrypted path. */
    @JvmStatic
    fun buildUrl(path: String): String = ApiClient.baseUrl +
        Base64.getUrlEncoder().withoutPadding().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(path.toByteArray()))

    fun enCodeUrl(path: String): String = buildUrl(path)

    /** The path back from what follows the base URL in a request URL. */
    fun path(encoded: String): String =
        String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getUrlDecoder().decode(encoded.substringBefore('?'))))

    /** The map as an encrypted JSON request body. */
    @JvmStatic
    fun encodeMap(map: Map<*, *>): RequestBody = encrypt(Gson().toJson(map)).toRequestBody(json)

    fun enCodeMap(map: Map<*, *>): RequestBody = encodeMap(map)

    fun buildBody(map: Map<*, *>): RequestBody = encodeMap(map)
}
