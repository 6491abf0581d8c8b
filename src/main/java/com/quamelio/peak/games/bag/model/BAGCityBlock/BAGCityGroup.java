/*
 * Stacks a city tile, an overlay label and a city-name text into one scene2d group sized to the
 * tile. touchGroup flips isSelected and pushes the new state into all three children together.
 * setCorrect and setWrong push result states into them. setWrong passes the current isSelected
 * down, so the children choose their selected or unselected wrong look from it.
 */
package com.quamelio.peak.games.bag.model.BAGCityBlock;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;

public class BAGCityGroup extends Group {

    public BAGCityBlock block;
    private BAGCityLabel label;
    private BAGCityText text;
    public int idNumber;
    private String name;
    public boolean isSelected;
    /**
     * Set to true only by setCorrect and never reset in this class.
     */
    public boolean isCorrect;

   public BAGCityGroup(SHRBaseAssetManager spriteManager, String cityName, int idNumber) {
        super();

        this.idNumber = idNumber;
        this.isSelected = false;
        this.isCorrect = false;
        this.name = cityName;
        block = new BAGCityBlock(spriteManager,this.idNumber);
        label = new BAGCityLabel(spriteManager);
        // The text is asked for a height of 40% of the tile.
        text = new BAGCityText(spriteManager,cityName,block.getHeight() * 0.4f);

        this.setSize(block.getWidth(),block.getHeight());

        label.setPosition(0,this.block.getHeight()/2.0f - label.getHeight() / 2.0f);
        // The x here is the tile's horizontal centre, not a left edge, because BAGCityText.act
        // shifts its label left by half the scaled width.
        text.setPosition(this.block.getWidth()/2.0f,this.block.getHeight()/2.0f - text.getHeight()/2.0f);
        // The scale is chosen so the text fills 40% of the tile's height. For example, a tile 100
        // tall and text 20 tall give a scale of 40 / 20 = 2.0.
        text.setScale((this.block.getHeight() * 0.4f) / text.getHeight());
        addActor(block);
        addActor(label);
        addActor(text);
    }

    public void setBlockScale(float newScale) {
       this.setScale(newScale);
       // The group transform already applies the new scale to the text, so only the 40% fit
       // factor is reapplied here.
       text.setScale((block.getHeight() * 0.4f) / text.getHeight());
    }

    public void touchGroup() {
        if (!isSelected) {
            block.setBlockSelected();
            label.setLabelSelected();
            text.setSelected();
            isSelected = true;
        }else{
            block.setBlockUnSelected();
            label.setLabelUnSelected();
            text.setUnselected();
            isSelected = false;
        }
    }

    public String getCityName() {
        return name;
    }

    public void setCorrect() {
        this.isCorrect = true;
        block.setBlockCorrect();
        label.setLabelCorrect();
        text.setCorrect();
    }

    /**
     * isSelected and isCorrect are left unchanged; only the current isSelected value is read to
     * pick the children's look.
     */
    public void setWrong() {
        block.setBlockWrong(isSelected);
        label.setLabelWrong(isSelected);
        text.setWrong();
    }

}
