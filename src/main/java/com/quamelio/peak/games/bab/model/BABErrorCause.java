/*
 * Three outcome values, each tied to a fixed string code that getCode returns, such as
 * "already_used" for ALREADYUSED.
 */
package com.quamelio.peak.games.bab.model;

public enum BABErrorCause {
    WRONG("wrong_word"),
    ALREADYUSED("already_used"),
    NOERROR("no_error");

    private String code;

    private BABErrorCause(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }


}
