/*
 * Carries a module id, a data string and last_update. The empty constructor leaves them null, null
 * and 0.
 */
package com.quamelio.peak.app.rpc.message.request;

public class PostModuleRequest {

    public String id;

    public String data;

    public long last_update;

    public PostModuleRequest() {}

    public PostModuleRequest(String id, String data, long last_update) {
        this.id = id;
        this.data = data;
        this.last_update = last_update;
    }
}
