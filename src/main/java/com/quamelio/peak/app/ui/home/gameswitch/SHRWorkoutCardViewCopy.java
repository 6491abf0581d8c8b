/*
 * View that paints another view holder's item view onto its own canvas after its normal drawing,
 * so it shows a copy of that card's current appearance.
 */
package com.quamelio.peak.app.ui.home.gameswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SHRWorkoutCardViewCopy extends View {
    /**
     * Held only for drawing; when null, nothing extra is drawn.
     */
    private RecyclerView.ViewHolder cardViewHolderCopy;

    public SHRWorkoutCardViewCopy(Context context) {
        super(context);
    }

    public SHRWorkoutCardViewCopy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SHRWorkoutCardViewCopy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SHRWorkoutCardViewCopy(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw the content view after everything
        if (cardViewHolderCopy != null) {
            // View.draw renders the item view at this canvas's origin, without applying the item
            // view's own left and top, at whatever size it was last laid out with.
            cardViewHolderCopy.itemView.draw(canvas);
        }

    }

    /**
     * Only stores the holder; the copy appears the next time this view draws.
     */
    public void setContentView(RecyclerView.ViewHolder cardViewHolderCopy) {
        this.cardViewHolderCopy = cardViewHolderCopy;
    }
}
