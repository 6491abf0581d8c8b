/*
 * Picks and evaluates one true-or-false claim comparing two cards. The constructor chooses the
 * attribute to compare (shapeVarID), decides whether the claim is affirmative from the ratio's
 * negative draw, and picks an adjective ID. isStatementTrue maps the attribute ID to a pair of
 * card fields and checks them against the adjective's sense. description builds a string resource
 * name from the same three numbers and looks up its text.
 */
package com.quamelio.peak.games.spi.model;

import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.spi.R;

public class SPIStatement {
    private static final String TAG = "SPIStatement";
    private static final int kSPIMinShapeVarID = 1;
    private static final int kSPIMaxShapeVarID = 6;
    private static final int kSPIMinAdjectiveID = 1;
    private static final int kSPIMaxAdjectiveID = 6;
    public int shapeVarID;
    public boolean affirmative;
    public int adjectiveID;
    private SHRBaseAssetManager assetManager;

    public SPIStatement(SPICard card1, SPICard card2, SHRBaseAssetManager assetManager) {
        this.assetManager = assetManager;

        SHRDefaultRandom rand = new SHRDefaultRandom();

        int shapeVarID;
        if (card1.shapeID == card2.shapeID) {
            shapeVarID = rand.nextIntInRange(kSPIMinShapeVarID, kSPIMaxShapeVarID);
        } else {
            // size statements are left out when the shapes differ
            shapeVarID = rand.nextIntInRangeButExclude(kSPIMinShapeVarID, kSPIMaxShapeVarID, 4);
        }

        // Draws from card1's ratio, so the odds of an affirmative claim follow that
        // configuration's negativeRatio weights.
        int negativeInt = card1.ratios.getNewNegative();
        boolean affirmative = negativeInt == 1;

        int adjectiveID = rand.nextInt(kSPIMaxAdjectiveID) + kSPIMinAdjectiveID;

        newSPIStatement(shapeVarID, affirmative, adjectiveID);
    }

    private void newSPIStatement(int shapeVarID, boolean affirmative, int adjectiveID) {
        this.shapeVarID = shapeVarID;
        this.affirmative = affirmative;
        this.adjectiveID = adjectiveID;

        PeakLog.debug(TAG, null, "SPI Statement: shape: " + this.shapeVarID + " affirmative: " + this.affirmative + " adjective: " + this.adjectiveID);
    }

    /**
     * Attribute 4 compares sizeID, which the constructor excludes when the shapes differ. A
     * shapeVarID outside 1 to 6 falls through and returns false.
     */
    public boolean isStatementTrue(SPIProblem problem) {
        switch (this.shapeVarID) {
            case 1:
                return adjectiveCheck(problem.prevCard.shapeID, problem.frontCard.shapeID);
            case 2:
                return adjectiveCheck(problem.prevCard.speedID, problem.frontCard.speedID);
            case 3:
                return adjectiveCheck(problem.prevCard.colourID, problem.frontCard.colourID);
            case 4:
                return adjectiveCheck(problem.prevCard.sizeID, problem.frontCard.sizeID);
            case 5:
                return adjectiveCheck(problem.prevCard.quantityID, problem.frontCard.quantityID);
            case 6:
                return adjectiveCheck(problem.prevCard.rotationID, problem.frontCard.rotationID);
        }
        return false;
    }

    /**
     * Example: adjectiveID 1 (a claim of difference), affirmative false, and equal attributes give
     * false == false, so the statement is true. With adjectiveID 2, affirmative true and equal
     * attributes, the statement is also true. Any other adjectiveID returns false.
     */
    private boolean adjectiveCheck(int attr1, int attr2) {
        switch (this.adjectiveID) {
            // adjectives claiming the attribute differs
            case 1:
            case 3:
            case 6:
                return this.affirmative == (attr1 != attr2);
            // adjectives claiming the attribute is the same
            case 2:
            case 4:
            case 5:
                return this.affirmative == (attr1 == attr2);
        }

        return false;
    }

    public String description() {
        // Example: shapeVarID 3, affirmative true and adjectiveID 2 give "spi_statement_312",
        // which is one of the names in R.string. Negative claims put 0 in the middle digit, as in
        // "spi_statement_302".
        String format = "spi_statement_" + this.shapeVarID + ((this.affirmative) ? "1" : "0") + this.adjectiveID;
        // Passes the R.string class, the asset manager's context and the built name to ResUtils to
        // get the text.
        String statement = ResUtils.getStringResource(R.string.class, this.assetManager.getContext(), format);

        return statement;
    }
}
