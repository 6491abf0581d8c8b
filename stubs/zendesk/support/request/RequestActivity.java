package zendesk.support.request;

import android.content.Context;
import android.util.Log;

import zendesk.configurations.Configuration;

/**
 * Stand-in for the Zendesk support SDK (zendesk.support.request), which no registry serves: the
 * support request screen is the outside service's own, so show() only logs what it would open.
 */
public class RequestActivity {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public void show(Context context, Configuration... configurations) {
            for (Configuration configuration : configurations) {
                if (configuration instanceof RequestConfiguration) {
                    Log.i("RequestActivity", "support request: "
                            + ((RequestConfiguration) configuration).getRequestSubject());
                }
            }
        }
    }
}
