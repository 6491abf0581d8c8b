package zendesk.support;

/**
 * Stand-in for the Zendesk support SDK (zendesk.support), which no registry serves: one custom
 * field of a support request, its id and its value.
 */
public class CustomField {

    private final Long id;
    private final Object value;

    public CustomField(Long id, Object value) {
        this.id = id;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public Object getValue() {
        return value;
    }
}
