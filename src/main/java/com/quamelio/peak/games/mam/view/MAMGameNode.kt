/*
 * Runs a matching puzzle on a grid of tiles, each carrying one layer per size, from outermost to
 * innermost. preStartGame reads the problem, fits the board to the node, prepares textures, timer,
 * board and tiles, and then generates layer signatures so that each signature appears on two
 * tiles. startGame pops the layers in and opens the first round. Taps travel from MAMBoardNode to
 * onSelectTile and then tryMatch, which compares the first two selected tiles, removes the layers
 * they share or shakes the board, reports the attempt as a finished round, and ends the game once
 * every tile is empty.
 */
package com.quamelio.peak.games.mam.view

import com.badlogic.gdx.graphics.Color
import com.quamelio.peak.common.games.utils.random.SHRRandom
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Pixmap
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.ParticleEffect
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.utils.viewport.FitViewport
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom
import com.quamelio.peak.common.games.utils.view.DPUtil
import com.quamelio.peak.common.games.utils.view.GridSize
import com.quamelio.peak.common.games.utils.view.Point
import com.quamelio.peak.common.games.utils.view.Size
import com.quamelio.peak.common.games.utils.view.height
import com.quamelio.peak.common.games.utils.view.position
import com.quamelio.peak.common.games.utils.view.size
import com.quamelio.peak.common.games.utils.view.width
import com.quamelio.peak.common.games.view.game.node.SHRGameNode
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene
import com.quamelio.peak.common.games.view.game.scene.SHRGameSceneStatus
import com.quamelio.peak.common.games.view.widget.ParticleActor
import com.quamelio.peak.common.games.view.widget.SHRTimer
import com.quamelio.peak.common.games.view.widget.shape.SHRShapeRenderer
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.games.mam.asset.MAMAssetManager
import com.quamelio.peak.games.mam.model.MAMAnalytics
import com.quamelio.peak.games.mam.model.MAMProblem
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Draws without replacement for the pools below. The list must be non-empty, because removeAt on
 * an empty list throws.
 */
private fun <T : Any> MutableList<T>.removeRandom(using: SHRRandom): T {
    return removeAt(using.nextInt(size))
}

/**
 * Plain-function form of String.toGdxColor. Both would compile to a static toGdxColor(String) on
 * the file class, so JvmName gives this one a separate JVM name to avoid a declaration clash.
 */
@JvmName("hexToGdxColor")
private fun toGdxColor(hex: String): Color = hex.toGdxColor()

/**
 * Accepts RRGGBB with an optional leading '#'. Each pair is parsed in base 16 and divided by 255,
 * for example "80" becomes 128/255 ≈ 0.502, and alpha is always 1. A wrong length fails require
 * with IllegalArgumentException, and non-hex characters make toInt(16) throw
 * NumberFormatException.
 */
private fun String.toGdxColor(): Color {
    val hex = removePrefix("#")
    require(hex.length == 6) { "Hex color must be in format RRGGBB" }

    val r = hex.substring(0, 2).toInt(16) / 255f
    val g = hex.substring(2, 4).toInt(16) / 255f
    val b = hex.substring(4, 6).toInt(16) / 255f

    return Color(r, g, b, 1f)
}

/**
 * The viewport's world size is the DPUtil screen width ratio and the screen height, each reduced
 * by the scene's window padding on both sides.
 */
class MAMGameNode(gameScene: SHRGameScene) : SHRGameNode(
    gameScene,
    FitViewport(DPUtil.getScreenWidthRatio().toFloat() - (gameScene.windowPadding.left + gameScene.windowPadding.right), Gdx.graphics.height.toFloat() - (gameScene.windowPadding.top + gameScene.windowPadding.bottom))
) {
    private lateinit var boardNode: MAMBoardNode
    private lateinit var boardSize: Size
    private lateinit var circleShape: TextureRegion
    /**
     * The last bonus shown, already rounded up to a multiple of 10. act refreshes the timer only
     * when the rounded value changes.
     */
    private var currentBonus = 0
    private lateinit var discShape: TextureRegion
    private lateinit var donutShape: TextureRegion
    private lateinit var emitter: ParticleEffect
    private lateinit var gridSize: GridSize
    private lateinit var problem: MAMProblem
    /**
     * Set by startNextRound and cleared at the end of each tryMatch. act updates the bonus only
     * while it is true.
     */
    private var roundStarted = false
    private lateinit var soundManager: MAMSoundManager
    private lateinit var timerNode: SHRTimer
    /**
     * A total taken once from the node width when sizing tiles, not a margin on each side.
     */
    private val boardSideMargin = 40f
    /**
     * The board may use at most 70% of the node height, and the tile margin is derived from this
     * limit too.
     */
    private val boardMaxHeightRelative = 0.7f
    private var scalingRatio = 1f
    private var tileMargin = Size(0f, 0f)
    /**
     * The 60dp starting value is the reference size. initializeSizeAndScale replaces it with the
     * fitted size and derives scalingRatio from it.
     */
    private var tileSize = DPUtil.dp2px(60f)
    private var tileCornerRadius = DPUtil.dp2px(4f)
    /**
     * Indexed by ColorVariant ordinal, so each list needs one entry per variant.
     */
    private val boardBackgroundColors = listOf(
        toGdxColor("#2b656e"),
        toGdxColor("#304976")
    )
    private val tileBackgroundColors = listOf(
        toGdxColor("#529ca8"),
        toGdxColor("#6c82a8")
    )
    /**
     * One row of six colors per layer, outermost layer first. problem.numberOfColors selects a
     * prefix of each row.
     */
    private val layerColors = listOf(
        listOf(
            toGdxColor("#990066"),
            toGdxColor("#BA312D"),
            toGdxColor("#16783E"),
            toGdxColor("#202A8E"),
            toGdxColor("#5519D6"),
            toGdxColor("#6A2E09")
        ),
        listOf(
            toGdxColor("#D33388"),
            toGdxColor("#F57600"),
            toGdxColor("#837F00"),
            toGdxColor("#1743F5"),
            toGdxColor("#6666FF"),
            toGdxColor("#964405")
        ),
        listOf(
            toGdxColor("#FF99C0"),
            toGdxColor("#FFCF54"),
            toGdxColor("#97C90A"),
            toGdxColor("#00DFEB"),
            toGdxColor("#8BABF1"),
            toGdxColor("#9B2FAD")
        )
    )
    /**
     * Ordered from outermost to innermost. generateTileLayers relies on the values strictly
     * decreasing, and initializeSizeAndScale rescales them before any signature is created.
     */
    private var layerSizes = listOf(
        DPUtil.dp2px(56f),
        DPUtil.dp2px(36f),
        DPUtil.dp2px(16f)
    )
    /**
     * Must match the number of rows in layerColors and entries in layerSizes, which are both
     * indexed by layer.
     */
    private val numberOfLayers = 3
    private var tiles = mutableListOf<MAMTileNode>()
    /**
     * Kept in tap order; tryMatch only compares the first two entries.
     */
    private var selectedTiles = mutableListOf<MAMTileNode>()
    private val shapeRenderer = SHRShapeRenderer()
    private var currentColorVariant = ColorVariant.defaultVariant
    private var currentShapeVariant = ShapeVariant.defaultVariant
    private val rand: SHRRandom = SHRDefaultRandom()
    /**
     * A 1x1 white texture shared by every tile for shape drawing. It is held here so that dispose
     * can free it.
     */
    private var shapeDrawerTexture: Texture
    private var shapeDrawerTextureRegion: TextureRegion

    init {
        // preStartGame casts assetManager back to MAMAssetManager, so this must stay that type.
        this.assetManager = MAMAssetManager(
            gameScene.context,
            gameScene.assetsLoadingConfig,
            gameScene.assetPackageResolver,
            gameScene.gameSession.game.identifier
        )

        // Shape drawer utils
        val pixmap = Pixmap(1, 1, Pixmap.Format.RGBA8888)
        pixmap.setColor(Color.WHITE)
        pixmap.drawRectangle(0, 0, 1, 1)
        shapeDrawerTexture = Texture(pixmap)
        // Texture(pixmap) has already uploaded the pixels, so the pixmap can be freed at once.
        pixmap.dispose()
        shapeDrawerTextureRegion = TextureRegion(shapeDrawerTexture, 0, 0, 1, 1)
    }

    /**
     * Frees the resources this node created or uses for drawing before handing off to the base
     * dispose.
     */
    override fun dispose() {
        shapeDrawerTexture.dispose()
        circleShape.texture.dispose()
        discShape.texture.dispose()
        donutShape.texture.dispose()
        shapeRenderer.dispose()

        super.dispose()
    }

    /**
     * The order is required. initializeSizeAndScale reads the problem's board size. setupBoard
     * needs boardSize, gridSize, the scaled corner radius and the three texture regions.
     * generateTiles needs the tiles from setupBoard and the rescaled layerSizes.
     */
    override fun preStartGame() {
        // Problem
        problem = MAMProblem(gameScene.initialConfiguration)

        // Sound Manager
        soundManager = MAMSoundManager(assetManager as MAMAssetManager)

        // Initialization
        initializeSizeAndScale()
        initializeTextures()
        setupParticleEffects()
        setupScore()
        setupBoard()
        setupDebugButtons()

        /// Generation
        generateTiles()
    }

    /**
     * generateTiles adds every layer at scale 0, so each one grows to 1.1 over 0.2 s and then
     * settles to 1 over 0.2 s. Input is enabled right away, not after the animation.
     */
    override fun startGame() {
        for (tile in tiles) {
            for (layer in tile.children) {
                (layer as? MAMLayerNode)?.apply {
                    addAction(
                        Actions.sequence(
                            Actions.scaleTo(1.1f, 1.1f, 0.2f, Interpolation.pow2Out),
                            Actions.scaleTo(1f, 1f, 0.2f, Interpolation.pow2In)
                        )
                    )
                }
            }
        }
        gameScene.enableUserInteraction()
        startNextRound()
    }

    override fun startNextRound() {
        // Once the scene reports the game finished, no further round is opened. The stored index
        // is what tryMatch passes to finishRound.
        if (gameScene.isGameFinished) return
        currentRoundIndex = gameScene.startNewRound()
        roundStarted = true
    }

    /**
     * The bonus is rounded up to a multiple of 10, for example 123 becomes ceil(12.3)*10 = 130
     * while 120 stays 120. The timer is updated only on a change, and not while paused or between
     * rounds. refreshScore receives the fraction currentBonus / maxBonus and whether the bonus is
     * positive.
     */
    override fun act() {
        super.act()

        if (roundStarted && gameScene.status != SHRGameSceneStatus.SHRGameSceneStatusPaused) {
            val newBonus = (ceil(gameScene.gameSession.currentBonus(assetManager.context) / 10.0) * 10).toInt()
            if (currentBonus != newBonus) {
                currentBonus = newBonus

                timerNode.updateScoreText(currentBonus)
                timerNode.refreshScore((currentBonus.toFloat() / gameScene.gameSession.maxBonus(assetManager.context)), (currentBonus > 0))
            }
        }
    }

    /**
     * Taps on empty tiles are ignored. Tapping an already selected tile adds nothing but still
     * calls tryMatch, which returns while fewer than two tiles are selected.
     */
    private fun onSelectTile(tile: MAMTileNode) {
        if (tile.isEmpty())
            return

        if (!selectedTiles.contains(tile)) {
            tile.select()
            selectedTiles.add(tile)
        }

        tryMatch()
    }

    private fun tryMatch() {
        // A single selection waits for a second tap.
        if (selectedTiles.size < 2)
            return

        val t1 = selectedTiles[0]
        val t2 = selectedTiles[1]

        // The first selected tile has no layers left
        if (t1.isEmpty()) {
            // An emptied tile can stay first in the list after a match (see the select(true)
            // branch below). Dropping it here makes the tile just tapped the first of a new pair
            // without counting an attempt.
            selectedTiles.removeAt(0).deselect()
            return
        }

        // Debug
        if (gameScene.isDev) {
            // Development builds only: logs the signature of each layer that has not been removed,
            // for both compared tiles.
            PeakLog.debug(TAG, null, "tryMatch")

            PeakLog.debug(TAG, null, "    t1:")
            for (layer in t1.children.filter { it is MAMLayerNode && !it.isRemoved }) {
                if (layer is MAMLayerNode) {
                    PeakLog.debug(TAG, null,
                                        "        ${layer.signature.color}" +
                                        ", " + "${layer.signature.size}" +
                                        ", " + layer.signature.shape.name
                                    )
                }
            }

            PeakLog.debug(TAG, null, "    t2:")
            for (layer in t2.children.filter { it is MAMLayerNode && !it.isRemoved }) {
                if (layer is MAMLayerNode) {
                    PeakLog.debug(TAG, null,
                                "        ${layer.signature.color}" +
                                ", " + "${layer.signature.size}" +
                                ", " + layer.signature.shape.name
                    )
                }
            }
        }

        // Match
        val matches = t1.matchingLayers(t2)
        // Any layer returned by matchingLayers counts as a match; zero shared layers means a wrong
        // attempt.
        val isMatch = matches.isNotEmpty()

        // Stat
        val stat = SHRGameSessionCustomData().apply {
            problem = this@MAMGameNode.problem.toMap()
            this.stat = matches.size
            statType = SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeAttempt
            customAnalytics = MAMAnalytics(this.stat).toMap()
        }

        if (isMatch) {
            // Valid selection
            soundManager.playCorrectSound()

            for ((i, layer) in matches.withIndex()) {
                // Removal is staggered by 0.2 s per match: three shared layers leave both tiles at
                // 0, 0.2 and 0.4 s.
                t1.removeLayer(layer, i * 0.2f)
                t2.removeLayer(layer, i * 0.2f)
            }

            // Spawn elimination animation on the selected tiles
            for (t in selectedTiles) {
                ParticleActor(emitter).apply {
                    // The name lets the completion loop below skip tiles that already received a
                    // burst.
                    this.name = "particleEffect"
                    removeOnCompletion()
                    setScale(this@MAMGameNode.scalingRatio * 0.5f)
                    setPosition(t.width * 0.5f, t.height * 0.5f)
                }.also {
                    t.addActor(it)
                }
            }

            // The first tile leaves the selection. The second becomes the first, so the player can
            // chain a match from it.
            selectedTiles.removeAt(0).apply {
                deselect()
            }
            selectedTiles.firstOrNull()?.run {
                if (isEmpty())
                    // If the surviving tile reports empty, it is selected again with true and
                    // stays in the list; the empty-first check above drops it on the next tap.
                    select(true)
            }

        } else {
            // Invalid selection
            soundManager.playWrongSound()

            // The bar is tinted for the error and restored by the shake's completion.
            timerNode.changeBarColorTo(Color(255f / 255f, 45f / 255f, 85f / 255f, 1f))
            // The same completion is passed to both shakeNode calls, so the revert runs once for
            // each shaken node.
            shake(2, 10f, 10f, 0.075f) {
                timerNode.revertBarToOriginalColor()
            }

            // Deselect all selected tiles
            for (t in selectedTiles) {
                t.deselect()
            }
            // A wrong pair clears the whole selection, so the next tap starts fresh.
            selectedTiles.clear()
        }

        // The game ends when every tile is empty.
        val isGameCompleted = tiles.all { it.isEmpty() }

        if (isGameCompleted) {
            // Score
            stat.customScore = gameScene.gameSession.currentBonus(assetManager.context)

            // Hide timer
            timerNode.remove()
        }

        // Finish round
        val screenCenter = if (!isMatch || isGameCompleted)
            // A point at the screen center is passed for wrong attempts and the final one;
            // ordinary matches pass null.
            Point(
                this.size.width * 0.5f,
                this.size.height * 0.5f
            )
        else
            null
        gameScene.finishRound(currentRoundIndex, isMatch, stat, screenCenter, true)
        // Stops act's bonus updates until startNextRound runs again.
        roundStarted = false

        // Game completed
        if (isGameCompleted) {
            gameScene.disableUserInteraction()

            soundManager.playGameCompletedSound()

            // Particle animation
            for (t in tiles) {
                // Tiles that already got a burst from the final match are skipped, so no tile gets
                // two.
                if (t.children.any { it.name == "particleEffect" })
                    continue
                
                ParticleActor(emitter).apply {
                    removeOnCompletion()
                    setScale(this@MAMGameNode.scalingRatio * 0.75f)
                    setPosition(t.width * 0.5f, t.height * 0.5f)
                }.also {
                    t.addActor(it)
                }
            }
            
            // Deselect tiles
            for (t in selectedTiles) {
                t.deselect()
            }
            selectedTiles.clear()

            // Finish game
            addAction(Actions.sequence(
                Actions.delay(max(max(max(0, matches.size - 1) * 0.2f, 0.35f), 1.5f)),
                Actions.run {
                    gameScene.finishGameAndSession()
                }
            ))
        }

        // Start new round
        else {
            // A non-final attempt immediately opens the next round.
            startNextRound()
        }
    }

    /**
     * Builds a per-layer signature pool in which each signature appears twice, distributes the
     * pools into one three-layer list per tile, and attaches them to tiles by index. Both checks
     * only log a warning for any signature that occurs exactly once; they do not repair it.
     */
    private fun generateTiles() {
        // Initalize sizeLayers
        val sizeLayers = generateSizeLayers()
        
        // Debug
        // ---- 1. Each item repeated twice
        // ---- 2. Shuffled
        sizeLayers.flatten().filter {
            // Counts equal signatures by a nested scan, which is quadratic in the pool size. That
            // is acceptable only because boards are small.
            sizeLayers.flatten().filter { other -> it == other }.size == 1
        }.also {
            if (it.isNotEmpty()) {
                PeakLog.warning(TAG, null, "There are sizeLayers with no match: " + it)
            }
        }

        // Create tileLayers
        val tileLayers = generateTileLayers(sizeLayers)

        // Add layer nodes
        for ((i, t) in tiles.withIndex()) {
            for ((s, layer) in tileLayers[i].withIndex()) {
                // s is the layer index, so layer 0 (outermost) is added first. Scale 0 hides every
                // layer until startGame's pop animation.
                t.addLayer(layer, s).apply {
                    setScale(0f)
                }
            }
        }

        // Debug
        tileLayers.flatten().filter {
            tileLayers.flatten().filter { other -> it == other }.size == 1
        }.also {
            if (it.isNotEmpty()) {
                PeakLog.warning(TAG, null, "There are tileLayers with no match: " + it)
            }
        }
    }

    /**
     * For a hypothetical areaSize of 12, forSelection is 6, so each layer list holds 12 entries: 6
     * distinct signatures, each twice, shuffled. Every signature on layer l uses size
     * layerSizes[l], so layers never match across positions.
     */
    private fun generateSizeLayers(): MutableList<MutableList<LayerSignature>> {
        val forSelection = gridSize.areaSize / 2
        val colorPool = mutableListOf<MutableList<Color>>()
        val shapePool = mutableListOf<MutableList<LayerShape>>()

        // Initial config
        val sizeLayers = mutableListOf<MutableList<LayerSignature>>().also{
            for (l in 0 until numberOfLayers) {
                it.add(mutableListOf())
            }
        }

        // Add
        for (l in 0 until numberOfLayers) {
            for (x in 0 until forSelection) {
                val signature = LayerSignature(
                    color = randomColorForLayer(colorPool, l),
                    size = layerSizes[l],
                    shape = randomShapeForLayer(shapePool, l)
                )
                for (y in 0 until 2) {
                    // Adding each signature twice guarantees it a partner somewhere on the board.
                    sizeLayers[l].add(signature)
                }
            }
            rand.shuffle(sizeLayers[l])
        }

        return sizeLayers
    }

    private fun randomColorForLayer(colorPool: MutableList<MutableList<Color>>, layerIndex: Int): Color {
        if (colorPool.isEmpty()) {
            for (l in 0 until numberOfLayers) {
                colorPool.add(mutableListOf())
            }
        }

        if (colorPool[layerIndex].isEmpty())
            // A pool is refilled only when empty, so colors cycle before repeating. For example,
            // numberOfColors 4 and 6 signatures give 4 distinct colors, then 2 drawn from the
            // refilled pool. A value of 0 or less uses all six colors, and any value above six
            // also yields six because take stops at the list end.
            colorPool[layerIndex] = if (this.problem.numberOfColors <= 0)
                this.layerColors[layerIndex].toMutableList()
            else
                this.layerColors[layerIndex].take(this.problem.numberOfColors).toMutableList()

        return colorPool[layerIndex].removeRandom(rand)
    }

    private fun randomShapeForLayer(shapePool: MutableList<MutableList<LayerShape>>, layerIndex: Int): LayerShape {
        if (shapePool.isEmpty()) {
            for (l in 0 until numberOfLayers) {
                shapePool.add(mutableListOf())
            }
        }

        if (shapePool[layerIndex].isEmpty())
            // Every run of three draws on a layer uses each LayerShape once before any shape
            // repeats.
            shapePool[layerIndex] = LayerShape.entries.toMutableList()

        return shapePool[layerIndex].removeRandom(rand)
    }

    /**
     * Forced pairs come first, triple pairs then double pairs, and each produces two tiles sharing
     * that many layers. If the requested pairs exceed areaSize / 2, none are forced and every tile
     * is random. Missing layers are then filled in and tiles added until the grid is full, all
     * drawing from the same pools. With an even area, each layer pool starts with areaSize entries
     * and every tile takes one per layer, so the pools run out exactly when the grid is full.
     */
    private fun generateTileLayers(sizeLayers: List<MutableList<LayerSignature>>): MutableList<MutableList<LayerSignature>> {
        val minimumDoublePairs = this.problem.minDoublePairs
        val minimumTriplePairs = this.problem.minTriplePairs

        val numberOfAvailablePairs = this.gridSize.areaSize / 2
        val tilesLayers = mutableListOf<MutableList<LayerSignature>>()

        // For example, an area of 12 allows 6 pairs; 2 double plus 3 triple pairs is 5 and fits.
        if (minimumDoublePairs + minimumTriplePairs <= numberOfAvailablePairs) {
            // Triple matches
            var remainingTripleMatches = minimumTriplePairs
            if (remainingTripleMatches > 0) {
                while (true) {
                    // A null result exits the loop early, so fewer pairs than requested may be
                    // forced.
                    tilesLayers.addAll(generateTilesWithNumberOfMatches(sizeLayers, 3) ?: break)
                    remainingTripleMatches -= 1
                    if (remainingTripleMatches <= 0)
                        break
                }
            }

            // Double matches
            var remainingDoubleMatches = minimumDoublePairs
            if (remainingDoubleMatches > 0) {
                while (true) {
                    tilesLayers.addAll(generateTilesWithNumberOfMatches(sizeLayers, 2) ?: break)
                    remainingDoubleMatches -= 1
                    if (remainingDoubleMatches <= 0)
                        break
                }
            }
        }
        else {
            PeakLog.warning(TAG, null, "minDoublePairs + minTriplePairs (${minimumDoublePairs + minimumTriplePairs}) is greater than " +
                    "the number of available pairs on the board (${numberOfAvailablePairs}). Tile layers " +
                    "will be random instead.")
        }

        // Fill up every tile
        for (i in 0 until tilesLayers.size) {
            for (l in 0 until numberOfLayers) {
                // A forced tile holds signatures only for its chosen layers, stored in layer
                // order, and this inserts each missing one at its index. For [sig0, sig2]: at l =
                // 1, sig2's size is below layerSizes[1], so a layer-1 signature is inserted; at l
                // = 2 the list is [sig0, new, sig2] and nothing is added. This check works only
                // because layerSizes strictly decreases.
                if (l == tilesLayers[i].size || tilesLayers[i][l].size < layerSizes[l])
                    tilesLayers[i].add(l, sizeLayers[l].removeRandom(rand))
            }
        }

        // Add up to a full grid (area size)    
        while (true) {
            if (tilesLayers.size >= gridSize.areaSize)
                break

            val layers = mutableListOf<LayerSignature>()
            for (l in 0 until numberOfLayers)
                // Each extra tile takes one random signature per layer, outermost first.
                layers.add(sizeLayers[l].removeRandom(rand))
            tilesLayers.add(layers)

        }

        // Shuffling places forced pairs at random positions instead of at the start of the tile
        // list.
        rand.shuffle(tilesLayers)

        return tilesLayers
    }

    /**
     * Takes numberOfMatches distinct layers and, for each one, removes the first equal pair from
     * that layer's pool, putting one copy on each of two new tile lists. Returns null for a count
     * outside 2..3, for fewer layers than requested, or when a chosen layer has no equal pair
     * left.
     */
    private fun generateTilesWithNumberOfMatches(
        sizeLayers: List<MutableList<LayerSignature>>,
        numberOfMatches: Int
    ): MutableList<MutableList<LayerSignature>>? {
        // Draws layer indices without replacement, capped at numberOfLayers.
        fun pickDistinctLayerIndices(count: Int): MutableList<Int> {
            val allLayers = (0 until numberOfLayers).toMutableList()
            val randomLayers = mutableListOf<Int>()

            for (i in 0 until minOf(count, numberOfLayers)) {
                randomLayers.add(allLayers.removeRandom(rand))
            }
            return randomLayers
        }

        // Scans i in ascending order and returns the first j > i whose signature equals the one at
        // i, or null when every signature in the list is distinct.
        fun firstEqualPairIndices(list: List<LayerSignature>): Pair<Int, Int>? {
            for (i in list.indices) {
                for (j in list.indices) {
                    if (j > i && list[i] == list[j]) {
                        return Pair(i, j)
                    }
                }
            }
            return null
        }

        // Only pairs of two or three matching layers are supported
        if (numberOfMatches < 2 || numberOfMatches > 3) {
            return null
        }

        val selectedLayers = pickDistinctLayerIndices(numberOfMatches)
        if (selectedLayers.size != numberOfMatches) {
            return null
        }

        val temp = mutableListOf<Pair<Int, Pair<LayerSignature, LayerSignature>>>()
        for (x in selectedLayers) {
            val indices = firstEqualPairIndices(sizeLayers[x]) ?: return null

            temp.add(Pair(
                x,
                Pair(
                    sizeLayers[x].removeAt(max(indices.first, indices.second)),
                    sizeLayers[x].removeAt(min(indices.first, indices.second))
                )
            ))
        }

        // Sorting puts each tile list in layer order, which the fill step in generateTileLayers
        // relies on.
        temp.sortBy { it.first }

        return mutableListOf<MutableList<LayerSignature>>().apply {
            add(temp.map { it.second.first }.toMutableList())
            add(temp.map { it.second.second }.toMutableList())
        }
    }

    /**
     * Must run once per game, because it multiplies layerSizes and tileCornerRadius in place. It
     * assumes positive board dimensions. Example: width 1000, height 1600, board 4x5. The margin
     * is min(1000, 1120) / 128 = 7.8125. Width gives (1000 - (40 + 31.25)) / 4 - 7.8125 = 224.375,
     * and height gives (1120 - 39.0625) / 5 - 7.8125 = 208.375. Tiles are therefore 208.375, and
     * the board is 4 * 208.375 + 4 * 7.8125 + 7.8125 = 872.5625 wide.
     */
    private fun initializeSizeAndScale() {
        // Inital tile size
        val originalTileSize = tileSize

        // Margins
        val tileMarginSize = min(this.width, this.height * boardMaxHeightRelative) / 128
        tileMargin = Size(tileMarginSize, tileMarginSize)

        // Tentative tile size
        // ---- w
        val tentativeTileSizeW = (this.width - (boardSideMargin + (tileMargin.w * problem.boardWidth))) / problem.boardWidth - tileMargin.w
        // ---- h
        val tentativeTileSizeH = (this.height * this.boardMaxHeightRelative - problem.boardHeight * tileMargin.h) / problem.boardHeight - tileMargin.h

        // Scale
        tileSize = min(tentativeTileSizeW, tentativeTileSizeH)
        scalingRatio = tileSize / originalTileSize

        // Layer and tile corner radius
        layerSizes = layerSizes.map { it * scalingRatio }
        tileCornerRadius *= scalingRatio

        // sizeBoard
        // ---- w
        val newSizeW = problem.boardWidth * tileSize + problem.boardWidth * tileMargin.w + tileMargin.w
        // ---- h
        val newSizeH = problem.boardHeight * tileSize + problem.boardHeight * tileMargin.h + tileMargin.h
        // ---- store
        boardSize = Size(newSizeW, newSizeH)

        // gridSize
        gridSize = GridSize(problem.boardWidth, problem.boardHeight)
    }

    /**
     * Looks the textures up by the same paths MAMAssetManager queues. Linear filtering keeps the
     * rings smooth when drawn at the scaled tile size.
     */
    private fun initializeTextures() {
        // Circle
        (assetManager.get("drawable/mam_circle.png") as Texture).also { texture ->
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear)
            this.circleShape = TextureRegion(texture)
        }

        // Disc
        (assetManager.get("drawable/mam_disc.png") as Texture).also { texture ->
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear)
            this.discShape = TextureRegion(texture)
        }

        // Donut
        (assetManager.get("drawable/mam_donut.png") as Texture).also { texture ->
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear)
            this.donutShape = TextureRegion(texture)
        }
    }

    /**
     * Scales the first emitter's particle size and velocity by (width / 10) / 100, which is width
     * / 1000; for example, a width of 800 gives 0.8. Other emitters in the effect keep their
     * values.
     */
    private fun setupParticleEffects() {
        // Explode
        emitter = assetManager.get("particles/WhiteExplode.p", ParticleEffect::class.java).also { emitter ->
            val size = this.width / 10f
            val factor = 100f

            // xScale
            emitter.emitters[0].xScale.setHigh(emitter.emitters[0].xScale.highMax * (size / factor))
            emitter.emitters[0].xScale.setLow(emitter.emitters[0].xScale.lowMax * (size / factor))

            // yScale
            emitter.emitters[0].yScale.setHigh(emitter.emitters[0].yScale.highMax * (size / factor))
            emitter.emitters[0].yScale.setLow(emitter.emitters[0].yScale.lowMax * (size / factor))

            // velocity
            emitter.emitters[0].velocity.setHigh(emitter.emitters[0].velocity.highMax * (size / factor))
            emitter.emitters[0].velocity.setLow(emitter.emitters[0].velocity.lowMax * (size / factor))
        }
    }

    private fun setupScore() {
        timerNode = SHRTimer(
            assetManager,
            this.width - 40,
            SHRTimer.SHRTimerStyle.ROUNDED_CORNERS
        ).also {
            // The timer is width minus 40, placed at x = 20, leaving 20 on each side. shake
            // recomputes this same position as its resting point.
            it.changeBackgroundColorTo(Color(0f, 0f, 0f, 0.4f))
            it.changeBarBackgroundColorTo(Color(0f, 0f, 0f, 0.2f))
            this.addActor(it)
            it.position = Vector2(
                20f,
                this.height - (gameScene.hudHeight + it.height * 0.25f)
            )
            // Set after addActor, because libGDX applies a z-index only to an actor that already
            // has a parent.
            it.zIndex = 2
        }
    }

    /**
     * Centres the board in the node and lays out one tile per grid cell. The board's click
     * callback is the only entry point for tile selection.
     */
    private fun setupBoard() {
        boardNode = MAMBoardNode(
            shapeRenderer = shapeRenderer,
            backgroundColor = boardBackgroundColors[currentColorVariant.ordinal],
            size = boardSize,
            cornerRadius = tileCornerRadius
        ) {
            onSelectTile(it)
        }
        boardNode.position = Vector2(
            this.width * 0.5f - boardSize.w * 0.5f,
            this.height * 0.5f - boardSize.h * 0.5f
        )
        this.addActor(boardNode)

        // Factory things
        val tileBackgroundColor = tileBackgroundColors[currentColorVariant.ordinal]
        // Maps each LayerShape to the texture region its layer is drawn with.
        val shapesMap = mapOf(
            LayerShape.CIRCLE to circleShape,
            LayerShape.FILLED_CIRCLE to discShape,
            LayerShape.THICK_CIRCLE to donutShape
        )

        // Tiles
        for (y in 0 until gridSize.c) {
            for (x in 0 until gridSize.r) {
                // The offset is measured from the board centre. With gridSize.r = 4, tile 100 and
                // margin 10, x = 0 gives 0 - 20 + 5 - 200 = -215, and adding half of a 450 board
                // gives 10, one margin from the left edge. x = 3 gives 340, ending at 440.
                val tileX = ((x * tileSize + x * tileMargin.w) - ((gridSize.r * tileMargin.w) / 2f ) + tileMargin.w / 2f)
                    .let { val width = gridSize.r * tileSize

                        it - width / 2f
                    }
                val tileY = ((y * tileSize + y * tileMargin.h) - ((gridSize.c * tileMargin.h) / 2f ) + tileMargin.h / 2f)
                    .let { val height = gridSize.c * tileSize

                        it - height / 2f
                    }

                MAMTileNode(
                    shapeRenderer = shapeRenderer,
                    shapeTextureRegions = shapesMap,
                    boardColor = boardBackgroundColors[currentColorVariant.ordinal],
                    backgroundColor = tileBackgroundColor,
                    size = tileSize,
                    cornerRadius = tileCornerRadius,
                    shapeVariant = currentShapeVariant,
                    shapeDrawerTextureRegion = shapeDrawerTextureRegion,
                    scalingRatio = scalingRatio
                ).also {
                    it.name = "tile"
                    // Adding half the board size converts the centred offsets into board-local
                    // coordinates.
                    it.position = Vector2(
                        tileX + boardNode.size.x * 0.5f,
                        tileY + boardNode.size.y * 0.5f
                    )
                    this.boardNode.addActor(it)
                    this.tiles.add(it)
                }
            }
        }
    }

    private fun setupDebugButtons() {
        // Development builds only. Each button swaps a variant and relabels itself with the new
        // value.
        if (gameScene != null && gameScene.isDev) {
            MAMDebugButton(
                assetManager = gameScene.assetManager,
                text = "Toggle Colors (${if (currentColorVariant == ColorVariant.VARIANT_A) "A" else "B"})",
                onClick = { button ->
                    // Swap variant
                    val variant = when (currentColorVariant) {
                        ColorVariant.VARIANT_A -> ColorVariant.VARIANT_B
                        ColorVariant.VARIANT_B -> ColorVariant.VARIANT_A
                    }
                    this.currentColorVariant = variant
                    button.text = ("Toggle Colors (${if (variant == ColorVariant.VARIANT_A) "A" else "B"})")

                    // Board colors
                    val backgroundColor = boardBackgroundColors[currentColorVariant.ordinal]
                    val tileBackgroundColor = tileBackgroundColors[currentColorVariant.ordinal]
                    boardNode.backgroundColor = backgroundColor
                    boardNode.children?.forEach { actor ->
                        (actor as? MAMTileNode)?.apply {
                            boardColor = backgroundColor
                            this.backgroundColor = tileBackgroundColor
                        }
                    }
                }
            ).also {
                it.setPosition(
                    DPUtil.dp2px(10f),
                    DPUtil.dp2px(35f)
                )
                val width = this.width * 0.5f - DPUtil.dp2px(15f)
                val height = DPUtil.dp2px(50f)
                it.setSize(
                    width,
                    height
                )
                this.addActor(it)
            }

            MAMDebugButton(
                assetManager = gameScene.assetManager,
                text = "Toggle Shapes (${if (currentShapeVariant != ShapeVariant.VARIANT_A) "B" else "A"})",
                onClick = { button ->
                    // Swap variant
                    val variant = when (currentShapeVariant) {
                        ShapeVariant.VARIANT_A -> ShapeVariant.VARIANT_B
                        ShapeVariant.VARIANT_B -> ShapeVariant.VARIANT_A
                    }
                    this.currentShapeVariant = variant
                    button.text = ("Toggle Shapes (${if (variant == ShapeVariant.VARIANT_A) "A" else "B"})")

                    // Board tiles
                    boardNode.children?.forEach { tile ->
                        (tile as? MAMTileNode)?.apply {
                            // Each tile receives the new shape variant through its own
                            // shapeVariant property.
                            shapeVariant = this@MAMGameNode.currentShapeVariant
                        }
                    }
                }
            ).also {
                it.setPosition(
                    this.width * 0.5f + DPUtil.dp2px(5f),
                    DPUtil.dp2px(35f)
                )
                val width = this.width * 0.5f - DPUtil.dp2px(15f)
                val height = DPUtil.dp2px(50f)
                it.setSize(
                    width,
                    height
                )
                this.addActor(it)
            }
        }
    }

    /**
     * Shakes both the timer and the board from their layout positions, using the same formulas as
     * setupScore and setupBoard. Because it does not use their current positions, a shake started
     * during another does not drift.
     */
    private fun shake(
        times: Int,
        x: Float,
        y: Float,
        frequency: Float,
        completion: (() -> Unit)? = null
    ) {
        shakeNode(
            timerNode,
            Vector2(
                20f,
                this.height - (gameScene.hudHeight + timerNode.height * 0.25f)
            ),
            times, x, y, frequency,
            completion
        )

        shakeNode(
            boardNode,
            Vector2(
                this.width * 0.5f - boardSize.w * 0.5f,
                this.height * 0.5f - boardSize.h * 0.5f
            ),
            times, x, y, frequency,
            completion
        )
    }

    private fun shakeNode(
        node: Group,
        initialPosition: Vector2,
        times: Int,
        x: Float,
        y: Float,
        frequency: Float,
        completion: (() -> Unit)? = null
    ) {
        // Snapping to the resting position first makes each shake start from rest.
        node.position = initialPosition

        val action = Actions.sequence()
        for (i in 0 until times) {
            // node.position is read while the sequence is built, so every step is offset from the
            // resting position; with x = 10 the offset is rand.nextInt(10) - 5. frequency is used
            // as the duration of each step.
            action.addAction(
                Actions.moveTo(
                    node.position.x + rand.nextInt(x.toInt()) - x / 2,
                    node.position.y + rand.nextInt(y.toInt()) - y / 2,
                    frequency
                )
            )
        }

        completion?.also {
            action.addAction(Actions.run(completion))
        }

        // The completion runs before the final snap back to the resting position.
        node.addAction(Actions.sequence(
            action,
            Actions.run {
                node.position = initialPosition
            }
        ))
    }
    companion object {
        private const val TAG = "MAMGameNode"
    }
}
