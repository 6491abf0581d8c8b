/*
 * Shows a single preview card whose layout, image and text all come from int resource ids passed
 * as fragment arguments. setArguments copies the ids into fields. onCreateView inflates the layout
 * id, and onViewCreated puts the image and text ids into the two bound views, so arguments must be
 * set before the view is created.
 */
package com.quamelio.peak.app.ui.insights.advancedinsights.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment;

public class PreviewCardFragment extends SHRBaseFragment {

    public static final String CARD_LAYOUT_RES_ID = "layoutResId";
    public static final String CARD_IMAGE_RES_ID = "imageResId";
    public static final String CARD_TEXT_RES_ID = "textResId";

    private int layoutResId;
    private int imageResId;
    private int textResId;

    @BindView(R.id.cardview_stat_preview_imageview)
    ImageView previewImageView;

    @BindView(R.id.cardview_stat_preview_textview)
    TextView descTextView;

    public static PreviewCardFragment newInstance() {
        PreviewCardFragment fragment = new PreviewCardFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no layout key, layoutResId stays 0, which names no layout, so inflation fails. The
        // layout used must also hold both bound view ids.
        View view = inflater.inflate(layoutResId, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        previewImageView.setImageResource(imageResId);
        descTextView.setText(textResId);
    }

    @Override
    public void setArguments(Bundle arguments) {
        super.setArguments(arguments);
        // arguments must be non-null, since containsKey is called on it directly. An absent key
        // leaves that field's earlier value in place.
        if (arguments.containsKey(CARD_LAYOUT_RES_ID)) {
            layoutResId = arguments.getInt(CARD_LAYOUT_RES_ID);
        }
        if (arguments.containsKey(CARD_IMAGE_RES_ID)) {
            imageResId = arguments.getInt(CARD_IMAGE_RES_ID);
        }
        if (arguments.containsKey(CARD_TEXT_RES_ID)) {
            textResId = arguments.getInt(CARD_TEXT_RES_ID);
        }
    }
}
