/*
 * Shared tuning values, layout ratios and texture region names for the game.
 */
package com.quamelio.peak.games.tra.model;

public class TRAConstants {


    /**
     * These four state names are the keys of both bumper texture maps in TRAAssetManager, which
     * maps each one to a shape-specific atlas region.
     */
    public static final String kTRADefaultTexture = "default";
    public static final String kTRAHitTexture = "hit";
    public static final String kTRASelectedTexture ="selected";
    public static final String kTRASelectedHitTexture = "selected_hit";


    public static final float TRA_MARGIN_OF_ERROR = 0.15F;
    /**
     * fromConfig multiplies each configured ball speed by this value, so a speed of 10 becomes
     * 3.8.
     */
    public static final float TRA_BALL_SPEED_MULTIPLIER_TWEAK = 0.38F;

    public static final int TRA_BUMPER_UNTOUCHED = 5;
    public static final int TRA_BUMPER_TOUCHED = 10;
    /**
     * randomPosition rejects a candidate closer than this to any existing point.
     */
    public static final float TRA_MIN_BALL_DISTANCE = 20F;
    public static final float TRA_BUMPER_LIT_TIME = 2.0f;
    public static final float TRA_TARGET_SHOW = 2.0f;
    public static final float TRA_SCREEN_WIDTH = 7.35F;
    public static final float TRA_SCREEN_HEIGHT_RATIO = 1.2108843F;
    /**
     * Each size ratio is a pixel size over 735, which is 100 times TRA_SCREEN_WIDTH. For example,
     * 155/735 is about 0.211 of the width.
     */
    public static final float TRA_BUMPER_STRAIGHT_WIDTH_RATIO = 155F / 735F;
    public static final float TRA_BUMPER_STRAIGHT_HEIGHT_RATIO = 70F / 735F;
    public static final float TRA_BUMPER_CORNER_OUTSIDE_SIZE_RATIO = 135F / 735F;
    public static final float TRA_BALL_SIZE = 50F;
    public static final float TRA_BALL_SIZE_RATIO = 50F / 735F;
    public static final float TRA_TARGET_LABEL_HEIGHT_RATIO = 40F / 735F;
    public static final float TRA_TARGET_LABEL_WIDTH_RATIO = 200F / 735F;
    public static final float TRA_BUTTON_HEIGHT_RATIO = 0.077F;
    public static final float TRA_BUTTON_WIDTH_RATIO = 0.66F;
    public static final String kTRABackgroundGlow = "TRABackgroundGlowFull";
    public static final String kTRABackgroundRectangle = "TRABackgroundRectangle";
    public static final String kTRABallTargetRingTexture = "TRATargetFrame";
    /**
     * These names must match regions in the atlas, because setupAssets looks them up with
     * findRegion.
     */
    public static final String kTRABallTargetTexture = "TRABallBlueMain";
    public static final String kTRABallFoilTexture = "TRABallRedMain";
    public static final String kTRABallTargetGlowTexture = "TRABallBlueGlow";
    public static final String kTRABallFoilGlowTexture = "TRABallRedGlow";
    public static final String kTRABallRippleTexture = "INTRippleWhite";
    public static final String kTRACornerDefaultTexture ="TRAPadCornerDefault";
    public static final String kTRAStraightDefaultTexture = "TRAPadStraightDefault";
    public static final String kTRACornerHitTexture ="TRAPadCornerHit";
    public static final String kTRACornerSelectedTexture ="TRAPadCornerSelected";
    public static final String kTRACornerSelectedHitTexture ="TRAPadCornerSelectedHit";
    public static final String kTRAStraightHitTexture ="TRAPadStraightHit";
    public static final String kTRAStraightSelectedTexture ="TRAPadStraightSelected";
    public static final String kTRAStraightSelectedHitTexture ="TRAPadStraightSelectedHit";



}
