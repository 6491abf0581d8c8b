/* Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry serves: only the members that the login screens call. LINE sign-in is not rebuilt; no login ever succeeds. */
package com.linecorp.linesdk;

public final class LineCredential {
    private final LineAccessToken accessToken;

    public LineCredential(LineAccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public LineAccessToken getAccessToken() {
        return accessToken;
    }
}
