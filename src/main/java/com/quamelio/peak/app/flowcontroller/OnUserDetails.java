/*
 * Callback for a user-details request, with one success method carrying the response and avatar
 * URL and two failure overloads.
 */
package com.quamelio.peak.app.flowcontroller;

import com.quamelio.game.message.response.SharperUserResponse;
import com.quamelio.peak.app.model.exception.identity.SHRIdentityException;

public interface OnUserDetails {
    void onUserDetailsSuccess(SharperUserResponse sharperUserResponse, String avatarUrl);

    void onUserDetailsFailed(int code);

    void onUserDetailsFailed(SHRIdentityException error);
}
