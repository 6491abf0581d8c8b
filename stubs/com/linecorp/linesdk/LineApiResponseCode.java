/* Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry serves: only the members that the login screens call. LINE sign-in is not rebuilt; no login ever succeeds. */
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    SUCCESS, CANCEL, AUTHENTICATION_AGENT_ERROR, SERVER_ERROR, NETWORK_ERROR, INTERNAL_ERROR
}
