/*
 * Carries a login server reply together with the request that produced it, a try count and a tag.
 * All four are set once in the constructor and are read only through getters.
 */
package com.quamelio.peak.app.ui.login;

import com.quamelio.game.message.response.SharperUserResponse;
import com.quamelio.peak.app.model.authentication.IAuthRequest;

public class SHRLoginResponsePayload {

    private SharperUserResponse userResponse;
    private IAuthRequest authRequest;
    private String tag;
    private int numberOfTries;

    /**
     * The argument order puts numberOfTries before tag, unlike the order of the field
     * declarations.
     */
    public SHRLoginResponsePayload(SharperUserResponse userResponse, IAuthRequest authRequest, int numberOfTries, String tag) {
        this.userResponse = userResponse;
        this.authRequest = authRequest;
        this.numberOfTries = numberOfTries;
        this.tag = tag;
    }

    public SharperUserResponse getUserResponse() {
        return userResponse;
    }

    public IAuthRequest getAuthRequest() {
        return authRequest;
    }

    public int getNumberOfTries() {
        return numberOfTries;
    }

    public String getTag() {
        return tag;
    }
}
