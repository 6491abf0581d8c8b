/*
 * Shows a spinner with a message inside a dialog fragment. setArguments copies the bundle values
 * into fields, and onViewCreated later applies them to the inflated layout. It tints the spinner
 * from a colour prefix, sets the message text, makes it bold or loads a custom font, can reveal a
 * close button, and overrides the padding of any side given in dp. The view reads only those
 * fields, so arguments must be set before the view is created to take effect.
 */
package com.quamelio.peak.app.ui.advertising.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment;

/**
 * Dialog displaying loading spinner and message.
 */
public class SHRLoadingDialog extends SHRBaseDialogFragment {
    public static final String WAITING_FOR_CONNECTION_TAG = "waiting_for_connection";

    /**
     * Bundle keys read by setArguments; the message key carries a string resource id and the
     * padding keys carry dp values.
     */
    public static final String LOADING_MESSAGE_RES_ID = "loadingMessage";
    public static final String BOLD_TEXT_BOOLEAN = "boldTextBoolean";
    public static final String FONT_TO_LOAD = "fontToLoad";
    public static final String SHOW_CLOSE_BTN = "showCloseBtn";
    public static final String CUSTOM_PADDING_LEFT_IN_DP = "customPaddingLeftInDP";
    public static final String CUSTOM_PADDING_TOP_IN_DP = "customPaddingTopInDP";
    public static final String CUSTOM_PADDING_RIGHT_IN_DP = "customPaddingRightInDP";
    public static final String CUSTOM_PADDING_BOTTOM_IN_DP = "customPaddingBottomInDP";
    /**
     * Looked up in onViewCreated before setProgressBarColour runs, because that method tints this
     * bar's indeterminate drawable.
     */
    private ProgressBar progressBar;
    private int loadingMessageResId;
    /**
     * Start of a colour resource name; "_default" is appended to find the spinner tint.
     */
    private String gameColourPrefix;
    private boolean isMessageInBold;
    /**
     * Font resource id; 0, the value when the key is absent, keeps the layout's font.
     */
    private int fontToLoad;
    private boolean showCloseBtn;
    /**
     * Each side is applied only when greater than 0; otherwise the layout's own padding for that
     * side is kept.
     */
    private int customPaddingLeftDp;
    private int customPaddingTopDp;
    private int customPaddingRightDp;
    private int customPaddingBottomDp;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loading_dialog, container, false);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skips all setup when the fragment is detached or has no context, since the colour and
        // font lookups need one.
        if (isAdded() && getContext()!=null) {
            progressBar = view.findViewById(R.id.loading_video_progress_bar);
            TextView loadingMessage = view.findViewById(R.id.loading_video_message);
            setProgressBarColour(getContext());
            loadingMessage.setText(getString(loadingMessageResId));
            if (isMessageInBold) {
                loadingMessage.setTypeface(null, Typeface.BOLD);
            }
            // Runs after the bold step and sets a new typeface, so when both options are given the
            // custom font replaces the bold default typeface.
            if (fontToLoad != 0) {
                Typeface customFont = ResourcesCompat.getFont(getContext(), fontToLoad);
                loadingMessage.setTypeface(customFont);
            }
            if (showCloseBtn) {
                ImageView closeBtn = view.findViewById(R.id.close_btn);
                closeBtn.setVisibility(View.VISIBLE);
                // Dismisses this dialog; when the flag is false the button keeps its layout
                // visibility and gets no listener.
                closeBtn.setOnClickListener(v -> SHRLoadingDialog.this.dismiss());
            }
            LinearLayout mainLayout = view.findViewById(R.id.main_layout);
            // Example: customPaddingLeftDp 16 at density 2.0 gives 32 px, while a value of 0 keeps
            // mainLayout's existing left padding.
            int paddingLeft = customPaddingLeftDp > 0 ? convertDpToPx(customPaddingLeftDp) : mainLayout.getPaddingLeft();
            int paddingTop = customPaddingTopDp > 0 ? convertDpToPx(customPaddingTopDp) : mainLayout.getPaddingTop();
            int paddingRight = customPaddingRightDp > 0 ? convertDpToPx(customPaddingRightDp) : mainLayout.getPaddingRight();
            int paddingBottom = customPaddingBottomDp > 0 ? convertDpToPx(customPaddingBottomDp) : mainLayout.getPaddingBottom();
            mainLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    /**
     * Multiplies dp by the display density and rounds to the nearest pixel, so 15 dp at density
     * 1.5 gives 22.5, which rounds to 23 px.
     */
    public int convertDpToPx(int pxFromDp) {
        return Math.round(pxFromDp * getResources().getDisplayMetrics().density);
    }

    // tints the spinner with the prefix's default colour, if that colour exists
    private void setProgressBarColour(Context context) {
        int resourceId = getResources().getIdentifier(gameColourPrefix + "_default", "color",
                context.getPackageName());
        if (resourceId != 0) {
            // SRC_IN keeps the drawable's shape and alpha but replaces its colour with the
            // resolved tint.
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, resourceId), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Expects a non-null bundle. Each key that is present overwrites its field, and absent keys
     * leave the field unchanged, which is 0 or false on a new instance. Only the colour prefix has
     * a fallback, "peak_blue", used when its key is missing or maps to null.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

        // Uses the same literal key as SHRRewardVideoDialog.GAME_COLOUR_PREFIX, so a bundle built
        // for that dialog sets the same prefix here.
        if (args.containsKey("game_colour_prefix") && args.get("game_colour_prefix") != null) {
            gameColourPrefix = args.getString("game_colour_prefix");
        } else {
            gameColourPrefix = "peak_blue";
        }
        if (args.containsKey(LOADING_MESSAGE_RES_ID)) {
            loadingMessageResId = args.getInt((LOADING_MESSAGE_RES_ID));
        }
        if (args.containsKey(BOLD_TEXT_BOOLEAN)) {
            isMessageInBold = args.getBoolean((BOLD_TEXT_BOOLEAN));
        }
        if (args.containsKey(FONT_TO_LOAD)) {
            fontToLoad = args.getInt(FONT_TO_LOAD);
        }
        if (args.containsKey(SHOW_CLOSE_BTN)) {
            showCloseBtn = args.getBoolean((SHOW_CLOSE_BTN));
        }
        if (args.containsKey(CUSTOM_PADDING_LEFT_IN_DP)) {
            customPaddingLeftDp = args.getInt((CUSTOM_PADDING_LEFT_IN_DP));
        }
        if (args.containsKey(CUSTOM_PADDING_RIGHT_IN_DP)) {
            customPaddingRightDp = args.getInt((CUSTOM_PADDING_RIGHT_IN_DP));
        }
        if (args.containsKey(CUSTOM_PADDING_TOP_IN_DP)) {
            customPaddingTopDp = args.getInt((CUSTOM_PADDING_TOP_IN_DP));
        }
        if (args.containsKey(CUSTOM_PADDING_BOTTOM_IN_DP)) {
            customPaddingBottomDp = args.getInt((CUSTOM_PADDING_BOTTOM_IN_DP));
        }
    }
}
