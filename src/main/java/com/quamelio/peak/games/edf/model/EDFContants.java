/*
 * Fixed tuning values for the meteor game: sprite and collision scales, spawn spacing, shake
 * settings, angle spreads, time bonuses and the meteor speed table.
 */
package com.quamelio.peak.games.edf.model;

public class EDFContants {

	public static final float kEDFArmedMineAlpha = 0.4f;
	public static final float kEDFAtmosphereScale = 1.2f;
	public static final float kEDFEarthScale = 0.75f;
	/**
	 * Minimum x gap between consecutive spawned meteors, checked in EDFManager.spawnMeteor.
	 */
	public static final float kEDFMinSpawnDistance = 0.05f;
    public static final float kEDFMaxNearMissDistance = 0.025f;
    public static final float kEDFSmudgeCentering = 0.6f;
    public static final float kEDFSmudgeReduction = 0.4f;
    public static final float kEDFMineTooltipReduction = 0.6f;
    public static final float kEDFEarthCollisionRatio = 0.5f;
    public static final float kEDFMineCollisionRatio = 0.3f;
    public static final float kEDFOrbitRotationSpeed = 20.0f;
    public static final float kEDFGoodMeteorSymbolSize = 0.4f;
    public static final float kEDFMineMaxSizeScale = 2.5f;
    public static final int kEDFShakeEarthCrashDistance = 10;
    public static final int kEDFShakeMineCrashDistance = 6;
    public static final int kEDFShakeEarthCrashNumber = 7;
    public static final int kEDFShakeMineCrashNumber = 3;
    /**
     * EDFMeteor subtracts half of this from its random draw, which centres the spread on zero;
     * this value is used for bad meteors, and PI/5 below for good ones.
     */
    public static final float kEDFMaxAngleVar = (float)Math.PI/3;
	
	public static final Long kEDFGoodMeteorExtraTime = 3L;
	public static final Long kEDFBadMeteorLostTime = 4L;
    public static final float kEDFMaxAngleVarGoodMeteor = (float)Math.PI/5;
	public static final float kEDFMeteorBaseScale = 0.5f;
    /**
     * Indexed by the meteor type value drawn in EDFManager and scaled by 0.1, so a value of 0
     * gives a speed of 0.15.
     */
    public static final float[] kEDFArrayOfSpeeds = {1.5f, 1.0f, 1.4f, 1.8f, 2.2f, 2.6f};
	public static final float mineHUD1x = -0.3f;
	public static final float mineHUD2x = -0.2f;
	public static final float mineHUDScale = 0.8f;
}
