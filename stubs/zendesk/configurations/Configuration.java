package zendesk.configurations;

/**
 * Stand-in for the Zendesk support SDK (zendesk.configurations), which no registry serves: a
 * configuration handed to a support screen.
 */
public interface Configuration {
}
