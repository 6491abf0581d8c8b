/*
 * Checked exception that carries a game-config error code; the nested enum pairs each numeric code
 * with a readable description.
 */
package com.quamelio.peak.common.games.exception;

public class SHRGameConfigException extends Exception {

    public enum SHRGameConfigErrorCode {
        GAME_CONFIG_98000(98000, "Generic game config error"),
        GAME_CONFIG_98001(98001, "Game config file could not be found");

        public final int code;
        public final String description;

        SHRGameConfigErrorCode(int code, String description) {
            this.code = code;
            this.description = description;
        }

        /**
         * Scans the enum constants in order; a code with no match, such as 12345, falls back to
         * GAME_CONFIG_98000 instead of null, so the int constructor never leaves code null.
         */
        public static SHRGameConfigErrorCode findGameConfigErrorCode(int code) {

            for (SHRGameConfigErrorCode errorCode : values()) {
                if (errorCode.code == code) {
                    return errorCode;
                }
            }
            return GAME_CONFIG_98000;
        }
    }

    public final SHRGameConfigErrorCode code;

    public SHRGameConfigException(SHRGameConfigErrorCode error) {
        code = error;
    }

    public SHRGameConfigException(int error) {
        code = SHRGameConfigErrorCode.findGameConfigErrorCode(error);
    }
}
