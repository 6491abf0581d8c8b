/*
 * A checked exception that carries one game-node error code, either given directly or looked up
 * from its number. Unknown numbers fall back to the generic 99000 entry, so the int constructor
 * never leaves code null; no message is passed to Exception.
 */
package com.quamelio.peak.game.core.exception;

public class SHRGameNodeException extends Exception {

    public final SHRGameNodeErrorCode code;

    public SHRGameNodeException(SHRGameNodeErrorCode gameNodeErrorCode) {
        code = gameNodeErrorCode;
    }

    public SHRGameNodeException(int errorCode) {
        code = SHRGameNodeErrorCode.findGameNodeErrorCode(errorCode);
    }

    public enum SHRGameNodeErrorCode {
        GAME_NODE_99000(99000, "Generic game node error"),
        GAME_NODE_99001(99001, "Game node class not found");

        public final int code;
        public final String description;

        SHRGameNodeErrorCode(int code, String description) {
            this.code = code;
            this.description = description;
        }

        /**
         * Scans the constants in declaration order: 99001 gives GAME_NODE_99001, while 5 matches
         * nothing and gives GAME_NODE_99000.
         */
        public static SHRGameNodeErrorCode findGameNodeErrorCode(int errorCode) {
            for (SHRGameNodeErrorCode error : values()) {
                if (error.code == errorCode) {
                    return error;
                }
            }
            return GAME_NODE_99000;
        }
    }
}
