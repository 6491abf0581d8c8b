/*
 * Blocks the app behind an update screen whose single button starts the update. The manual
 * provider type opens the app's store page; any other type starts the update manager's flow with a
 * callback, and a false status from that flow opens a failure dialog. The failure dialog cannot be
 * dismissed without choosing: the store button reopens the listing, and the exit button either
 * releases the manager, when the provider allows skipping, or ends the whole process. onResume,
 * onDestroy and results carrying the manager's request code are forwarded to appUpdateManager,
 * which the flow relies on.
 */
package com.quamelio.peak.app.ui.forceupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.forceupdate.SHRAppUpdateManager;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.common.android.util.layout.TabletDialog;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.safedk.android.utils.Logger;

import javax.inject.Inject;

public class ForceUpdateActivity extends SHRBaseActivity implements View.OnClickListener {

    @Inject
    SHRAppUpdateManager appUpdateManager;

    @BindView(R.id.bt_update)
    Button continueButton;

    /**
     * The intent carries no extras; the screen reads everything from appUpdateManager.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, ForceUpdateActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_force_update);

        // Runs after setContentView because it dereferences continueButton, which must already be
        // bound.
        setupActions();
    }

    private void setupActions() {
        continueButton.setOnClickListener(this);
    }

    private void QuitApp( ) {
        finish();
        // finish alone would close only this screen; System.exit ends the process, so no other
        // screen of the app stays reachable.
        System.exit(0);
    }

    @Override
    public void onClick(View view) {

        // This activity is the shared click listener, so the id check limits the action to the
        // update button.
        if (view.getId() == continueButton.getId()) {
            if (appUpdateManager.getForceUpdateProvider().isManualType()) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("market://details?id=com.quamelio.peak.app"));
                safedk_ForceUpdateActivity_startActivity(this, i);
            } else {
                // The callback receives a boolean status, and only false leads to the failure
                // dialog. Returning null satisfies the callback's return type.
                appUpdateManager.onCreate(this, (status) -> {
                    if (!status) {
                        displayForceUpdateFailed(this);
                    }

                    return null;
                });
            }
        }
    }

    protected void displayForceUpdateFailed(Context context) {
        String cancel = ResUtils.getStringResource(context, R.string.force_update_exit);
        String store = ResUtils.getStringResource(context, R.string.update_button);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // setCancelable(false) ignores back presses and outside taps, so the user must choose one
        // of the two buttons.
        builder
                .setTitle(ResUtils.getStringResource(this, R.string.force_update_failed))
                .setMessage(ResUtils.getStringResource(this,R.string.force_update_error_message))
                .setCancelable(false)
                .setPositiveButton(store, (dialog, id) -> {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("market://details?id=com.quamelio.peak.app"));
                    safedk_Context_startActivity(context, i);
                })
                .setNegativeButton(cancel, (dialog, which) -> {
                    // A skippable update only releases the manager and leaves the app running;
                    // otherwise the app quits.
                    if (appUpdateManager.getForceUpdateProvider().isSkipable()) {
                        appUpdateManager.onDestroy();
                    } else {
                        QuitApp();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
        TabletDialog.applyWidthAndFollowRotation(alert, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes are not forwarded, so the manager sees only its own
        // flow's results.
        if (requestCode == SHRAppUpdateManager.REQ_CODE) {
            appUpdateManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appUpdateManager.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded on every resume, including a return from the store or the update flow.
        appUpdateManager.onResume();
    }
    /**
     * Logs the call through the SafeDK logger, then starts the activity, returning silently when
     * the intent is null.
     */
    public static void safedk_Context_startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        context.startActivity(intent);
    }
    /**
     * Same as the Context wrapper but starts the activity from this activity, so no new-task flag
     * is needed.
     */
    public static void safedk_ForceUpdateActivity_startActivity(ForceUpdateActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/quamelio/peak/app/ui/forceupdate/ForceUpdateActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        activity.startActivity(intent);
    }
}
