/*
 * A checked exception that carries one game-config error code, either given directly or looked up
 * from its number. Unknown numbers fall back to the generic 98000 entry, so the int constructor
 * never leaves code null; no message is passed to Exception.
 */
package com.quamelio.peak.game.core.exception;

public class SHRGameConfigException extends Exception {

    public final SHRGameConfigErrorCode code;

    public SHRGameConfigException(SHRGameConfigErrorCode gameConfigErrorCode) {
        code = gameConfigErrorCode;
    }

    public SHRGameConfigException(int errorCode) {
        code = SHRGameConfigErrorCode.findGameConfigErrorCode(errorCode);
    }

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
         * Scans the constants in declaration order: 98001 gives GAME_CONFIG_98001, while 12345
         * matches nothing and gives GAME_CONFIG_98000.
         */
        public static SHRGameConfigErrorCode findGameConfigErrorCode(int errorCode) {
            for (SHRGameConfigErrorCode error : values()) {
                if (error.code == errorCode) {
                    return error;
                }
            }
            return GAME_CONFIG_98000;
        }
    }
}
