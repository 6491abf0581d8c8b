/*
 * Builds domain brainteaser groups from a raw JSON resource. Gson reads the file into
 * configuration entities, and each group entity is matched to its game through the mapper. Each
 * brainteaser's text, content, answers and level are then resolved against app resources. The game
 * found for each group supplies the categories, default level and rounds count. An unknown level,
 * an unknown content type or a missing game aborts the whole load with an exception.
 */
package com.quamelio.peak.app.data.brainteasers.parser

import android.content.Context
import android.graphics.Color

import com.quamelio.peak.app.data.brainteasers.game.BrainteaserToGameMapper
import com.quamelio.peak.brainteasers.model.Brainteaser
import com.quamelio.peak.brainteasers.model.BrainteaserCategory
import com.quamelio.peak.brainteasers.rules.BrainteaserGroup
import com.quamelio.peak.brainteasers.rules.BrainteaserLevelGroup
import com.quamelio.peak.brainteasers.rules.SingleBrainteaserGroup
import com.quamelio.peak.common.android.util.extensions.getDrawableResId
import com.quamelio.peak.common.android.util.extensions.getRawResId
import com.quamelio.peak.common.android.util.extensions.getString
import com.quamelio.peak.data.brainteasers.parser.model.BrainteaserConfiguration
import com.quamelio.peak.data.brainteasers.parser.model.BrainteaserEntity
import com.quamelio.peak.data.brainteasers.parser.model.BrainteaserGroupEntity
import com.quamelio.peak.data.brainteasers.parser.model.ContentEntity
import com.quamelio.peak.data.brainteasers.types.BrainteaserContentType
import com.google.gson.Gson
import com.google.gson.JsonParseException

import javax.inject.Inject

class BrainteaserConfigurationParser @Inject constructor(
    private val context: Context
) {
    fun loadConfigurationFile(
        fileRawId: Int,
        mapper: BrainteaserToGameMapper
    ): List<BrainteaserGroup> {
        val gson = Gson()
        // use closes the reader after parsing, and the !! throws if Gson returns null, for example
        // on an empty file. The result is mapped directly, so BrainteaserConfiguration iterates
        // over group entities.
        return context.resources.openRawResource(fileRawId).bufferedReader().use { reader ->
            gson.fromJson(
                reader,
                BrainteaserConfiguration::class.java
            )!!
        }
            .map { group ->
                parseConfigGroupToDomain(group, mapper)
            }
    }

    private fun parseConfigGroupToDomain(
        group: BrainteaserGroupEntity,
        mapper: BrainteaserToGameMapper
    ): BrainteaserGroup {
        // The game is looked up first so that every brainteaser in the group shares its
        // categories; a missing game throws here.
        val game = mapper.toGame(group.identifier)
        // Exactly one entry yields a single group. Zero or several entries take the level-group
        // branch, so an empty list also ends up there.
        return if (group.brainteasers.size == 1) {
            SingleBrainteaserGroup(
                group.identifier,
                parseBrainteaserEntityToBrainteaser(group.brainteasers.first(), game.categories)
            )
        } else {
            BrainteaserLevelGroup(
                group.identifier,
                group.brainteasers.map {
                    parseBrainteaserEntityToBrainteaser(it, game.categories)
                },
                Brainteaser.Level.fromDifficulty(game.defaultLevel),
                game.roundsCount
            )
        }
    }

    private fun parseBrainteaserEntityToBrainteaser(
        entity: BrainteaserEntity,
        categories: List<String>
    ): Brainteaser<*> {
        return Brainteaser(
            toResolvedString(entity.question),
            parseContentType(entity.content),
            entity.answers.map {
                Brainteaser.Answer(
                    toResolvedString(it.potentialAnswer),
                    it.isCorrect
                )
            },
            BrainteaserCategory(categories),
            parseBrainteaserLevel(entity.level)
        )
    }

    /**
     * Treats UNKNOWN from fromName as a configuration error, so an unrecognised level name stops
     * parsing instead of producing an unlevelled brainteaser.
     */
    private fun parseBrainteaserLevel(levelName: String): Brainteaser.Level {
        val level = Brainteaser.Level.fromName(levelName)
        return if (level != Brainteaser.Level.UNKNOWN) {
            level
        } else {
            throw IllegalArgumentException("[$levelName] is not recognised as level, ensure configuration file is correct")
        }
    }

    /**
     * Matches the contentType string exactly. For lottieVideo the same content name also selects a
     * drawable with the not_started_illu_ prefix. For example, content intro needs both a raw
     * resource intro and a drawable not_started_illu_intro. Text colors go through
     * Color.parseColor, which throws on an unparseable color string.
     */
    private fun parseContentType(contentEntity: ContentEntity): BrainteaserContentType {
        return when (contentEntity.contentType) {
            "lottieLoop" -> BrainteaserContentType.LottieLoopAnimation(
                context.getRawResId(contentEntity.content)
            )
            "lottieVideo" -> BrainteaserContentType.LottieVideoAnimation(
                context.getRawResId(contentEntity.content),
                context.getDrawableResId(
                    "not_started_illu_${contentEntity.content}"
                )
            )
            "text" -> BrainteaserContentType.Text(
                toResolvedString(contentEntity.content),
                Color.parseColor(contentEntity.color)
            )
            else -> throw JsonParseException("Could not find known contentType $contentEntity")
        }
    }

    /**
     * Questions, answers and text content from the file all pass through this context extension
     * before they reach the domain model.
     */
    private fun toResolvedString(text: String): String = context.getString(text)
}
