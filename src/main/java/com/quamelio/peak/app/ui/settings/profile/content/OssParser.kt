/*
 * Reads the license metadata resource as UTF-8 text and tries three line layouts in order,
 * returning the first layout that yields at least one entry. Blank lines are dropped first, and
 * numbers that are not valid Int values become 0. If the resource cannot be read, nothing matches
 * or anything throws, the result is a single entry spanning the whole licenses resource. Offsets
 * and lengths are not checked against that resource here.
 */
package com.quamelio.peak.app.ui.settings.profile.content

import androidx.appcompat.app.AppCompatActivity

import com.quamelio.peak.app.R

import java.io.InputStreamReader

import kotlin.text.Charsets

/**
 * Parses third-party license metadata from raw resources into displayable entries.
 * Provides fallback behavior when metadata is missing.
 */
internal class OssParser(private val activity: AppCompatActivity) {

    data class Meta(val name: String, val offset: Int, val length: Int)

    fun parseMetadata(): List<OssLicensesActivity.Entry> {
        /**
         * The return inside getOrElse leaves parseMetadata itself, so a missing or unreadable
         * metadata resource goes straight to the fallback.
         */
        val text = runCatching {
            activity.resources.openRawResource(R.raw.third_party_license_metadata).use { ins ->
                InputStreamReader(ins, Charsets.UTF_8).buffered(8 * 1024).readText()
            }
        }.getOrElse { return fallbackSingleEntry() }

        return try {
            // Removing blank lines before any layout is tried also keeps name and number lines
            // paired in Format C when they are separated by blank lines.
            val lines = text.lines().filter { it.isNotBlank() }
            val out = mutableListOf<OssLicensesActivity.Entry>()

            // Format A: "offset:length name"
            run {
                // "0:1234 Foo Lib" gives offset 0, length 1234 and name "Foo Lib"; a digit run too
                // large for Int gives 0 through toIntOrNull.
                val re = Regex("""^(\d+):(\d+)\s+(.+)$""")
                lines.forEach { line ->
                    re.matchEntire(line.trim())?.destructured?.let { (off, len, name) ->
                        val offset = off.toIntOrNull() ?: 0
                        val length = len.toIntOrNull() ?: 0
                        if (name.isNotEmpty()) out.add(OssLicensesActivity.Entry(name.trim(), offset, length))
                    }
                }
            }
            // Once any line matches Format A, lines written in the other layouts are ignored.
            if (out.isNotEmpty()) return out

            // Format B: "offset length name"
            run {
                // "1234 567 Foo" gives offset 1234 and length 567; Format A lines never reach here
                // because the colon stops the first number.
                val re2 = Regex("""^(\d+)\s+(\d+)\s+(.+)$""")
                lines.forEach { line ->
                    re2.matchEntire(line.trim())?.destructured?.let { (off, len, name) ->
                        val offset = off.toIntOrNull() ?: 0
                        val length = len.toIntOrNull() ?: 0
                        if (name.isNotEmpty()) out.add(OssLicensesActivity.Entry(name.trim(), offset, length))
                    }
                }
            }
            if (out.isNotEmpty()) return out

            // Format C: name line followed by numbers "offset length" on next line
            var i = 0
            // Consumes lines in fixed pairs, so ["Foo","0 100","Bar","100 50"] gives two entries;
            // a pair whose second line lacks two numbers is skipped whole, and an odd last line is
            // ignored.
            while (i + 1 < lines.size) {
                val name = lines[i].trim()
                // Splitting on single spaces or tabs leaves empty pieces between repeated
                // separators, and the filter removes them.
                val nums = lines[i + 1].trim().split(" ", "\t").filter { it.isNotBlank() }
                if (nums.size >= 2) {
                    val offset = nums[0].toIntOrNull() ?: 0
                    val length = nums[1].toIntOrNull() ?: 0
                    // Unlike Formats A and B, zero-length entries are dropped here.
                    if (name.isNotEmpty() && length > 0) out.add(OssLicensesActivity.Entry(name, offset, length))
                }
                i += 2
            }
            if (out.isNotEmpty()) return out

            fallbackSingleEntry()
        } catch (e: Throwable) {
            fallbackSingleEntry()
        }
    }

    /**
     * Counts the bytes of the licenses resource and returns one entry from offset 0 with that
     * length, titled with the licenses string; a failed read gives length 0.
     */
    private fun fallbackSingleEntry(): List<OssLicensesActivity.Entry> {
        // Total size of the licenses blob when metadata is missing
        val size = runCatching {
            activity.resources.openRawResource(R.raw.third_party_licenses).use { ins ->
                var total = 0
                val buf = ByteArray(8 * 1024)
                while (true) {
                    val n = ins.read(buf)
                    // read returns -1 at end of stream, which ends the loop.
                    if (n <= 0) break
                    total += n
                }
                total
            }
        }.getOrDefault(0)
        val title = activity.getString(R.string.home_drawer_menu_open_source_licenses)
        return listOf(OssLicensesActivity.Entry(name = title, offset = 0, length = size))
    }
}
