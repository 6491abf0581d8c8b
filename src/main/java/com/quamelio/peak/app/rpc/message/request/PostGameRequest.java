/*
 * Carries a list of SHRAuditChange entries; the empty constructor leaves changes null.
 */
package com.quamelio.peak.app.rpc.message.request;

import com.quamelio.peak.app.rpc.auditchange.SHRAuditChange;

import java.util.List;

public class PostGameRequest {

    public List<SHRAuditChange> changes;

    public PostGameRequest() {}

    public PostGameRequest(List<SHRAuditChange> changes) {
        this.changes = changes;
    }
}
