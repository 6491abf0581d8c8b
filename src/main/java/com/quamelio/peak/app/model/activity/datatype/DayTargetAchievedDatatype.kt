/*
 * Converts a DayTargetAchievedResponse to and from bytes with Java object streams, keeping only
 * its integer id. writeDatatype wraps the output, writes the id and flushes; readDatatype wraps
 * the input and builds a new response from that one int, so reads must match that layout. Any
 * IOException becomes a DatatypeException carrying the same message.
 */
package com.quamelio.peak.app.model.activity.datatype

import com.quamelio.game.message.response.ActivityResponse
import com.quamelio.peak.app.model.datatype.Datatype
import com.quamelio.peak.app.model.datatype.exception.DatatypeException

import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OutputStream

import javax.inject.Inject

/**
 * This is an datatype for activity. This class provides the serialisation and deserialisation of DayTargetAchievedResponse object.
 */

class DayTargetAchievedDatatype @Inject constructor() : Datatype<ActivityResponse.DayTargetAchievedResponse> {

    @Throws(DatatypeException::class)
    override fun readDatatype(inputStream: InputStream): ActivityResponse.DayTargetAchievedResponse {
        try {
            // The constructor reads and checks the stream header, so it throws IOException on
            // input not written by an ObjectOutputStream.
            val objectIn = ObjectInputStream(inputStream)
            val dayTargetAchievedResponse = ActivityResponse.DayTargetAchievedResponse()
            dayTargetAchievedResponse.id = objectIn.readInt()
            return dayTargetAchievedResponse
        } catch (e: IOException) {
            throw DatatypeException(e.message)
        }
    }

    @Throws(DatatypeException::class)
    override fun writeDatatype(dayTargetAchievedResponse: ActivityResponse.DayTargetAchievedResponse, outputStream: OutputStream) {
        try {
            val objectOut = ObjectOutputStream(outputStream)
            objectOut.writeInt(dayTargetAchievedResponse.id)
            // Flushing pushes the buffered header and int on to the underlying stream.
            objectOut.flush()
        } catch (e: IOException) {
            throw DatatypeException(e.message)
        }
    }
}
