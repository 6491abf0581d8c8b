/*
 * Builds a scene2d button whose content is a centred ScalableLabel made from the style's font,
 * colour and outputSize. The label is created in the constructor but is only put into the button's
 * table on the first layout() pass, through the overridable addContent() hook, so subclasses can
 * arrange their own cells instead.
 */
package com.quamelio.peak.common.games.view.widget;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;

public class ScalableTextButton extends Button {

    protected ScalableLabel label;
    /**
     * Guards layout() so addContent() runs once; an override of addContent() must set it too, or
     * cells are added again on every layout.
     */
    protected boolean contentAdded = false;

    public ScalableTextButton(String text, ScalableTextButtonStyle style) {
        super(style);
        ScalableLabelStyle labelStyle = new ScalableLabelStyle(style.font, style.fontColor, style.outputSize);
        label = new ScalableLabel(text, labelStyle);
        label.setAlignment(Align.center);
        // Touches pass through the label to the button.
        label.setTouchable(Touchable.disabled);
    }

    public void setAlpha(float alpha) {
        setColor(getColor().r, getColor().g, getColor().b, alpha);
    }

    public void setText(String text){
        label.setText(text);
    }

    protected void addContent(){
        add().setActor(label).expandX().center();
        contentAdded = true;
    }

    @Override
    public void layout() {
        if (contentAdded == false) {
           addContent();
        }
        super.layout();
    }

    public static class ScalableTextButtonStyle extends TextButton.TextButtonStyle {

        public float outputSize;

    }

}
