package zendesk.core;

/**
 * Stand-in for the Zendesk support SDK (zendesk.core), which no registry serves: a user known to
 * support by a name and an email, either of which may be missing.
 */
public class AnonymousIdentity {

    private final String name;
    private final String email;

    private AnonymousIdentity(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public static class Builder {
        private String name;
        private String email;

        public Builder withNameIdentifier(String name) {
            this.name = name;
            return this;
        }

        public Builder withEmailIdentifier(String email) {
            this.email = email;
            return this;
        }

        public AnonymousIdentity build() {
            return new AnonymousIdentity(name, email);
        }
    }
}
