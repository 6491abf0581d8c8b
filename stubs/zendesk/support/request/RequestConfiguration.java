/*
 * Builder gathers a subject and a field list, both empty by default, for RequestActivity's show();
 * the list is shared, not copied.
 */
package zendesk.support.request;

import java.util.ArrayList;
import java.util.List;

import zendesk.configurations.Configuration;
import zendesk.support.CustomField;

/** Stand-in for the Zendesk support SDK (not served): the subject and custom fields of a support request. */
public class RequestConfiguration implements Configuration {

    final String subject;
    final List<CustomField> customFields;

    RequestConfiguration(String subject, List<CustomField> customFields) {
        this.subject = subject;
        this.customFields = customFields;
    }

    public static class Builder {
        private String subject = "";
        private List<CustomField> customFields = new ArrayList<>();

        public Builder withRequestSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder withCustomFields(List<CustomField> customFields) {
            this.customFields = customFields;
            return this;
        }

        public Configuration config() {
            return new RequestConfiguration(subject, customFields);
        }
    }
}
