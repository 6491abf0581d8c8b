package zendesk.support.request;

import android.content.Context;
import android.content.Intent;

import zendesk.configurations.Configuration;
import zendesk.support.CustomField;

/**
 * Stand-in for the Zendesk support SDK's request screen (not served): show() opens a mail composer
 * with the request's subject and its custom fields as the text.
 */
public class RequestActivity {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public void show(Context context, Configuration... configurations) {
            Intent intent = new Intent(Intent.ACTION_SEND).setType("message/rfc822");
            StringBuilder text = new StringBuilder();
            for (Configuration configuration : configurations) {
                if (configuration instanceof RequestConfiguration) {
                    RequestConfiguration request = (RequestConfiguration) configuration;
                    intent.putExtra(Intent.EXTRA_SUBJECT, request.subject);
                    for (CustomField field : request.customFields) {
                        text.append(field.getValue()).append('\n');
                    }
                }
            }
            intent.putExtra(Intent.EXTRA_TEXT, text.toString());
            context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
