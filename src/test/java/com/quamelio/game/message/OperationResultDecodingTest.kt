/*
 * Checks that backend replies and message envelopes decode with Jackson. OperationResult picks the
 * class of its `response` from the "class" property, and an unlisted name is refused with
 * InvalidTypeIdException. MessageEnvelopFactory turns a message into JSON and back to the same
 * type, and it reports malformed input as a MessageException.
 */
package com.quamelio.game.message

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.exc.InvalidTypeIdException
import com.quamelio.game.message.response.ListGetGamesResponse
import com.quamelio.message.PricingAPIMessage
import com.quamelio.message.WorkoutCompletedMessage
import com.quamelio.message.envelop.MessageEnvelopFactory
import com.quamelio.message.exception.MessageException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class OperationResultDecodingTest {

    // The app's Retrofit clients decode with a plain ObjectMapper (JacksonConverterFactory.create()).
    private val mapper = ObjectMapper()

    @Test
    fun aBackendReplyDecodesToItsResponseClassAndMetaCode() {
        // The "unknown" field checks that decoding passes over properties that the model does not
        // declare. The nested categories, scores and lscore arrays check the depth of the decoded
        // tree.
        val json = """{"response":{"class":"ListGetGamesResponse","categories":[{"type":"BPI","unknown":1,
            "scores":[{"pbs":0,"bpi":412,"rank":3,"lscore":[{"score":900,"timestamp":5}]}]}]},
            "metaResponse":{"code":0}}"""
        // OperationResult is the root type. The "class" value inside "response" selects
        // ListGetGamesResponse for the inner object.
        val result = mapper.readValue(json, OperationResult::class.java)
        val games = (result.response as ListGetGamesResponse).categories[0]
        // A meta code of 0 in the JSON must match MetaData.OPERATION_SUCCESS.
        assertEquals(MetaData.OPERATION_SUCCESS.code, result.metaResponse.code)
        assertEquals("BPI", games.type)
        assertEquals(412, games.scores[0].bpi)
        assertEquals(900, games.scores[0].lscore[0].score)
    }

    /**
     * Only the type id is wrong here, so the expected exception shows that the refusal comes from
     * the class lookup and not from a missing field.
     */
    @Test(expected = InvalidTypeIdException::class)
    fun aResponseClassThatIsNotListedIsRefused() {
        mapper.readValue("""{"response":{"class":"NoSuchResponse"}}""", OperationResult::class.java)
    }

    @Test
    fun messageEnvelopesRoundTripAndBadJsonBecomesAMessageException() {
        // The channel and text passed in are read back after the round trip. The title is not
        // checked.
        val json = MessageEnvelopFactory.toJson(PricingAPIMessage("#pricing", "title", "text"))
        val back = MessageEnvelopFactory.toMessage(json) as PricingAPIMessage
        assertEquals("#pricing", back.channel)
        assertEquals("text", back.text)
        // A truncated object must surface as MessageException, not as a raw Jackson exception.
        assertTrue(runCatching { MessageEnvelopFactory.toMessage("{") }.exceptionOrNull() is MessageException)
    }

    @Test
    fun aWorkoutCompletedMessageRoundTrips() {
        // The message is built empty and bbuid is set afterwards, so the round trip must carry a
        // field that is set after construction.
        val json = MessageEnvelopFactory.toJson(WorkoutCompletedMessage().apply { bbuid = "u1" })
        assertEquals("u1", (MessageEnvelopFactory.toMessage(json) as WorkoutCompletedMessage).bbuid)
    }
}
