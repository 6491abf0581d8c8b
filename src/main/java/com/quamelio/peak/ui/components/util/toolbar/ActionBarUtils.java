/*
 * Static helpers that install a Toolbar as an AppCompatActivity's support action bar with a custom
 * title label, set view elevation and color the status bar. Both toolbar setups write the title
 * into a label view inside the toolbar, paint the toolbar background, register it with the
 * activity, and then pass the resulting ActionBar to setActionBar. setActionBar hides the built-in
 * title and can turn on the up button. The two setups differ only in which label id they look up,
 * so the toolbar layout must contain that label.
 */
package com.quamelio.peak.ui.components.util.toolbar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.quamelio.peak.ui.components.R;

public abstract class ActionBarUtils {

    /**
     * This holds only a resource id; it is turned into pixels in setStandardElevation, where a
     * Context is available.
     */
    private static final int ACTION_BAR_ELEVATION_STANDARD = R.dimen.action_bar_elevation;

    // Regular Toolbar

    public static void setRegularTextActionBar(final AppCompatActivity appCompatActivity, final Toolbar toolbar, final String titleText, final int backgroundColor) {
        // The short form always shows the up button.
        setRegularTextActionBar(appCompatActivity, toolbar, titleText, backgroundColor, true);
    }

    public static void setRegularTextActionBar(final AppCompatActivity activity,
                                               final Toolbar toolbar,
                                               final String titleText,
                                               final int backgroundColor,
                                               final boolean shouldDisplayHomeAsUp) {
        final TextView label = (TextView) toolbar.findViewById(R.id.toolbar_label_textview);
        label.setText(titleText);

        toolbar.setBackgroundColor(backgroundColor);

        // This must run before getSupportActionBar, which otherwise would not return the ActionBar
        // backed by this toolbar.
        activity.setSupportActionBar(toolbar);

        final ActionBar actionBar = activity.getSupportActionBar();
        // When no ActionBar comes back, the label and color are already applied, and only the
        // title and up settings are skipped.
        if (actionBar != null) {
            setActionBar(actionBar, shouldDisplayHomeAsUp);
        }
    }

    // Centered Toolbar

    public static void setCenteredTextActionBar(final AppCompatActivity appCompatActivity, final Toolbar toolbar, final String titleText, final int backgroundColor) {
        setCenteredTextActionBar(appCompatActivity, toolbar, titleText, backgroundColor, true);
    }

    public static void setCenteredTextActionBar(final AppCompatActivity activity, final Toolbar toolbar, final String titleText, final int backgroundColor, final boolean shouldDisplayHomeAsUp) {
        // The only difference from the regular variant is this centered label id.
        final TextView label = (TextView) toolbar.findViewById(R.id.toolbar_centered_label_textview);
        label.setText(titleText);

        toolbar.setBackgroundColor(backgroundColor);

        activity.setSupportActionBar(toolbar);

        final ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            setActionBar(actionBar, shouldDisplayHomeAsUp);
        }
    }

    // Elevation

    public static void setStandardElevation(final Context context, final View view) {
        // getDimension returns the dimension already converted to pixels as a float, which is the
        // unit setElevation takes.
        ViewCompat.setElevation(view, context.getResources().getDimension(ActionBarUtils.ACTION_BAR_ELEVATION_STANDARD));
    }

    public static void setNoElevation(final View view) {
        ViewCompat.setElevation(view, 0);
    }

    // Private

    private static void setActionBar(final ActionBar actionBar, final boolean shouldDisplayHomeAsUp) {
        // The built-in title is hidden so that only the custom label text appears.
        actionBar.setDisplayShowTitleEnabled(false);

        // Passing false turns nothing off, so up-button flags set earlier on the same ActionBar
        // stay on.
        if (shouldDisplayHomeAsUp) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // Android applies setStatusBarColor only when the window draws the system bar backgrounds,
        // which is why this flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
