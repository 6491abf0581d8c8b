package com.quamelio.peak.app.util.bitmap

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.util.log.PeakLog
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * PNG is lossless, so this quality value does not change the output bytes.
 */
private const val BITMAP_QUALITY = 100

/**
 * Compresses with PNG and open a share activity chooser from the given [context].
 * @param shareIntentTitleResId must be ResId to a String ressource, not the string itself
 * @param imageFileName the name of the file where the bitmap content will be stored
 * @param intentSender the sender passed to the chooser, notified when a target is chosen
 */
fun Bitmap.compressAndShareWithIntent(
    context: Context,
    shareIntentTitleResId: Int,
    imageFileName: String,
    intentSender: IntentSender? = null
) {
    var intentShare = Intent(Intent.ACTION_SEND)
    intentShare.type = "image/png"

    // The whole image is encoded in memory first, then written to the file in a single call.
    val bytes = ByteArrayOutputStream()
    this.compress(Bitmap.CompressFormat.PNG, BITMAP_QUALITY, bytes)

    try {
        //write the bytes in file
        val shareCacheDir = File(context.cacheDir, "images")
        // Shares reuse the images folder inside the cache dir; if it cannot be created, nothing is
        // shared and nothing is logged.
        if (shareCacheDir.isDirectory || shareCacheDir.mkdirs()) {
            val file = File(shareCacheDir, imageFileName)

            // An existing file that can't be deleted is overwritten instead
            if ((file.exists() && !file.delete()) || file.createNewFile()) {
                FileOutputStream(file).use { fo -> fo.write(bytes.toByteArray()) }
                // The authority must match a FileProvider registered for this app, otherwise
                // getUriForFile throws.
                intentShare.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.quamelio.peak.app.shareprovider", file))
                context.startActivity(
                    Intent.createChooser(
                        intentShare,
                        ResUtils.getStringResource(context, shareIntentTitleResId),
                        intentSender
                    )
                )
            }
        }
    } catch (e: IOException) {
        // Only I/O failures are caught; the chooser is then not shown.
        PeakLog.error("BitmapUtils", e)
    }
}
