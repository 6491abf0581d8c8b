/*
 * Checked exception that carries a game-node error code; the nested enum pairs each numeric code
 * with a readable description.
 */
package com.quamelio.peak.common.games.exception;

public class SHRGameNodeException extends Exception {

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
         * Scans the enum constants in order; an unmatched code, such as 12345, falls back to
         * GAME_NODE_99000 instead of null, so the int constructor never leaves code null.
         */
        public static SHRGameNodeErrorCode findGameNodeErrorCode(int code) {
            for (SHRGameNodeErrorCode errorCode : values()) {
                if (errorCode.code == code) {
                    return errorCode;
                }
            }
            return GAME_NODE_99000;
        }
    }

    public final SHRGameNodeErrorCode code;

    public SHRGameNodeException(SHRGameNodeErrorCode errorCode) {
        code = errorCode;
    }

    public SHRGameNodeException(int errorCode) {
        code = SHRGameNodeErrorCode.findGameNodeErrorCode(errorCode);
    }
}
