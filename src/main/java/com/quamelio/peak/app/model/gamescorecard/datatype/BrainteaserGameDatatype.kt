/*
 * Stores a brainteaser game as only its identifier string inside an object stream, and rebuilds it
 * by passing that identifier to the injected factory. Each call opens its own object-stream
 * header, so reads and writes must pair one to one.
 */
package com.quamelio.peak.app.model.gamescorecard.datatype

import com.quamelio.peak.app.model.datatype.Datatype
import com.quamelio.peak.app.model.datatype.exception.DatatypeException
import com.quamelio.peak.common.games.model.brainteasergame.BrainteaserGame
import com.quamelio.peak.common.games.model.brainteasergame.factory.BrainteaserGameFactory

import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OutputStream

import javax.inject.Inject

class BrainteaserGameDatatype @Inject constructor(private val brainteaserGameFactory: BrainteaserGameFactory) : Datatype<BrainteaserGame> {

    @Throws(DatatypeException::class)
    override fun readDatatype(stream: InputStream?): BrainteaserGame {
        // Any I/O failure, such as a missing header or a truncated identifier, becomes a
        // DatatypeException, but a null factory result escapes as the IllegalArgumentException
        // from requireNotNull.
        try {
            val objectInputStream = ObjectInputStream(stream)
            val identifier = objectInputStream.readUTF()

            return requireNotNull(brainteaserGameFactory.brainteaserFromIdentifier(identifier!!))
        } catch (e: IOException) {
            throw DatatypeException(e.message)
        }
    }

    @Throws(DatatypeException::class)
    override fun writeDatatype(obj: BrainteaserGame, stream: OutputStream?) {
        try {
            val objectOutputStream = ObjectOutputStream(stream)
            objectOutputStream.writeUTF(obj.getIdentifier())
            // Flushes so the identifier reaches the caller's stream, which stays open.
            objectOutputStream.flush()
        } catch (e: IOException) {
            throw DatatypeException(e.message)
        }

    }
}
