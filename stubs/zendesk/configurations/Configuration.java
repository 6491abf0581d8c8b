package zendesk.configurations;

/** Stand-in for the Zendesk support SDK (not served): a screen's configuration, handed to its show(). */
public interface Configuration {
}
