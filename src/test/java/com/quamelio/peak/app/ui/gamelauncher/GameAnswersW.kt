/*
 * Reads the WAL node's private word and keyboard lists by reflection and taps one key a call
 * through the multiplexer. The test calls it each frame step, so a word fills one letter at a
 * time.
 */
package com.quamelio.peak.app.ui.gamelauncher

import com.badlogic.gdx.InputMultiplexer
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.quamelio.peak.common.games.view.game.node.SHRBaseGameNode
import com.quamelio.peak.games.wal.model.WALKeyboard
import com.quamelio.peak.games.wal.model.WALWord
import com.quamelio.peak.games.wal.view.WALGameNode

/**
 * Right answers for WAL (random touches spell no word): on the selected word's keyboard, the key of its first open
 * letter, given through the scene's input. Returns false for the other games.
 */
object GameAnswersW {

    /**
     * Returns true for any WAL node even when no key is tapped, so the test's random touches never
     * reach WAL.
     */
    fun answer(node: SHRBaseGameNode<*>, input: InputMultiplexer): Boolean {
        if (node !is WALGameNode) return false
        val words = node.get<List<WALWord>>("words") ?: return true
        val keyboards = node.get<List<WALKeyboard>>("keyboards") ?: return true
        val word = words.firstOrNull { it.isSelected && !it.isComplete } ?: return true
        // An index beyond the list or a hidden keyboard gives no tap.
        val keyboard = keyboards.getOrNull(word.keyboardIdx)?.takeIf { !it.isHidden } ?: return true
        val letter = word.letters.firstOrNull { !it.preset && !it.guessed } ?: return true
        // Selected keys are skipped, so a repeated letter takes another key.
        val key = keyboard.letterSprites.firstOrNull { !it.isSelected && it.letter == letter.letter } ?: return true
        tap(input, key)
        Thread.sleep(50)
        return true
    }

    private fun tap(input: InputMultiplexer, actor: Actor) {
        // The key must be on a stage here.
        val at = actor.stage.stageToScreenCoordinates(actor.localToStageCoordinates(Vector2(actor.width / 2, actor.height / 2)))!!
        input.touchDown(at.x.toInt(), at.y.toInt(), 0, 0)
        input.touchUp(at.x.toInt(), at.y.toInt(), 0, 0)
    }

    /**
     * Reads only fields declared on the object's own class; a missing name throws rather than
     * returning null.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.get(name: String): T? =
        javaClass.getDeclaredField(name).let { it.isAccessible = true; it.get(this) as T? }
}
