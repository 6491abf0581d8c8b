/*
 * Shows the variants of one A/B test and marks the current one with a tinted check image.
 * setVariants only stores the list; setCurrentVariant redraws every row, so call it after setting
 * variants. A tap reports the variant string bound to that row.
 */
package com.quamelio.peak.app.model.devconsole;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;

import java.util.List;

public class SHRDevConsoleABTestVariantAdapter extends RecyclerView.Adapter<SHRDevConsoleABTestVariantAdapter.ViewHolder> {

    public interface IABTestingVariantClickListener {
        void clickedABTestVariant(String variant);
    }

    /**
     * Used only to resolve the check image's tint colour.
     */
    private Context context;
    private List<String> variants;

    private IABTestingVariantClickListener clickListener;
    private String currentVariant;

    public SHRDevConsoleABTestVariantAdapter(Context context, IABTestingVariantClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * Does not notify the RecyclerView; call setCurrentVariant or notifyDataSetChanged afterwards
     * for the new list to appear.
     */
    public void setVariants(List<String> variants) {
        this.variants = variants;
    }

    public void setCurrentVariant(String currentVariant) {
        this.currentVariant = currentVariant;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dev_abtest_variant_row, parent, false);
        return new ViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (variants != null && position < variants.size()) {

            String variant = variants.get(position);

            holder.variantNameTextView.setText(variant);

            // Case-insensitive, so a current value "b" marks the row "B"; a null current variant
            // marks no row.
            if (currentVariant != null && currentVariant.equalsIgnoreCase(variant)) {
                holder.currentVariantCheckImageView.setVisibility(View.VISIBLE);
                holder.currentVariantCheckImageView.setColorFilter(ContextCompat.getColor(context, R.color.peak_blue_default));
            } else {
                // Every bind sets visibility, because a recycled row may still show the check from
                // an earlier variant. GONE means unmarked rows reserve no space for the image.
                holder.currentVariantCheckImageView.setVisibility(View.GONE);
            }

            // Stored so a click reports this row's variant even after recycling.
            holder.setVariant(variant);
        }
    }

    @Override
    public int getItemCount() {
        if (variants == null) {
            return 0;
        }

        return variants.size();
    }


    /**
     * Not static, so each holder keeps a reference to the adapter, although it uses only the
     * listener passed to its constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public LinearLayout variantRootLinearLayout;
        public TextView variantNameTextView;
        public ImageView currentVariantCheckImageView;

        private String variant;
        private IABTestingVariantClickListener clickListener;

        public ViewHolder(View itemView, IABTestingVariantClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;

            variantRootLinearLayout = (LinearLayout) itemView.findViewById(R.id.dev_abtest_variant_root_linearlayout);
            variantNameTextView = (TextView) itemView.findViewById(R.id.dev_abtest_variant_name_textview);
            currentVariantCheckImageView = (ImageView) itemView.findViewById(R.id.dev_abtest_variant_current_imageview);

            variantRootLinearLayout.setOnClickListener(this);
        }

        public void setVariant(String variant) {
            this.variant = variant;
        }

        @Override
        public void onClick(View v) {
            // variant is null if the row was never bound.
            clickListener.clickedABTestVariant(this.variant);
        }

    }
}
