package com.quamelio.peak.app.rpc.auditchange.listener;

import com.quamelio.game.message.response.SharperUserResponse;

/**
 * Callbacks for the audit-change queue. On success the server response is passed; on failure only
 * a retry count is passed.
 */
public interface IAuditChangeQueueListener {

    /**
     * Event triggered on Success request
     */
    void onAuditChangeQueueSuccess(SharperUserResponse sharperUserResponse);

    /**
     * Event triggered on Error
     */
    void onAuditChangeQueueFailed(int retryCount);
}
