/*
 * Copies text to the clipboard as labelled plain text, optionally confirming with a short toast.
 * The TextView helpers pass the view's own context and text.
 */
package com.quamelio.peak.app.util.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import android.widget.Toast

fun copyToClipboard(context: Context, label: String, value: CharSequence, confirmationToastResId: Int?) {
    // Copy to clipboard
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(label, value))

    // Confirmation Toast
    if (confirmationToastResId != null && confirmationToastResId != 0) {
        // Reached only for a non-null, non-zero id, so 0 also suppresses the toast.
        Toast.makeText(context, confirmationToastResId, Toast.LENGTH_SHORT).show()
    }
}

fun TextView.copyContentToClipboard(label: String, confirmationToastResId: Int?) {
    copyToClipboard(context, label, text, confirmationToastResId)
}

fun TextView.copyContentToClipboardOnClick(label: String, confirmationToastResId: Int?) {
    // Text is read when clicked, so the view's current text is copied.
    setOnClickListener {
        copyToClipboard(context, label, text, confirmationToastResId)
    }
}
