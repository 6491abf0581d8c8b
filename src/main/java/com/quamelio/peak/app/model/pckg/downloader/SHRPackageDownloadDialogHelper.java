/*
 * Shows the package download dialog and the package error dialog on the activity that the download
 * controller attaches. Before showing, each method reuses any dialog the fragment manager already
 * holds under that dialog's tag. Both show methods return early when activity is null or
 * finishing. The two dialog fields keep the last instance shown, which lets showErrorDialog
 * dismiss a visible download dialog and lets the controller read downloadDialog.state.
 * IllegalStateExceptions from fragment operations are printed and reported, not thrown.
 */
package com.quamelio.peak.app.model.pckg.downloader;

import android.os.Bundle;
import android.support.v4.media.e_2;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.b_2;

import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment;
import com.quamelio.peak.app.ui.pckg.SHRPackageErrorDialog;
import com.quamelio.peak.app.util.colors.SHRGameColorHelper;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;

import dialogs.PackageDownloadDialog;
import dialogs.PackageErrorType;

import download.DownloadItem;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import logging.BaseRollbar;

import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public class SHRPackageDownloadDialogHelper {

    /**
     * Set by SHRResourcePackageDownloadController.attachContext. It is null when the attached
     * context was null.
     */
    public FragmentActivity activity;
    public PackageDownloadDialog downloadDialog;

    @Inject
    public SHRGameColorHelper gameColorHelper;

    @Inject
    public SHRGameFactory gameFactory;

    public SHRPackageErrorDialog errorDialog;

    public void showErrorDialog(PackageErrorType errorType) {
        // Visible dialogs are dismissed before the activity check, so calling this on a finishing
        // activity still closes them.
        if (isDialogShowing(downloadDialog)) {
            downloadDialog.dismiss();
        }
        if (isDialogShowing(errorDialog)) {
            errorDialog.dismiss();
        }
        if (!isActivityAlive()) {
            return;
        }
        try {
            // The tag lookup returns a dialog the fragment manager still holds under
            // packageErrorDialog, if any.
            errorDialog = (SHRPackageErrorDialog) activity.getSupportFragmentManager().findFragmentByTag("packageErrorDialog");
            // Only a new instance gets the errorType argument. A found instance keeps the
            // arguments it already had.
            if (errorDialog == null) {
                errorDialog = new SHRPackageErrorDialog();
                Bundle args = new Bundle();
                args.putSerializable("errorType", errorType);
                errorDialog.setArguments(args);
            } else {
                b_2 transaction = new b_2(activity.getSupportFragmentManager());
                transaction.l(errorDialog);
                transaction.e();

                activity.getSupportFragmentManager().F();
            }
            // STYLE_NO_TITLE with theme 0 lets DialogFragment choose its default theme for that
            // style.
            int style = DialogFragment.STYLE_NO_TITLE;
            int theme = 0;

            errorDialog.setStyle(style, theme);
            errorDialog.show(activity.getSupportFragmentManager(), "packageErrorDialog");

        } catch (IllegalStateException e) {
            e.printStackTrace();
            BaseRollbar.reportException("PackageDownloadDialogHelper", e, null);
        }
    }

    public void showDownloadDialog(ArrayList<String> packageIdentifiers, DownloadItem downloadItem, PackageDownloadDialog.Listener listener) {
        if (!isActivityAlive()) {
            // Only a null activity is reported; a finishing activity returns quietly.
            if (this.activity == null) {
                BaseRollbar.reportException("PackageDownloadDialogHelper", new AssertionError("Cannot show package download dialog because activity is not a FragmentActivity"), null);
            }
            return;
        }

        // The identifier is the one prepareRequest stamps on the item when a game is given.
        SHRGame game = gameFactory.gameForIdentifier(downloadItem.gameIdentifier);

        try {
            this.downloadDialog = (PackageDownloadDialog) activity.getSupportFragmentManager().findFragmentByTag("packageDownloadDialog");
            if (this.downloadDialog == null) {
                this.downloadDialog = new PackageDownloadDialog();
            } else {
                b_2 transaction = new b_2(activity.getSupportFragmentManager());
                transaction.l(this.downloadDialog);
                transaction.e();

                activity.getSupportFragmentManager().F();
            }

            // Unlike the error dialog, arguments are rebuilt on every call from the activity,
            // colour helper, game, package ids and trigger, even for a reused instance. The
            // listener is replaced each time too.
            Bundle args = this.downloadDialog.createArguments(activity, gameColorHelper, game);
            args = this.downloadDialog.withPackageIds(packageIdentifiers, args, e_2.e(downloadItem.trigger));

            this.downloadDialog.setArguments(args);
            int style = DialogFragment.STYLE_NO_TITLE;
            int theme = 0;

            this.downloadDialog.setStyle(style, theme);
            this.downloadDialog.listener = listener;
            this.downloadDialog.show(activity.getSupportFragmentManager(), "packageDownloadDialog");

        } catch (IllegalStateException e) {
            e.printStackTrace();
            BaseRollbar.reportException("PackageDownloadDialogHelper", e, null);
        }
    }

    public final boolean isActivityAlive() {
        if (activity != null && !activity.isFinishing())
            return true;
        return false;
    }

    /**
     * Null, hidden and being-removed dialogs all count as not showing.
     */
    public final boolean isDialogShowing(SHRBaseDialogFragment dialog) {
        return dialog != null && dialog.isVisible() && !dialog.isRemoving();
    }
}
