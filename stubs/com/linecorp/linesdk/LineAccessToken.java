/* Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry serves: only the members that the login screens call. LINE sign-in is not rebuilt; no login ever succeeds. */
package com.linecorp.linesdk;

public final class LineAccessToken {
    private final String tokenString;

    public LineAccessToken(String tokenString) {
        this.tokenString = tokenString;
    }

    public String getTokenString() {
        return tokenString;
    }
}
