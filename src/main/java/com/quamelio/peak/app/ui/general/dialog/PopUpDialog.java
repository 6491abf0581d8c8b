/*
 * Shows a configurable pop-up whose content comes from a serializable Parameters object stored in
 * the fragment arguments. setArguments unpacks it, and onCreateDialog inflates the chosen layout,
 * fills it, lets subclasses adjust it, tints the main button and wraps it in an AlertDialog.
 * Listener objects come from the parent fragment and activity at attach time, or are added by
 * hand. Each button click notifies all of them with the dialog's tag and then dismisses.
 * Cancelling is forwarded to a parent fragment or activity that implements
 * DialogInterface.OnCancelListener.
 */
package com.quamelio.peak.app.ui.general.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;

import java.io.Serializable;
import java.util.ArrayList;

public class PopUpDialog extends SHRBaseDialogFragment {

    public static final String POPUP_TAG_GENERIC = "popUpDialog";

    private static final String TAG = "PopUpDialog";
    protected static String DIALOG_PARAMS = "parameters";
    public String tag = POPUP_TAG_GENERIC;
    public ProgressBar progressBar;

    protected TextView titleTextView;
    protected TextView messageTextView;
    protected LottieAnimationView imageView;
    public ButtonWithFont mainButton;
    public TextView alternativeButton;
    protected ConstraintLayout rootLayout;
    private OnDialogCreatedListener onDialogCreatedListener;
    protected ArrayList<Listener> listeners = new ArrayList<>();
    private Parameters params;

    public interface OnDialogCreatedListener {
        void onDialogCreated(PopUpDialog dialog);
    }

    public void setOnDialogCreatedListener(OnDialogCreatedListener onDialogCreatedListener) {
        this.onDialogCreatedListener = onDialogCreatedListener;
    }

    /**
     * onCreateDialog reads params directly, so a dialog must receive arguments holding Parameters,
     * as this method gives it, before it is shown.
     */
    public static PopUpDialog createPopUpDialog(Parameters params) {
        PopUpDialog dialog = new PopUpDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DIALOG_PARAMS, params);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Checks the parent fragment first and then the host activity, and returns null when neither
     * implements callbackInterface; an activity implementing it under a plain parent fragment is
     * still found.
     */
    @SuppressWarnings("unchecked")
    static <X> X findCallback(Fragment fragment, Class<X> callbackInterface) {
        Fragment parentFragment = fragment.getParentFragment();
        if (callbackInterface.isInstance(parentFragment)) {
            return (X) parentFragment;
        }

        FragmentActivity activity = fragment.getActivity();
        if (callbackInterface.isInstance(activity)) {
            return (X) activity;
        }

        return null;
    }

    /**
     * Order matters: setParams runs before onDialogViewCreated so a subclass can replace the
     * content or click handlers it set; the tint comes after, so it covers whatever background the
     * subclass left; the created listener runs before builder.create(), with views filled but no
     * Dialog built yet.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent; the layout must hold the title, message, image and both button
        // views, since setParams changes them unconditionally, while the close button is optional
        // and always hidden.
        View view = LayoutInflater.from(getContext())
        .inflate(params.dialogLayoutResId, null);
        titleTextView = view.findViewById(R.id.pop_up_dialog_title);
        messageTextView = view.findViewById(R.id.pop_up_dialog_message);
        imageView = view.findViewById(R.id.pop_up_dialog_image);
        mainButton = view.findViewById(R.id.pop_up_dialog_main_button);
        alternativeButton = view.findViewById(R.id.pop_up_dialog_alternative_button_text);
        rootLayout = view.findViewById(R.id.pop_up_dialog_root_layout);
        progressBar = view.findViewById(R.id.pop_up_dialog_progress_bar);

        View closeButton = view.findViewById(R.id.pop_up_dialog_close_button);
        if (closeButton != null) {
            closeButton.setVisibility(android.view.View.GONE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext(), R.style.ErrorDialogTheme);
        builder.setView(view);

        setParams();
        onDialogViewCreated(view);
        Drawable mainButtonBackground = mainButton.getBackground();
        if (mainButtonBackground != null && params.colorResId != 0) {
            // mutate() keeps the tint on this button, so other views sharing the same background
            // drawable are not tinted. A colorResId of 0 leaves the background untinted.
            mainButtonBackground
            .mutate()
            .setColorFilter(ContextCompat.getColor(view.getContext(), params.colorResId), PorterDuff.Mode.SRC_ATOP);
        }
        if (onDialogCreatedListener != null) {
            onDialogCreatedListener.onDialogCreated(this);
        }
        return builder.create();
    }

    /**
     * Called within onCreateDialog so that subclasses can override OnClick listeners,
     * change image etc
     */
    protected void onDialogViewCreated(View view) {
    }

    /**
     * A resource ID of 0 and a null string both mean unset, and an unset part is GONE; when a
     * string and a resource ID are both given, the resource wins because it is set second, e.g.
     * title "Hi" plus titleResId shows the resource text.
     */
    private void setParams() {
        if (params.title != null) {
            titleTextView.setText(params.title);
        }
        if (params.titleResId != 0) {
            titleTextView.setText(params.titleResId);
        }
        setVisibility(titleTextView, params.title != null || params.titleResId != 0);

        if (params.message != null) {
            // The plain string is parsed as HTML, while messageResId is shown as plain resource
            // text.
            messageTextView.setText(Html.fromHtml(params.message));
        }
        if (params.messageResId != 0) {
            messageTextView.setText(params.messageResId);
            messageTextView.setVisibility(View.VISIBLE);
        }
        setVisibility(messageTextView, params.messageResId != 0 || params.message != null);

        if (params.imageResId != 0) {
            imageView.setImageResource(params.imageResId);
        }
        setVisibility(imageView, params.imageResId != 0);

        // A button gets a click handler only when it has a label; an unlabelled one stays GONE
        // with no handler.
        if (params.mainButtonLabelResId != 0) {
            mainButton.setText(params.mainButtonLabelResId);
            mainButton.setOnClickListener(view -> onMainButtonClicked());
        }
        setVisibility(mainButton, params.mainButtonLabelResId != 0);

        if (params.alternativeButtonLabelResId != 0) {
            alternativeButton.setText(params.alternativeButtonLabelResId);
            alternativeButton.setOnClickListener(view -> onAlternateButtonClicked());
        }
        setVisibility(alternativeButton, params.alternativeButtonLabelResId != 0);
    }

    /**
     * Listeners run in list order with the fragment tag and a new empty Intent; the dialog is
     * dismissed even when the list is empty.
     */
    protected void onAlternateButtonClicked() {
        for (Listener listener : listeners) {
            listener.onPopUpDialogClickAlternativeButton(getTag(), new Intent());
        }
        dismiss();
    }

    protected void onMainButtonClicked() {
        for (Listener listener : listeners) {
            listener.onPopUpDialogClickMainButton(getTag(), new Intent());
        }
        dismiss();
    }

    private void setVisibility(View view, boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
            return;
        }
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        // Parent fragment is added before activity, and contains() skips objects already present,
        // so a repeat attach or an earlier AddListeners call for the same object does not make it
        // fire twice.
        super.onAttach(context);
        findAndAddListeners(this);
        // An empty list is only logged at debug level; the dialog still shows, but clicks reach no
        // one.
        if (listeners.isEmpty()) {
            Log.d(TAG, context.getString(R.string.something_went_wrong_contact_support));
        }
    }

    private void findAndAddListeners(Fragment fragment) {
        Fragment parentFragment = fragment.getParentFragment();
        if (parentFragment instanceof Listener && !listeners.contains(parentFragment)) {
            listeners.add((Listener) parentFragment);
        }

        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof Listener && !listeners.contains(activity)) {
            listeners.add((Listener) activity);
        }
    }

    /**
     * No duplicate check here, so adding the same listener twice makes it run twice per click.
     */
    public void AddListeners(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

        // A null bundle leaves params unchanged; a bundle without the key sets params to null.
        if (args != null) {
            params = (Parameters) args.getSerializable(DIALOG_PARAMS);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        try {
            final DialogInterface.OnCancelListener listener = findCallback(this, DialogInterface.OnCancelListener.class);

            if (listener != null) {
                listener.onCancel(dialog);
            }
        } catch (IllegalStateException e) {
            PeakLog.debug(TAG, e, "No OnCancelListener.");
        }
    }

    /**
     * False before the Dialog exists or once the fragment no longer holds one.
     */
    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public String getScreenId() {
        // E.g. a base id "X" and tag "popUpDialog" give "X.popUpDialog"; a null tag gives
        // "X.null".
        return super.getScreenId() + "." + getTag();
    }

    public interface Listener {
        void onPopUpDialogClickMainButton(String popUpTag, Intent data);

        void onPopUpDialogClickAlternativeButton(String popUpTag, Intent data);
    }

    /**
     * Serializable so it can travel in the arguments Bundle; the int fields default to 0, meaning
     * unset, a colorResId of 0 skips the tint, and a custom dialogLayoutResId must keep the view
     * IDs onCreateDialog looks up.
     */
    public static class Parameters implements Serializable {
        public int titleResId;
        public String title;
        public String message;
        public int messageResId;
        public int imageResId;
        public int mainButtonLabelResId;
        public int alternativeButtonLabelResId;
        public int colorResId;
        public int dialogLayoutResId = R.layout.dialog_pop_up;
    }
}
