/*
 * Shows one third-party license text as a byte range taken from a single raw licenses resource.
 * The launching intent supplies a title, an offset and a length. onCreate sets up an edge-to-edge
 * toolbar and a scrolling body, then readSlice decodes that range as UTF-8, and web URLs and email
 * addresses in it become tappable links. Window insets become padding, so the content clears the
 * status bar, the navigation bar and the keyboard.
 */
package com.quamelio.peak.app.ui.settings.profile.content

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.text.util.LinkifyCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.quamelio.peak.app.R

class OssLicenseDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_oss_license_detail)

        WindowCompat.setDecorFitsSystemWindows(window, false)
        @Suppress("DEPRECATION")
        run {
            window.statusBarColor = android.graphics.Color.TRANSPARENT
            window.navigationBarColor = android.graphics.Color.TRANSPARENT
        }

        val title = intent.getStringExtra(EXTRA_TITLE) ?: ""
        val offset = intent.getIntExtra(EXTRA_OFFSET, 0)
        // Missing extras default to 0. A length of 0 makes readSlice return everything from the
        // offset to the end of the file.
        val length = intent.getIntExtra(EXTRA_LENGTH, 0)

        val toolbar = findViewById<Toolbar>(R.id.oss_toolbar)
        toolbar.title = title
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.post {
            val whiteColor = ContextCompat.getColor(this, android.R.color.white)
            toolbar.navigationIcon?.setTint(whiteColor)
        }
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { v, insets ->
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            v.updatePadding(top = statusBarHeight)
            insets
        }

        val body = findViewById<TextView>(R.id.oss_detail_body)
        val scroll = findViewById<View>(R.id.oss_detail_scroll)
        ViewCompat.setOnApplyWindowInsetsListener(scroll) { v, insets ->
            val navBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            // Using the larger bottom inset keeps the text above whichever bar is taller; for
            // example, a 48 px navigation bar and a 300 px keyboard give 300 px of padding.
            v.updatePadding(bottom = maxOf(navBottom, imeBottom))
            insets
        }

        body.text = readSlice(offset, length)
        LinkifyCompat.addLinks(body, android.text.util.Linkify.WEB_URLS or android.text.util.Linkify.EMAIL_ADDRESSES)
        body.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    // Reads a byte range of the licenses resource; falls back to the whole file on failure
    private fun readSlice(offset: Int, length: Int): String {
        return try {
            resources.openRawResource(R.raw.third_party_licenses).use { input ->
                var remaining = offset.toLong()
                // skip may consume fewer bytes than requested, so it loops until the offset is
                // used up. A non-positive skip stops early at end of stream.
                while (remaining > 0) {
                    val skipped = input.skip(remaining)
                    if (skipped <= 0) break
                    remaining -= skipped
                }
                // When length is 0 or negative, readBytes drains the rest of the stream, so the
                // loop below reads nothing more and the whole buffer is decoded.
                val buffer = if (length > 0) ByteArray(length) else input.readBytes()
                var read = 0
                while (read < buffer.size) {
                    val n = input.read(buffer, read, buffer.size - read)
                    if (n <= 0) break
                    read += n
                }
                // With a positive length, only the bytes actually read are decoded. For example,
                // offset 100 and length 50 on a 120-byte file yield 20 bytes.
                String(buffer, 0, if (length > 0) read else buffer.size, Charsets.UTF_8)
            }
        } catch (ignored: Throwable) {
            resources.openRawResource(R.raw.third_party_licenses).bufferedReader().use { it.readText() }
        }
    }

    companion object {
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_OFFSET = "extra_offset"
        const val EXTRA_LENGTH = "extra_length"
    }
}
