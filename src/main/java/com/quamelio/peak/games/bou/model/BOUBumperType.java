/*
 * Two bumper kinds, each with its numeric code and the atlas region used to draw it.
 */
package com.quamelio.peak.games.bou.model;

public enum BOUBumperType {
    Left(1), Right(2);

    private static final String LEFT_BUMPER_SPRITE_NAME = "BOUBouncer02";
    private static final String RIGHT_BUMPER_SPRITE_NAME = "BOUBouncer01";

    private final int type;

    BOUBumperType(int type) {
        this.type = type;
    }

    /**
     * Left (code 1) uses BOUBouncer02 and Right (code 2) uses BOUBouncer01, so the digits in the
     * names don't match the codes.
     */
    public String getBumperSpriteName() {
        switch (this.type) {
            case 1:
                return LEFT_BUMPER_SPRITE_NAME;
            case 2:
                return RIGHT_BUMPER_SPRITE_NAME;
        }
        return "";
    }

    public int getType() {
        return this.type;
    }
}
