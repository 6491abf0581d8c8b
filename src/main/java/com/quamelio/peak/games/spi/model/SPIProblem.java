/*
 * Builds one round of the game. fromConfig parses the rules dictionary into an SPIRatio and draws
 * a previous card from it. fromConfigWithCard then draws a front card from that card's ratio and
 * builds a random statement comparing the two cards. fromConfigWithCard also accepts an existing
 * card, so the previous card does not have to be a fresh draw. statement, isStatementTrue and
 * toMap all read the statement and the cards, so one of the fromConfig methods must run first;
 * otherwise these calls throw a NullPointerException.
 */
package com.quamelio.peak.games.spi.model;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.dd.plist.NSDictionary;

import java.util.HashMap;
import java.util.Map;

public class SPIProblem implements SHRGameProblem {
    public SPICard frontCard;
    public SPICard prevCard;
    private SPIStatement statement;

    private SHRBaseAssetManager assetManager;

    public SPIProblem(SHRBaseAssetManager baseAssetManager) {
        this.assetManager = baseAssetManager;
    }

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary nsDictionary) {
        return null;
    }

    @Override
    public SHRGameProblem fromConfig(NSDictionary rulesDictionary) {
        SPICard firstCard = new SPICard(new SPIRatio(rulesDictionary));

        return fromConfigWithCard(firstCard);
    }

    public SHRGameProblem fromConfigWithCard(SPICard firstCard) {
        this.prevCard = firstCard;

        // Reusing the first card's ratio means both cards come from the same weights and the same
        // Random instance.
        this.frontCard = new SPICard(firstCard.ratios);

        // The statement is built only after both cards exist, because its constructor compares
        // their shapes.
        this.statement = new SPIStatement(this.prevCard, this.frontCard, assetManager);

        return this;
    }

    public NSDictionary toDictionary() {
        return null;
    }

    /**
     * Flattens both cards and the statement into string-keyed values. The cards' quantityID is not
     * among the keys, and the affirmative flag is written as the strings YES or NO.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("frontCardShapeID", this.frontCard.shapeID);
        map.put("frontCardColourID", this.frontCard.colourID);
        map.put("frontCardRotationID", this.frontCard.rotationID);
        map.put("frontCardSpeedID", this.frontCard.speedID);
        map.put("frontCardSizeID", this.frontCard.sizeID);

        map.put("prevCardShapeID", this.prevCard.shapeID);
        map.put("prevCardColourID", this.prevCard.colourID);
        map.put("prevCardRotationID", this.prevCard.rotationID);
        map.put("prevCardSpeedID", this.prevCard.speedID);
        map.put("prevCardSizeID", this.prevCard.sizeID);

        // The attributeID key carries shapeVarID, the number that selects which card attribute the
        // statement compares.
        map.put("statement - attributeID", this.statement.shapeVarID);
        map.put("statement - affirmative", this.statement.affirmative ? "YES" : "NO");
        map.put("statement - adjectiveID", this.statement.adjectiveID);
        map.put("statement", this.statement.description());
        return map;
    }

    public String statement() {
        return this.statement.description();
    }

    /**
     * Delegates to the statement, which reads prevCard and frontCard back out of this problem.
     */
    public boolean isStatementTrue() {
        return this.statement.isStatementTrue(this);
    }


}
