/*
 * Common base for the analytics events: when reading JSON, Jackson looks up the object's class
 * property, builds the subtype registered under that name, and fills in the shared user, time, IP,
 * event type and login-gap fields.
 */
package com.quamelio.message;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Abstract base class for all analytics events, typed by the "class" property
 */
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        property = "class"
)
@JsonSubTypes({
        // Each name must match the class property exactly, and by default an object whose class is
        // missing or not listed here fails to deserialize; a new event subclass must be registered
        // here before it can be read through this base type.
        @JsonSubTypes.Type(name = "PhGenericMessage", value = PhGenericMessage.class),
        @JsonSubTypes.Type(name = "PhLoginMessage", value = PhLoginMessage.class),
        @JsonSubTypes.Type(name = "PhPlayerStateMessage", value = PhPlayerStateMessage.class),
        @JsonSubTypes.Type(name = "PhTechLoadingMessage", value = PhTechLoadingMessage.class),
        @JsonSubTypes.Type(name = "PhAdRevenueMessage", value = PhAdRevenueMessage.class),
        @JsonSubTypes.Type(name = "PhPromotionActionMessage", value = PhPromotionActionMessage.class),
        @JsonSubTypes.Type(name = "PhShopPageOpenMessage", value = PhShopPageOpenMessage.class),
        @JsonSubTypes.Type(name = "PhShopItemClickMessage", value = PhShopItemClickMessage.class),
        @JsonSubTypes.Type(name = "PhFtueMessage", value = PhFtueMessage.class),
        @JsonSubTypes.Type(name = "PhAbandonUserMessage", value = PhAbandonUserMessage.class),
})
public abstract class PhoenixMessage {
    public String userId;
    public String eventTime;
    public String eventTimeLocal;
    public String clientIp;
    public String eventType;
    // Read and written as seconds_since_last_login, while the other shared fields use their Java
    // names.
    @JsonProperty("seconds_since_last_login")
    public Integer secondsSinceLogin;
}
