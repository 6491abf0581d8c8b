/*
 * Carries a user's identity record (bbuid, creation time, last-access time and a deletion flag) as
 * a Response subtype with public fields for JSON; the three-argument constructor leaves isDeleted
 * at false.
 */
package com.quamelio.identity.message.response;

import com.quamelio.game.message.response.Response;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Only bbuid can be dropped from the output, since the long and boolean fields are primitives and
 * are never null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserIdentityResponse extends Response{
    public String bbuid;
    public long creationTime;
    public long lastAccessTime;
    public boolean isDeleted;

    public UserIdentityResponse() {
    }

    public UserIdentityResponse(String bbuid, long creationTime, long lastAccessTime) {
        this.bbuid = bbuid;
        this.creationTime = creationTime;
        this.lastAccessTime = lastAccessTime;
    }

    public UserIdentityResponse(String bbuid, long creationTime, long lastAccessTime, boolean isDeleted) {
        this.bbuid = bbuid;
        this.creationTime = creationTime;
        this.lastAccessTime = lastAccessTime;
        this.isDeleted = isDeleted;
    }
}
