package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Message describing a user session
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class SessionMessage extends MessageEnvelop {

    public String bbuid;

    /**
     * Time when the session started
     */
    public long startSessionTimestamp;

    /**
     * Time when the session finsished
     */
    public long endSessionTimestamp;

    /**
     * Time zone difference to UTC
     */
    public int tmz;

    /**
     * Device model
     */
    public String model;

    /**
     * Device OS
     */
    public String systemName;

    /**
     * Device OS version
     */
    public String systemVersion;

    /**
     * Device screen size
     */
    public String screenSize;

    /**
     * Current application version
     */
    public String appVersion;

    /**
     * Overridden so visit(this) resolves to the visitor's SessionMessage overload. Null or empty
     * strings such as model or appVersion are left out of the JSON.
     */
    @Override
    public void accept(MessageEnvelopVisitor visitor) {
        visitor.visit(this);
    }


}
