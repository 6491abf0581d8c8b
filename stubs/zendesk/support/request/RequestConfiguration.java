package zendesk.support.request;

import java.util.ArrayList;
import java.util.List;

import zendesk.configurations.Configuration;
import zendesk.support.CustomField;

/**
 * Stand-in for the Zendesk support SDK (zendesk.support.request), which no registry serves: the
 * subject and custom fields that a new support request is sent with.
 */
public class RequestConfiguration implements Configuration {

    private final String requestSubject;
    private final List<CustomField> customFields;

    private RequestConfiguration(String requestSubject, List<CustomField> customFields) {
        this.requestSubject = requestSubject;
        this.customFields = customFields;
    }

    public String getRequestSubject() {
        return requestSubject;
    }

    public List<CustomField> getCustomFields() {
        return customFields;
    }

    public static class Builder {
        private String requestSubject;
        private final List<CustomField> customFields = new ArrayList<>();

        public Builder withRequestSubject(String requestSubject) {
            this.requestSubject = requestSubject;
            return this;
        }

        public Builder withCustomFields(List<CustomField> customFields) {
            this.customFields.clear();
            this.customFields.addAll(customFields);
            return this;
        }

        public Configuration config() {
            return new RequestConfiguration(requestSubject, new ArrayList<>(customFields));
        }
    }
}
