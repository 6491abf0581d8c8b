/*
 * Receives the outcome of a user-mapping request: a string-to-string map on success, or a bare
 * failure call.
 */
package com.quamelio.peak.app.model.user;

import java.util.Map;

public interface SHRUserMappingRequestListener {

    void onUserMappingReceived(Map<String, String> userMapping);

    void onUserMappingFailure();
}
