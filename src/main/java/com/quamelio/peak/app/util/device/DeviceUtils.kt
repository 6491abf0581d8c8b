package com.quamelio.peak.app.util.device

import android.content.Context
import android.provider.Settings
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Returns the MD5 hash of the device's ANDROID_ID as a 32-digit uppercase hex string.
 */
fun getMD5OfDeviceID(context: Context): String {
    return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        .let { androidID ->
            try {
                // Create MD5 Hash
                val digest = MessageDigest.getInstance("MD5")
                digest.update(androidID.toByteArray(Charsets.UTF_8), 0, androidID.length)
                val md5sum = digest.digest()

                // Signum 1 keeps the digest positive, and %032X restores leading zeros that
                // BigInteger drops, giving 32 hex digits.
                String.format("%032X", BigInteger(1, md5sum))
            } catch (e: NoSuchAlgorithmException) {
                // Unreachable code, at the moment
                androidID.substring(0, 32) // Return MD5_LENGTH digits
            }
        }
}
