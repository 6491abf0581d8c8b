/*
 * Shows a score caption followed by a changeable value as two labels side by side in one group.
 * The constructor fits one font size to the container and gives both labels that size, so caption
 * and value match; after that, setScoreLabel only swaps the value text.
 */
package com.quamelio.peak.games.wpa.model.WPARoundLabel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.label.FontSizeUtils;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.games.wpa.R;
import com.quamelio.peak.games.wpa.asset.WPAAssetManager;

public class WPARoundLabelGroup extends Group {
  private ScalableLabel scoreLabel;

  public WPARoundLabelGroup(SHRBaseAssetManager assetManager, Size size) {
    // Fits the font to the caption plus a two-character sample inside 80% of the given size,
    // capped at 28.
    float fontSize = new FontSizeUtils.Builder(assetManager)
      .text(ResUtils.getStringResource(assetManager.getContext(), R.string.wpa_label_score) + ": 00")
      .containerSize(size.w, size.h)
      .scaleRatio(0.8f, 0.8f)
      .fontName(WPAAssetManager.WPA_SCORE_FONT)
      .maxFontSize(28)
      .calculate();
    ScalableLabel labelScoreText = new ScalableLabel.Builder(assetManager)
      .text(ResUtils.getStringResource(assetManager.getContext(), R.string.wpa_label_score) + " ")
      .fontSize(fontSize)
      .fontName(WPAAssetManager.WPA_SCORE_FONT)
      .fontColor(Color.WHITE)
      .build();
    // A negative half height centres each label vertically on the group's origin.
    labelScoreText.setY(-labelScoreText.getHeight()/2);
    addActor(labelScoreText);
    scoreLabel = new ScalableLabel.Builder(assetManager)
      .text("0")
      .fontSize(fontSize)
      .fontName(WPAAssetManager.WPA_SCORE_FONT)
      .fontColor(Color.WHITE)
      .build();
    // The value starts where the caption ends and is never moved again, so longer text grows to
    // the right.
    scoreLabel.setPosition(labelScoreText.getWidth(), -scoreLabel.getHeight()/2);
    addActor(scoreLabel);
  }

  public void setScoreLabel(String text){
    scoreLabel.setText(text);

  }

}
