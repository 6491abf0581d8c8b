/*
 * Draws a clickable-looking button actor: an atlas texture with a centred label. initWithEquation
 * must run before draw or act, since it sets the texture and label those methods use. A null
 * equation makes the "=" button; otherwise a random normal texture is used and the equation's text
 * shown. buttonRight and buttonWrong swap the texture to show feedback. act repositions the label
 * on each frame to follow the button's position and scale.
 */
package com.quamelio.peak.games.sic.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.sic.R;
import com.quamelio.peak.games.sic.asset.SICAssetManager;

import java.util.Locale;
import java.util.Random;

public class SICButton extends Actor{
  private static final String TAG = "SICButton";
  private TextureRegion texture;
  /**
   * Fraction of the button height where the label's centre sits, set per button kind in
   * initWithEquation.
   */
  private float kSICLabelOffset = 0;
  private SHRBaseAssetManager assetManager;
  private ScalableLabel label;
  public SICEquation equation;
  private float buttonWidth;
  private Random rand = new Random();       /**< random used for button image */
  private boolean isEqual;

  public SICButton(SHRBaseAssetManager assetManager, float size) {

    this.assetManager = assetManager;
    this.buttonWidth = size;
  }

  public void initWithEquation(SICEquation equation){
    String textureName;
    // if equation is null generate the "=" button
    if(equation != null){
      this.equation = equation;
      // BBRandom(1, 6) yields 1 to 6, so the name runs from SICButtonNormal01 to
      // SICButtonNormal06.
      textureName = String.format(Locale.ENGLISH, "SICButtonNormal%02d", BBRandom(1, 6));
      texture = assetManager.get(SICAssetManager.SIC_TEXTURE_ATLAS0, TextureAtlas.class).findRegion(textureName);
      label = new ScalableLabel(this.equation.string,
              new ScalableLabelStyle(
                      assetManager.getFont(SICAssetManager.SIC_BUTTON_FONT, 34f * DPUtil.screenScale()), Color.WHITE, 34f  * DPUtil.screenScale()));
      kSICLabelOffset = 0.609375f;
    }
    else {
      isEqual = true;
      this.equation = null;
      textureName = SICAssetManager.SIC_EQUALS_BUTTON_NORMAL;
      texture = assetManager.get(SICAssetManager.SIC_TEXTURE_ATLAS0, TextureAtlas.class).findRegion(textureName);
      label = new ScalableLabel(ResUtils.getStringResource(assetManager.getContext(), R.string.sic_label_equal, new Object[0]),
              new ScalableLabelStyle(
                      assetManager.getFont(SICAssetManager.SIC_BUTTON_FONT, 24f * DPUtil.screenScale()), Color.WHITE, 24f  * DPUtil.screenScale()));
      kSICLabelOffset = 0.6614907f;
    }
    // Keeps the texture's aspect ratio at the requested width. Example: width 200 on a 256x128
    // region gives scale 0.78125 and height 100.
    float scale = buttonWidth / texture.getRegionWidth();
    setSize(buttonWidth, texture.getRegionHeight() * scale);
    PeakLog.debug(TAG, null, "Button scale : " + scale + " texture " + textureName + " size: " + getWidth() + "," + getHeight());
    setOrigin(getWidth() / 2, getHeight() / 2);

    label.setOrigin(label.getWidth() / 2, label.getHeight() / 2);
    label.setAlignment(Align.center);

  }

  /**
   * Returns a value from a to b inclusive. When b is not above a, check becomes 1 and the result
   * is a or a + 1.
   */
  private int BBRandom(int a, int b){
    int check = b - a;
    if ( check <= 0 )
      check = 1;
    PeakLog.debug(TAG, null, "SIC Button BBRANDOM: check = b - a -> " + check + " = " + b + " - " + a);
    return rand.nextInt(check + 1) + a;
  }

  public void buttonRight() {
    if(isEqual) {
      texture = assetManager.get(SICAssetManager.SIC_TEXTURE_ATLAS0, TextureAtlas.class).findRegion(SICAssetManager.SIC_EQUALS_BUTTON_RIGHT);
    }else
      texture = assetManager.get(SICAssetManager.SIC_TEXTURE_ATLAS0, TextureAtlas.class).findRegion(SICAssetManager.SIC_BUTTON_RIGHT);
  }

  public void buttonWrong(){
    if(isEqual)
      texture = assetManager.get(SICAssetManager.SIC_TEXTURE_ATLAS0, TextureAtlas.class).findRegion(SICAssetManager.SIC_EQUALS_BUTTON_WRONG);
    else
      texture = assetManager.get(SICAssetManager.SIC_TEXTURE_ATLAS0, TextureAtlas.class).findRegion(SICAssetManager.SIC_BUTTON_WRONG);
  }

  public void changeLabel(String s){
    label.setText(s);
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    // Ends the batch so GL blending can be switched on for the alpha fade, then begins it again.
    // At the end it restores the colour to parentAlpha and turns blending off, so the caller gets
    // the batch back begun.
    batch.end();

    Gdx.gl.glEnable(GL20.GL_BLEND);
    Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    batch.begin();
    // Uses the actor's own alpha for the texture and label, not parentAlpha.
    batch.setColor(1f, 1f, 1f, getColor().a);
    batch.draw(texture, getX(), getY()
            , getOriginX(), getOriginY()
            , getWidth(), getHeight(), getScaleX(), getScaleY()
            , getRotation());

    label.draw(batch, getColor().a);

    batch.setColor(1f, 1f, 1f, parentAlpha);

    batch.end();
    Gdx.gl.glDisable(GL20.GL_BLEND);
    batch.begin();
  }

  @Override
  public void act(float delta) {
    super.act(delta);

    // Scales the label with the button. It centres the label horizontally on the scaled width and
    // places it vertically at kSICLabelOffset of the scaled height, less half the label's
    // preferred height.
    label.setScale(getScaleX());
    label.setPosition(getX() + ((getWidth() / 2) * getScaleX()) - (label.getWidth() / 2)
            , getY() + (getHeight() * kSICLabelOffset * getScaleY()) - (label.getPrefHeight() / 2));

    label.act(delta);
  }
}
