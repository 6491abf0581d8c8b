package com.quamelio.peak.games.whu.sprites;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.utils.view.Index;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.widget.ParticleActor;
import com.quamelio.peak.games.whu.asset.WHUAssetManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Particles that appear if you found a word
 */
public class WHUGridParticlesActor extends Group {

    protected ParticleEffect particleEffect;

    public WHUGridParticlesActor(float boardSize, WHUAssetManager assetManager) {
        super();
        // AssetManager.get throws if the effect is not loaded yet, so loading must finish before
        // construction.
        this.particleEffect = assetManager.get("particles/WHUParticle.p", ParticleEffect.class);
        setSize(boardSize, boardSize);
        setTouchable(Touchable.disabled);
    }

    /**
     * Particles around the word found
     * @param start the starting cell of the word
     * @param end the ending cell of the word
     * @param cellSize the size of a cell
     */
    public void animateWordFound(Index start, Index end, float cellSize) {
        List<Point> particlesPos = getParticlePositions(start, end, cellSize);
        // Uses the same 0.221 s spread as the grid's found-word colouring, so the particles keep
        // pace with the letters. An empty list gives Infinity here but creates no actors.
        float delayStep = 0.221f / particlesPos.size();
        float delay = 0f;
        for (Point pos : particlesPos) {
            ParticleActor actor = new ParticleActor(particleEffect, true);
            actor.setPosition(pos.x, pos.y);
            // Scales relative to an 85-unit cell, e.g. a 60 cell gives 60/85 ≈ 0.71 of the
            // effect's scale.
            actor.setScale(actor.getScaleX() * cellSize / 85.0f);
            actor.removeOnCompletion();
            addActor(actor);
            actor.addAction(Actions.delay(delay, Actions.run(actor::start)));
            delay += delayStep;
        }
    }

    /**
     *  Get the position of the particles
     * @param start the starting cell of the word
     * @param end the ending cell of the word
     * @param cellSize the size of a cell
     */
    private List<Point> getParticlePositions(Index start, Index end, float cellSize) {
        List<Point> positions = new ArrayList<>();
        // This is the same walk from start to end as WHUGridActor.getLetterLabels. The two must
        // stay in step for the particles to match the letters.
        if (start.i == end.i) { // horizontal
            int i = start.i;
            boolean forward = start.j < end.j;
            int j = start.j;
            while (forward ? j <= end.j : j >= end.j) {
                positions.add(calculatePosition(new Index(i, j), cellSize));
                j = forward ? j + 1 : j - 1;
            }
        } else if (start.j == end.j) { // vertical
            int j = start.j;
            boolean forward = start.i < end.i;
            int i = start.i;
            while (forward ? i <= end.i : i >= end.i) {
                positions.add(calculatePosition(new Index(i, j), cellSize));
                i = forward ? i + 1 : i - 1;
            }
        } else if (Math.abs(start.i - end.i) == Math.abs(start.j - end.j)) { // diagonal of the grid
            int i = start.i;
            int j = start.j;
            for (int ii = 0; ii <= Math.abs(start.i - end.i); ii++) {
                positions.add(calculatePosition(new Index(i, j), cellSize));
                i = start.i < end.i ? i + 1 : i - 1;
                j = start.j < end.j ? j + 1 : j - 1;
            }
        }
        return positions;
    }

    private Point calculatePosition(Index index, float cellSize) {
        // Returns the cell centre with y flipped, because rows count down from the top while y
        // counts up. For example, height 600, cell 60 and index (0,2) give (150, 570).
        return new Point(index.j * cellSize + cellSize / 2f, getHeight() - (index.i * cellSize + cellSize / 2f));
    }

}
