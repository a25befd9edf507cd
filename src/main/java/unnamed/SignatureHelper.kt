/*
 * Computes hashes of the app's own signing certificates. Each signature is hashed with SHA1,
 * Base64-encoded and joined with colons. An empty string is returned when the package lookup or
 * the algorithm lookup fails.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * App 获取签名信息
 */
object SignatureHelper {

    /**
     * @return
     * 返回以":"隔开的签名字符串
     */
    @JvmStatic
    fun getSignatureHash(ctx: Context): String {
        var signatureStr = ""
        try {
            val packageInfo = ctx.packageManager.getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES)
            val signatures: Array<Signature> = packageInfo.signatures ?: emptyArray()
            val signatureHashList = StringBuilder()
            // One digest is reused for every signature. Because digest() resets it after each
            // call, each signature is hashed independently.
            val digest = MessageDigest.getInstance("SHA1")
            for (signature in signatures) {
                digest.update(signature.toByteArray())
                // Base64.DEFAULT ends its output with a newline, so each hash piece carries a
                // trailing line break before the colon.
                signatureHashList.append(Base64.encodeToString(digest.digest(),
                        Base64.DEFAULT))
                signatureHashList.append(":")
            }
            if (signatureHashList.isNotEmpty()) {
                // This drops the trailing colon. With no signatures the builder stays empty, and
                // the result is an empty string.
                signatureHashList.setLength(signatureHashList.length - 1)
            }
            signatureStr = signatureHashList.toString()
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (e: NoSuchAlgorithmException) {
        }
        return signatureStr
    }
}
