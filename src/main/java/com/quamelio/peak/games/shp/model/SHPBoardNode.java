package com.quamelio.peak.games.shp.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.shape.RoundedRectShapeActor;

/**
 * The board's background: a rounded square of the board's size behind the grid. Its colour's alpha
 * (set on this group) fades the whole board in and out.
 */
public class SHPBoardNode extends Group {

    private static final Color BOARD_COLOUR = new Color(0.12f, 0.16f, 0.24f, 1f);

    public SHPBoardNode(SHRBaseAssetManager assetManager, Size size) {
        setSize(size.w, size.h);
        RoundedRectShapeActor background = new RoundedRectShapeActor();
        background.setSize(size.w, size.h);
        background.setRadius(size.w * 0.03f);
        background.setColor(BOARD_COLOUR);
        addActor(background);
    }
}
