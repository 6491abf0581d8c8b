/*
 * Connects the views of the advanced training upsell layout to fields of
 * SHRAdvTrainingUpsellActivity, and later disconnects them. The constructor looks up fourteen
 * views by resource id under the given root view and stores each one in the matching activity
 * field. unbind sets the same fourteen fields to null. The constructor needs the layout to be in
 * place under source, and unbind can succeed only once per binding.
 */
package com.quamelio.peak.app.ui.billing.advtraining;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ExpandableTextViewWithFont;

public class SHRAdvTrainingUpsellActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills. It becomes null once unbind has run, which is how
     * a repeated unbind is detected.
     */
    private SHRAdvTrainingUpsellActivity target;

    /**
     * Each lookup goes through Utils.findRequiredViewAsType. That call throws
     * IllegalStateException, naming the field from its description string, when the id is absent
     * under source or the view is not of the requested class. A layout missing any of these views
     * therefore fails here rather than at first use.
     */
    public SHRAdvTrainingUpsellActivity_ViewBinding(SHRAdvTrainingUpsellActivity target, View source) {
        this.target = target;

        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.adv_training_upsell_toolbarlayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.coverImageView = Utils.findRequiredViewAsType(source, R.id.adv_training_upsell_header_imageview, "field 'coverImageView'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.adv_training_upsell_toolbar, "field 'toolbar'", Toolbar.class);
        target.durationTextView = Utils.findRequiredViewAsType(source, R.id.adv_training_upsell_duration_textview, "field 'durationTextView'", TextView.class);
        target.durationLabelTextView = Utils.findRequiredViewAsType(source, R.id.adv_training_upsell_duration_label_textview, "field 'durationLabelTextView'", TextView.class);
        target.partnerTextView = Utils.findRequiredViewAsType(source, R.id.adv_training_upsell_partner_textview, "field 'partnerTextView'", TextView.class);
        target.partnerLabelTextView = Utils.findRequiredViewAsType(source, R.id.adv_training_upsell_partner_label_textview, "field 'partnerLabelTextView'", TextView.class);
        // The description view is requested as ExpandableTextViewWithFont, so the layout must hold
        // that component, or a subclass of it, at this id. A plain TextView there fails the type
        // check.
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.adv_training_upsell_description_textview, "field 'descriptionTextView'", ExpandableTextViewWithFont.class);
        target.descriptionExpandButton = Utils.findRequiredViewAsType(source, R.id.adv_training_upsell_description_expand_button, "field 'descriptionExpandButton'", Button.class);
        target.screenshotsRecyclerView = Utils.findRequiredViewAsType(source, R.id.adv_training_upsell_screenshots_recyclerview, "field 'screenshotsRecyclerView'", RecyclerView.class);
        target.unlockButton = Utils.findRequiredViewAsType(source, R.id.adv_training_upsell_unlock_button, "field 'unlockButton'", Button.class);
        target.promoPriceTextView = Utils.findRequiredViewAsType(source, R.id.adv_training_upsell_promo_price_textview, "field 'promoPriceTextView'", TextView.class);
        target.discountTextView = Utils.findRequiredViewAsType(source, R.id.adv_training_upsell_promo_discount_textview, "field 'discountTextView'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.adv_training_upsell_unlock_progressbar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before the views are released.
        // A second unbind then finds null and throws instead of clearing the activity twice.
        SHRAdvTrainingUpsellActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field drops the activity's references to the view hierarchy. Any
        // activity code that reads these fields after unbind sees null.
        target.toolbarLayout = null;
        target.coverImageView = null;
        target.toolbar = null;
        target.durationTextView = null;
        target.durationLabelTextView = null;
        target.partnerTextView = null;
        target.partnerLabelTextView = null;
        target.descriptionTextView = null;
        target.descriptionExpandButton = null;
        target.screenshotsRecyclerView = null;
        target.unlockButton = null;
        target.promoPriceTextView = null;
        target.discountTextView = null;
        target.progressBar = null;
    }
}
