/* Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry serves: only the members that the login screens call. LINE sign-in is not rebuilt; no login ever succeeds. */
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;

public final class LineLoginResult {
    private final LineApiResponseCode responseCode;
    private final String errorData;

    LineLoginResult(LineApiResponseCode responseCode, String errorData) {
        this.responseCode = responseCode;
        this.errorData = errorData;
    }

    public LineApiResponseCode getResponseCode() {
        return responseCode;
    }

    /** Never set: the stand-in grants no LINE credential. */
    public LineCredential getLineCredential() {
        return null;
    }

    public String getErrorData() {
        return errorData;
    }
}
