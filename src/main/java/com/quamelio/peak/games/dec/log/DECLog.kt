/*
 * Keeps an immutable, timestamp-ordered record of displayed values and user touches, and scores it
 * against a list of target three-value codes. Every mutator returns a new DECLog built through the
 * constructor, so entries are re-sorted each time. allCodes and completeCodes both slide a window
 * of three over the displayed values. successRate divides the count answered in time by the count
 * shown.
 */
package com.quamelio.peak.games.dec.log

import com.quamelio.peak.games.dec.model.DECCode
import com.quamelio.peak.games.dec.model.DECCompleteCode
import com.quamelio.peak.games.dec.model.DECSequence

class DECLog(
    entries: List<DECLogEntry> = emptyList(),
    val codes: List<DECCode> = emptyList(),
    val sequence: DECSequence = DECSequence(emptyList())
) {

    /**
     * The sort is stable, so entries with equal timestamps keep their given order.
     */
    val entries: List<DECLogEntry> = entries.sortedBy { it.timestamp }

    fun logValueDisplayed(value: Int, timestamp: Long): DECLog {
        return log(DECLogEntryValueDisplayed(value, timestamp))
    }

    fun logUserTouch(timestamp: Long): DECLog {
        return log(DECLogEntryUserTouch(timestamp))
    }

    fun allCodes(): List<DECCode> {
        return entries.asSequence()
            .filterIsInstance<DECLogEntryValueDisplayed>()
            .windowed(3)
            .map { codeValues ->
                DECCode(codeValues.map { it.value })
            }
            .filter { code -> codes.contains(code) }
            .toList()
    }

    /**
     * With values shown at 100, 200, 300 and 400 and a touch at 450, the windows ending at 300 and
     * 400 both pair with that touch. toMap keeps only the later window, giving a delay of 50, so
     * one touch completes at most one code.
     */
    fun completeCodes(delay: Long): List<DECCompleteCode> {
        val valueDisplayed = entries.filterIsInstance<DECLogEntryValueDisplayed>()
        val touches = entries.filterIsInstance<DECLogEntryUserTouch>()

        // Pair every window of three displayed values with the first touch that follows it
        return valueDisplayed.asSequence()
            .windowed(3)
            .mapNotNull { codeValues ->
                touches.firstOrNull { it.timestamp > codeValues.last().timestamp }?.let { touch ->
                    touch to codeValues
                }
            }
            .toMap()
            .filter { (touch, values) ->
                touch.timestamp - values.last().timestamp <= delay
            }
            .map { (touch, values) ->
                DECCompleteCode(
                    code = DECCode(values.map { it.value }),
                    delay = touch.timestamp - values.last().timestamp
                )
            }
            .filter { codes.contains(it.code) }
            .toList()
    }

    /**
     * When allCodes is empty, completeCodes is empty too, and this returns NaN.
     */
    fun successRate(delay: Long): Float {
        return completeCodes(delay).size / allCodes().size.toFloat()
    }

    fun dropLast(): DECLog {
        return copy(entries = entries.dropLast(1))
    }

    /**
     * With entries V1, T, V2, V3 and a count of 2, the scan from the end counts V3 and V2,
     * succeeds at T, and keeps V2 and V3. With fewer values the whole log is kept, and with 0
     * nothing is kept.
     */
    fun takeLastValuesDisplayed(numberOfEntries: Int): DECLog {
        val entries = entries
        var count = 0

        // Scan backwards until numberOfEntries displayed values have been kept
        val startIndex = (entries.indices.reversed()
            .firstOrNull { i ->
                if (count >= numberOfEntries) {
                    return@firstOrNull true
                } else if (entries[i] is DECLogEntryValueDisplayed) {
                    ++count
                }
                false
            } ?: -1) + 1

        return copy(entries = entries.drop(startIndex))
    }

    fun copy(
        entries: List<DECLogEntry> = this.entries,
        codes: List<DECCode> = this.codes,
        sequence: DECSequence = this.sequence
    ): DECLog {
        return DECLog(entries, codes, sequence)
    }

    private fun log(entry: DECLogEntry): DECLog {
        return DECLog(entries + entry, codes, sequence)
    }

    override fun toString(): String {
        return "DECLog(codes=$codes, entries=$entries)"
    }
}
