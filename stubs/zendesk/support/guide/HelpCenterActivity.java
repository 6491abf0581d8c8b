package zendesk.support.guide;

import android.app.AlertDialog;
import android.content.Context;

import zendesk.configurations.Configuration;
import zendesk.support.request.RequestActivity;

/**
 * Stand-in for the Zendesk support SDK's help centre (not served; its articles live on Zendesk's
 * servers): show() opens a plain dialog, with a Contact us button that opens a support request when
 * contact is allowed.
 */
public class HelpCenterActivity {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean contactUsButtonVisible;

        public Builder withShowConversationsMenuButton(boolean show) {
            return this;
        }

        public Builder withContactUsButtonVisible(boolean visible) {
            this.contactUsButtonVisible = visible;
            return this;
        }

        public Builder withCategoriesCollapsed(boolean collapsed) {
            return this;
        }

        public void show(Context context, Configuration... configurations) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                    .setTitle("Help Center")
                    .setPositiveButton(android.R.string.ok, null);
            if (contactUsButtonVisible) {
                dialog.setNeutralButton("Contact us", (d, which) -> RequestActivity.builder().show(context, configurations));
            }
            dialog.show();
        }
    }
}
