package zendesk.support.guide;

import zendesk.configurations.Configuration;

/** Stand-in for the Zendesk support SDK's article screen (not served): its configuration only. */
public class ViewArticleActivity {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder implements Configuration {
        boolean contactUsButtonVisible;

        public Builder withContactUsButtonVisible(boolean visible) {
            this.contactUsButtonVisible = visible;
            return this;
        }

        public Configuration config() {
            return this;
        }
    }
}
