/*
 * Sizing ratios and fixed values for the game's layout and 3D models, mostly given as fractions of
 * screen width, screen height, group height or circle size.
 */
package com.quamelio.peak.games.tru.model;

public class TRUConstants {

    public static final float CIRCLE_DIAMETER_TO_SCREEN_WIDTH_RATIO = 0.68f;
    public static final float CIRCLE_DIAMETER_TO_BOTTOM_GROUP_HEIGHT_RATIO = 0.73f;

    public static final float DEFAULT_ANGLE = 180;

    public static final float FINDER_TO_CIRCLE_RATIO = 1.129f;
    public static final float CAMERA_TO_CIRCLE_RATIO = 1.195f;
    public static final float CIRCLE_SHADOW_TO_CIRCLE_RATIO = 1.055f;

    public static final float ARROW_WIDTH_TO_SCREEN_WIDTH_RATIO = 0.25f;
    public static final float BUTTON_HEIGHT_TO_SCREEN_HEIGHT_RATIO = 0.08f;
    public static final float SHADOW_HEIGHT_TO_SCREEN_HEIGHT_RATIO = 0.01f;
    public static final float HINT_HEIGHT_TO_TOP_GROUP_HEIGHT_RATIO = 0.13f;
    public static final float HINT_WIDTH_TO_SCREEN_WIDTH_RATIO = 0.93f;
    /**
     * Resting scale that TRUObject and TRUTopStage3DActor give models and shadows; the squash and
     * stretch factors in the top stage are multiplied by it.
     */
    public static final float MODEL_SCALE = 1.5f;
}
