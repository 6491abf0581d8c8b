package zendesk.core;

/**
 * Stand-in for the Zendesk support SDK (zendesk.core), which no registry serves: holds the identity
 * that support requests are sent under.
 */
public enum Zendesk {
    INSTANCE;

    private AnonymousIdentity identity;

    public void setIdentity(AnonymousIdentity identity) {
        this.identity = identity;
    }
}
