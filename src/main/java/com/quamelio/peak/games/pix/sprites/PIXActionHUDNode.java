/*
 * Builds an action bar with a hint button on the left, holding an icon and a cost label, and a
 * toggle on the right that switches between paintbrush and marker icons. Children are sized from
 * the node's own size, so the constructor sets the size before setup. The getters let outside code
 * wire up the switch, the button and the label.
 */
package com.quamelio.peak.games.pix.sprites;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.ColoredActor;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.common.games.view.widget.buttonsgroup.GameButton;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.games.pix.asset.PIXAssetManager;
import com.quamelio.peak.games.pix.config.PIXGameColours;
import com.quamelio.peak.games.pix.sharedResources.SHRSwitchNode;

import java.util.HashMap;
import java.util.Map;

public class PIXActionHUDNode extends ColoredActor
{
    private static final String PIX_ICON_PAINTBRUSH = "PIXIconPaintbrush";
    private static final String PIX_ICON_MARKER = "PIXIconMarker";
    private static final String PIX_ICON_HINT = "PIXIconHint";
    
    private SHRSwitchNode commandSelection;
    private GameButton hintButton;
    private ScalableLabel hintLabel;
    private PIXAssetManager assetManager;

    public PIXActionHUDNode(Size size,PIXAssetManager assetManager)
    {
        super(PIXGameColours.PIX_BUTTON_CONTAINER_BACKGROUND_COLOUR);
        this.assetManager = assetManager;
        setSize(size.w,size.h);
        setup();
    }

    private void setup()
    {
        // The atlas must already be loaded in the asset manager before this node is built.
        TextureAtlas atlas = assetManager.get("drawable/PIXAssets.atlas", TextureAtlas.class);
        hintButtonSetup(atlas);
        switchSetup(atlas);

    }

    private void hintButtonSetup(TextureAtlas atlas)
    {
        hintButton = new GameButton(assetManager, PIXGameColours.PIX_HINT_BUTTON_COLOUR,Color.WHITE, SHRGeneralAssetManager.GOTHAM_BOOK_FONT_FILE,"");
        hintButton.setName("PIX_ID_HINT_BUTTON");
        // Takes 20% of the width and 90% of the height; the 5% margin uses the height on both axes
        // so the gaps match, e.g. a 500x100 bar gives a 100x90 button at (5, 5).
        hintButton.setSize((float)Math.floor(getWidth()*0.2f),(float)Math.floor(getHeight()*0.9f));
        hintButton.setPosition((float)Math.floor(getHeight()*0.05f),(float)Math.floor(getHeight()*0.05f));


        TexturedActor hintIcon = new TexturedActor(atlas.findRegion(PIX_ICON_HINT));
        hintIcon.setSize(hintButton.getHeight()*0.35f,hintButton.getHeight()*0.55f);
        // Top of the icon sits at 95% of the button height, e.g. 85.5 - 49.5 = 36 for a 90-high
        // button.
        hintIcon.setPosition((hintButton.getWidth()-hintIcon.getWidth())/2.f,hintButton.getHeight()*0.95f-hintIcon.getHeight());
        hintButton.addActor(hintIcon);
        hintLabel = new ScalableLabel.Builder(assetManager).text("- 100").labelSize(0f,hintButton.getHeight()*0.3f).fontColor(Color.WHITE).fontName(SHRGeneralAssetManager.GOTHAM_BOOK_FONT_FILE).build();
        hintLabel.setAlignment(Align.center);

        // Centres the label horizontally with a left shift of 8% of its width, and centres it
        // vertically on the line at 20% of the button height, below the icon.
        hintLabel.setPosition(-hintLabel.getWidth()*0.08f+(hintButton.getWidth()-hintLabel.getWidth())/2.f,hintButton.getHeight()*0.2f-hintLabel.getHeight()/2.f);
        hintButton.addActor(hintLabel);
        addActor(hintButton);

    }

    private void switchSetup(TextureAtlas atlas)
    {

        Map<String, Object> styleMap = new HashMap<>();
        styleMap.put(SHRSwitchNode.SHRSWITCH_NODE_BG_COLOR, PIXGameColours.PIX_SWITCH_BACKGROUND_COLOUR);
        styleMap.put(SHRSwitchNode.SHRSWITCH_NODE_FG_COLOR, PIXGameColours.PIX_CLUE_SELECTED_BACKGROUND_COLOUR);
        styleMap.put(SHRSwitchNode.SHRSWITCH_NODE_OFF_IMAGE_SCALE, 0.6f);
        styleMap.put(SHRSwitchNode.SHRSWITCH_NODE_ON_IMAGE_SCALE, 0.6f);


        // For a 500x100 bar the switch is 200x90, placed at x = 500 - 200 - 5 = 295 to keep the
        // same 5-unit margin on the right.
        commandSelection = new SHRSwitchNode(new Size((float)Math.floor(getWidth()*0.4f),(float)Math.floor(getHeight()*0.9f)),styleMap);
        commandSelection.setName("PIX_ID_ACTION_SWITCH");
        // setHighlightTexture must follow both setters; since the switch starts on, the highlight
        // first shows the paintbrush.
        commandSelection.setOffStateTexture(atlas.findRegion(PIX_ICON_MARKER));
        commandSelection.setOnStateTexture(atlas.findRegion(PIX_ICON_PAINTBRUSH));
        commandSelection.setHighlightTexture();
        commandSelection.setPosition(getWidth()-commandSelection.getWidth()-(float)Math.floor(getHeight()*0.05f),(float)Math.floor(getHeight()*0.05f));
        addActor(commandSelection);

    }

    public SHRSwitchNode getCommandSelection()
    {
        return commandSelection;
    }

    public GameButton getHintButton() {
        return hintButton;
    }


    public ScalableLabel getHintLabel()
    {
        return hintLabel;
    }
}
