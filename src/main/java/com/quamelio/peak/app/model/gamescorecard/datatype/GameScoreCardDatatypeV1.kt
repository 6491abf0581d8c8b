/*
 * Serializes a game score card as a fixed run of ints, then a category id for category cards, the
 * rank status fields, a game chosen by card type, and two game-record collections. The nested
 * parts go through the injected game, brainteaser and game-record datatypes, all sharing the one
 * object stream that this class opens. readDatatype must consume fields in exactly the order
 * writeDatatype produces them, and the card's type decides which optional blocks appear. The
 * category factory is injected into a field after construction and is used only when a category
 * card is read.
 */
package com.quamelio.peak.app.model.gamescorecard.datatype

import com.quamelio.peak.app.model.datatype.Datatype
import com.quamelio.peak.app.model.datatype.exception.DatatypeException
import com.quamelio.peak.app.model.game.datatype.SHRGameDatatype
import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCard
import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCardType
import com.quamelio.peak.app.model.rank.SHRGameRankStatus
import com.quamelio.peak.common.games.model.brainteasergame.BrainteaserGame
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.model.game.rank.SHRGameRankLevel
import com.quamelio.peak.common.util.log.PeakLog

import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OutputStream

import javax.inject.Inject
import javax.inject.Singleton

import toothpick.Lazy
import toothpick.ProvidesSingletonInScope

@Singleton
@ProvidesSingletonInScope
class GameScoreCardDatatypeV1 @Inject constructor(
        private val gameDatatype: SHRGameDatatype,
        private val gameRecordDatatype: SHRCollectionsGameRecordDatatype,
        private val brainteaserGameDatatype: BrainteaserGameDatatype)
    : Datatype<SHRGameScoreCard> {

    /**
     * Resolved only when a category card is read, so reading one before this field is injected
     * fails on the non-null assertion.
     */
    @JvmField
    @Inject
    var categoryFactoryProvider: Lazy<SHRCategoryFactory>? = null

    @Throws(DatatypeException::class)
    override fun readDatatype(stream: InputStream): SHRGameScoreCard {
        try {
            val scoreCard = SHRGameScoreCard()
            val objectInputStream = ObjectInputStream(stream)

            // Read in the writer's order: score, best score, day id, pbs, best pbs, attempt, best
            // stat, rank value, last rank-change score.
            scoreCard.score = objectInputStream.readInt()

            val bestScoreTemp: Int
            bestScoreTemp = objectInputStream.readInt()
            scoreCard.bestScore = bestScoreTemp

            val dayId: Int
            dayId = objectInputStream.readInt()
            scoreCard.dayId = dayId

            scoreCard.pbs = objectInputStream.readInt()
            scoreCard.bestPbs = objectInputStream.readInt()
            scoreCard.attempt = objectInputStream.readInt()
            scoreCard.bestStat = objectInputStream.readInt()

            scoreCard.rank = SHRGameRankLevel.getGameRankLevel(objectInputStream.readInt())
            scoreCard.lastScoreRankChange = objectInputStream.readInt()

            // An unreadable type int makes this a game card instead of failing the whole read.
            try {
                scoreCard.type = SHRGameScoreCardType.getScoreCardType(objectInputStream.readInt())
            } catch (e: IOException) {
                scoreCard.type = SHRGameScoreCardType.SHRGameScoreCardTypeGame
            }

            // A count and that many rank-change scores always follow, as writeDatatype writes them.
            val sizeArray = objectInputStream.readInt()
            PeakLog.debug(TAG, null, "Size of array list rank scores")
            for (i in 0 until sizeArray) {
                PeakLog.debug(TAG, null, "Adding one score to array list rank scores")
                scoreCard.addScoreToLastScoresForRankChanges(objectInputStream.readInt())
            }

            // Keeps at least one rank-change score: a stored count of 0 leaves the list empty, so
            // lastScoreRankChange becomes its single entry.
            if (scoreCard.lastScoresForRankChanges == null || scoreCard.lastScoresForRankChanges!!.isEmpty()) {
                PeakLog.debug(TAG, null, "Arraylist rank scores was empty, will add: " + scoreCard.lastScoreRankChange)
                scoreCard.addScoreToLastScoresForRankChanges(scoreCard.lastScoreRankChange)
            }

            // For category cards only, the category id sits between the rank-change scores and the
            // rank status, and the game is cleared so the card holds only its category.
            if (scoreCard.type === SHRGameScoreCardType.SHRGameScoreCardTypeCategory) {
                scoreCard.setGame(null)
                scoreCard.setCategory(categoryFactoryProvider!!.get().categoryForID(objectInputStream.readUTF()))
            }

            // Rank status and last rank-up day fall back to UNKNOWN and 0 when their ints cannot
            // be read.
            try {
                scoreCard.rankStatus = SHRGameRankStatus.fromValue(objectInputStream.readInt())
            } catch (e: IOException) {
                scoreCard.rankStatus = SHRGameRankStatus.UNKNOWN
            }

            try {
                scoreCard.lastRankUpDayId = objectInputStream.readInt()
            } catch (e: IOException) {
                //if not available, set last rank up to 0 (unknown)
                scoreCard.lastRankUpDayId = 0
            }

            // The nested datatypes read from this object stream, as the writer passes its own
            // object stream to them; a category card reads no game here.
            if (scoreCard.type === SHRGameScoreCardType.SHRGameScoreCardTypeGame) {
                scoreCard.game = gameDatatype.readDatatype(objectInputStream)
                scoreCard.category = null
            } else if (scoreCard.type === SHRGameScoreCardType.SHRGameScoreCardTypeBrainteaser) {
                scoreCard.game = brainteaserGameDatatype.readDatatype(objectInputStream)
                scoreCard.category = null
            }

            // Two game-record collections always close the record: best scores first, then last
            // scores.
            scoreCard.setBestScores(gameRecordDatatype.readDatatype(objectInputStream))
            scoreCard.setLastScores(gameRecordDatatype.readDatatype(objectInputStream))

            return scoreCard

        } catch (e: IOException) {
            // Any failure outside the three fallbacks above ends the read, keeping only the
            // exception message.
            throw DatatypeException(e.message)
        }

    }

    @Throws(DatatypeException::class)
    override fun writeDatatype(obj: SHRGameScoreCard?, stream: OutputStream) {
        // A null card writes nothing at all, not even the object-stream header.
        if (obj != null) {
            try {
                val objectOutputStream = ObjectOutputStream(stream)
                objectOutputStream.writeInt(obj.getScore())
                objectOutputStream.writeInt(obj.getBestScore())
                objectOutputStream.writeInt(obj.dayId)
                objectOutputStream.writeInt(obj.pbs)
                objectOutputStream.writeInt(obj.bestPbs)
                objectOutputStream.writeInt(obj.attempt)
                objectOutputStream.writeInt(obj.bestStat)
                objectOutputStream.writeInt(obj.rank.value)
                objectOutputStream.writeInt(obj.lastScoreRankChange)

                // A null type is stored as the game type value.
                if (obj.type != null) {
                    objectOutputStream.writeInt(obj.type.value)
                } else {
                    objectOutputStream.writeInt(SHRGameScoreCardType.SHRGameScoreCardTypeGame.value)
                }

                // A null list is stored as a count of 0, which the reader then replaces by
                // lastScoreRankChange.
                if (obj.lastScoresForRankChanges != null) {
                    objectOutputStream.writeInt(obj.lastScoresForRankChanges!!.size)

                    // Writes from the last index down to 0: entries [a, b, c] are written c, b, a,
                    // and the reader hands them to addScoreToLastScoresForRankChanges in that
                    // order.
                    for (i in obj.lastScoresForRankChanges!!.size - 1 downTo 0) {
                        objectOutputStream.writeInt(obj.getScoreForRankChangesAtIndex(i))
                    }
                } else {
                    objectOutputStream.writeInt(0)
                }

                // A category card always writes its category id, as the reader always reads one. A
                // null category is written as an empty id, which the category factory reads back as
                // no category.
                if (obj.type === SHRGameScoreCardType.SHRGameScoreCardTypeCategory) {
                    objectOutputStream.writeUTF(obj.getCategory()?.getId() ?: "")
                }

                // Always written, so new records carry the two fields that the reader can do
                // without.
                objectOutputStream.writeInt(obj.rankStatus.value)
                objectOutputStream.writeInt(obj.lastRankUpDayId)

                // A game card always writes its game, as the reader always reads one. A null game is
                // written as a game with an empty identifier, which the game factory reads back as
                // no game.
                if (obj.type === SHRGameScoreCardType.SHRGameScoreCardTypeGame) {
                    gameDatatype.writeDatatype(obj.game ?: SHRGame(""), objectOutputStream)
                } else if (obj.game != null && obj.type === SHRGameScoreCardType.SHRGameScoreCardTypeBrainteaser) {
                    // The cast needs a brainteaser card's game to be a BrainteaserGame, and a
                    // ClassCastException would escape without being wrapped.
                    brainteaserGameDatatype.writeDatatype(obj.game as BrainteaserGame, objectOutputStream)
                }

                gameRecordDatatype.writeDatatype(obj.bestScores, objectOutputStream)
                gameRecordDatatype.writeDatatype(obj.lastScores, objectOutputStream)

                // Pushes buffered data, including that of the nested datatypes, to the caller's
                // stream, which is not closed here.
                objectOutputStream.flush()
            } catch (e: IOException) {
                // Only IOExceptions are wrapped, and only their message is kept.
                throw DatatypeException(e.message)
            }

        }
    }

    companion object {
        private const val TAG = "GameScoreCardDatatypeV1"
    }

}
