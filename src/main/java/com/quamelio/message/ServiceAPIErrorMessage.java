/*
 * Reports a failed call to an outside service. The enum names the service; public fields hold the
 * service code, billing code, user, description and timestamp. accept routes the message to a
 * visitor, and toString gives a one-line text form.
 */
package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ServiceAPIErrorMessage extends MessageEnvelop {

    public enum ServiceName{
        APPLE,GOOGLE,PAYPAL,STRIPE,AMAZON, ADJUST, BRAZE;

        /**
         * Matches case-insensitively by uppercasing first, so "Stripe" gives STRIPE. An unknown
         * name returns null instead of throwing, while a null argument throws NullPointerException
         * from toUpperCase.
         */
        public static ServiceName getServiceName(final String service) {
            switch(service.toUpperCase()){
                case "APPLE" : return APPLE;
                case "GOOGLE" : return GOOGLE;
                case "PAYPAL" : return PAYPAL;
                case "STRIPE" : return STRIPE;
                case "AMAZON" : return AMAZON;
                case "ADJUST" : return ADJUST;
                case "BRAZE" : return BRAZE;
            }

            return null;
        }
    }

    public ServiceName serviceName;
    public int code;
    public int billingCode;
    public String bbuid;
    public String desc;
    public long timestamp;

    @Override
    public void accept(MessageEnvelopVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        // Prints serviceName by its enum name, or as "null" when it is unset.
        return "{" +
                "ServiceAPIErrorMessage service: " + serviceName +
                " code: " + code +
                " billingCode: " + billingCode +
                " bbuid: " + bbuid +
                " desc: " + desc +
                " timestamp: " + timestamp +
                "}";
    }
}
