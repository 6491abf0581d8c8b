/*
 * Records which B2B partner an install came from. captureInstallSource stores the b2b_partner
 * value from the Branch data in the B2BInstallSourcePreference file, getInstallSource reads it
 * back, and a LogoutEvent clears the file, so the stored value outlives instances until logout.
 */
package com.quamelio.peak.app.model.b2b;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.quamelio.peak.app.flowcontroller.logout.LogoutEvent;
import com.quamelio.peak.app.util.annotations.Nullable;
import com.crashlytics.android.Crashlytics;

import io.branch.referral.Branch;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class SHRB2BInstallService implements InstallSourceService{
    /**
     * The flag is static and guarded by the class lock, so only the first instance that is built
     * passes itself to the bus call in the constructor.
     */
    private static boolean registered;
    private SharedPreferences preferences;

    @Inject
    public SHRB2BInstallService() {
        synchronized (SHRB2BInstallService.class) {
            if (!registered) {
                EventBus.a().a(this);
                registered = true;
            }
        }
    }

    @Override
    public final String captureInstallSource(Activity activity, Branch branch) {
        JSONObject object = null;

        // Looks at the JSON from branch.f() first and then at branch.e(), and takes the first one
        // with a non-empty b2b_partner; if neither has one, null is returned and nothing is
        // stored.
        if (!branch.f().optString("b2b_partner", "").isEmpty()) {
            object = branch.f();
        } else if (!branch.e().optString("b2b_partner", "").isEmpty()) {
            object = branch.e();
        } else {
            return null;
        }

        String source = null;
        try {
            source = object.getString("b2b_partner");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (source != null && !source.isEmpty()) {
            if (source != null) {
                // Mode 0 is MODE_PRIVATE, and apply writes asynchronously, so a read made right
                // after still sees the value from memory.
                this.preferences = activity.getSharedPreferences("B2BInstallSourcePreference",  0);
                this.preferences.edit().putString("b2b_partner", source).apply();
            }
        }

        return source;
    }

    @Override
    public final String getInstallSource(@Nullable Context context) {
        String source = null;
        // A null context returns null without touching the preferences.
        if (context != null) {
            this.preferences = context.getSharedPreferences("B2BInstallSourcePreference", 0);
            if (this.preferences != null &&  this.preferences.contains("b2b_partner")) {
                source = this.preferences.getString("b2b_partner", null);
            }
        }

        return source;
    }

    @Override
    protected void finalize() throws Throwable {
        EventBus.a().b(this);
        super.finalize();
    }

    @Subscribe
    public void handleLogout(LogoutEvent event) {
        SharedPreferences preferences = event.context.getSharedPreferences("B2BInstallSourcePreference", 0);

        // This uses commit, not apply, so the result is known at once and a failed clear can be
        // reported to Crashlytics.
        boolean commit = preferences.edit().clear().commit();
        if (!commit) {
            Exception e = new RuntimeException("Could not clear b2b install service prefs on logout");
            Crashlytics.logException(e);
        }
    }
}
