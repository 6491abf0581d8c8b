/* Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry serves: only the members that the login screens call. LINE sign-in is not rebuilt; no login ever succeeds. */
package com.linecorp.linesdk;

public final class Scope {
    public static final Scope PROFILE = new Scope("profile");

    private final String code;

    private Scope(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
