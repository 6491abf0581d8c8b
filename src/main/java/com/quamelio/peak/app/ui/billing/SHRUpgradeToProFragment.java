/*
 * Shows one page of an upgrade-to-pro screen, with the page number selecting the title, message
 * and image resources by name. The number survives recreation through the saved instance state:
 * onViewCreated restores it before onResume fills the views. On page 0 the texts also get the
 * counts of all games and of pro games from the injected game service.
 */
package com.quamelio.peak.app.ui.billing;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.common.games.utils.ResUtils;

import i8.GameService;

import javax.inject.Inject;

import zd.BaseFragment;

public class SHRUpgradeToProFragment extends BaseFragment {

    /**
     * Set by the member injector from the scope, and onResume needs it on page 0.
     */
    @Inject public GameService gameService;

    @BindView
    public ImageView imageView;

    @BindView
    public TextView messageTextView;

    @BindView
    public TextView titleTextView;

    /**
     * Picks the resources to show. As an int field it defaults to 0, so a fragment whose page was
     * never set shows the first page, with the counts.
     */
    public int pageId;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.upgrade_to_pro_fragment, viewGroup, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resource names are built at runtime, so pageId 2 reads "upgrade_to_pro_title_2" and
        // "upgrade_to_pro_text_2".
        String format = ResUtils.getStringResource(titleTextView.getContext(), "upgrade_to_pro_title_" + pageId);
        String format2 = ResUtils.getStringResource(messageTextView.getContext(), "upgrade_to_pro_text_" + pageId);
        // The first page's texts carry game counts as format arguments
        if (pageId == 0) {
            int trainingProgress = gameService.getAllGames().size();
            int proSlideCount = gameService.getProGames().size();

            // The title gets the total game count and the message gets the pro game count. With 40
            // games of which 12 are pro, a %d in the title shows 40 and one in the message shows
            // 12.
            format = String.format(format, Integer.valueOf(trainingProgress));
            format2 = String.format(format2, Integer.valueOf(proSlideCount));
        }

        titleTextView.setText(format);
        messageTextView.setText(format2);
        Resources resources = getResources();
        String str = "upgrade_to_pro_image_" + pageId;
        Context context = imageView.getContext();
        // getIdentifier returns 0 when the app package has no drawable with that name. In that
        // case the image view keeps whatever it showed before.
        int identifier = resources.getIdentifier(str, "drawable", context.getPackageName());
        if (identifier != 0) {
            imageView.setImageResource(identifier);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saved so a recreated fragment shows the same page instead of falling back to 0.
        bundle.putInt("INSTANCE_STATE_PAGE_ID", pageId);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The null and key checks leave the current pageId in place when nothing was saved, for
        // example on a first creation where the bundle is null.
        if (bundle != null && bundle.containsKey("INSTANCE_STATE_PAGE_ID")) {
            pageId = bundle.getInt("INSTANCE_STATE_PAGE_ID");
        }
    }

}
