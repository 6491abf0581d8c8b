/*
 * A grid background for an n by n board, centred on a point, whose region name and atlas both
 * depend on the grid size.
 */
package com.quamelio.peak.games.bou.sprites;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.widget.TexturedActor;

public class BOUGridSprite extends TexturedActor {

    private static final String GRID_SPRITE_PREFIX = "BOUGrid";
    private static final String GRID_SPRITE_MIDDLE = "x";

    public BOUGridSprite(TextureAtlas firstAtlas, TextureAtlas secondAtlas, TextureAtlas thirdAtlas, Point position, int gridSize) {
        // The region name is built as BOUGrid, then the size, then x, then the size again, so size
        // 4 looks up BOUGrid4x4 in the second atlas.
        super(getAtlas(firstAtlas, secondAtlas, thirdAtlas, gridSize).findRegion(GRID_SPRITE_PREFIX + gridSize + GRID_SPRITE_MIDDLE + gridSize));
        this.setPosition(position.x - this.getWidth() / 2, position.y - this.getHeight() / 2);
    }

    private static TextureAtlas getAtlas(TextureAtlas firstAtlas, TextureAtlas secondAtlas, TextureAtlas thirdAtlas, int gridSize) {
        // Sizes 3, 4 and 5 map to the first, second and third atlas, and any other size also falls
        // back to the third.
        switch (gridSize) {
            case 3:
                return firstAtlas;
            case 4:
                return secondAtlas;
            case 5:
                return thirdAtlas;
            default:
                return thirdAtlas;
        }
    }
}
