/*
 * Records which B2B partner an install came from and serves it back later, keeping it in one
 * private SharedPreferences file. resolveInstallSource picks the partner from the install
 * parameters and saves it, and getStoredPartner reads it. A LogoutEvent delivered through the
 * EventBus wipes the file. The static registered flag is shared by every instance, so clearing on
 * logout relies on the first instance constructed.
 */
package com.quamelio.peak.app.model.b2b.partner;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.quamelio.peak.app.util.annotations.Nullable;
import com.crashlytics.android.Crashlytics;

import com.quamelio.peak.app.core.logout.LogoutAware;
import com.quamelio.peak.app.core.logout.LogoutEvent;

import g.a.b.d_2;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Not scoped, so each injection creates a new instance; only the first registers itself on the EventBus.
 */
public class SHRB2BInstallService implements B2BInstallService, LogoutAware {

    /**
     * Holds the preferences most recently fetched by getStoredPartner or savePartner; each of
     * those calls fetches them again rather than reusing this field.
     */
    public SharedPreferences preferences;

    /**
     * Checked and set under the class lock in the constructor, so two instances built on different
     * threads cannot both register.
     */
    private static boolean registered;

    @Inject
    public SHRB2BInstallService() {
        // One registered instance is enough to clear the shared preferences on LogoutEvent.
        synchronized (SHRB2BInstallService.class) {
            if (!registered) {
                EventBus.getDefault().register(this);
                registered = true;
            }
        }
    }

    @Override
    public String resolveInstallSource(Activity activity, d_2 installParams, JSONObject referringParams) {
        JSONObject params = null;

        // optString with an empty default treats a missing key the same as an empty value. j() is
        // checked before h(), so j() wins when both carry a partner.
        if (!installParams.j().optString("b2b_partner", "").isEmpty()) {
            params = installParams.j();
        } else if (!installParams.h().optString("b2b_partner", "").isEmpty()) {
            params = installParams.h();
        } else {
            return null;
        }

        String installSource = null;
        try {
            // On a JSONException the stack trace is printed and installSource stays null, so
            // nothing is saved and null is returned.
            installSource = params.getString("b2b_partner");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("SHRB2BInstallService", "install_source: " + installSource);

        // An empty string is returned to the caller but not saved, which leaves any earlier stored
        // partner in place.
        if(installSource!= null && !installSource.isEmpty())
            savePartner(activity, installSource);

        return installSource;
    }

    public final SharedPreferences getPreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. The same file name is used for saving, reading and
        // clearing on logout.
        return context.getSharedPreferences("B2BInstallSourcePreference", 0);
    }

    @Override
    public void finalize() throws Throwable {
        EventBus.getDefault().unregister(this);
        super.finalize();
    }

    @Override
    @Subscribe
    public void handleLogout(LogoutEvent event) {
        // commit() writes synchronously and reports success, which lets a failed clear be logged.
        // savePartner uses apply(), which gives no result.
        boolean result = getPreferences(event.context).edit().clear().commit();
        if (!result) {
            Crashlytics.logException(new RuntimeException("Could not clear b2b install service prefs on logout"));
        }
    }

    @Override
    public String getStoredPartner(@Nullable Context ctx) {
        String installSource = null;
        // A null context or a missing key both yield null.
        if (ctx != null) {
            preferences = getPreferences(ctx);
            if (preferences != null && preferences.contains("b2b_partner"))
                installSource = preferences.getString("b2b_partner", null);
        }

        return installSource;
    }

    public final void savePartner(Context c, String partner) {
        if(partner != null) {
            preferences = getPreferences(c);
            preferences.edit().putString("b2b_partner", partner).apply();
        }
    }
}
