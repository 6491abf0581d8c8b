package zendesk.configurations;

/**
 * Stand-in for the Zendesk support SDK (zendesk.configurations), which no registry serves: the
 * configuration that a support screen is opened with.
 */
public interface Configuration {
}
