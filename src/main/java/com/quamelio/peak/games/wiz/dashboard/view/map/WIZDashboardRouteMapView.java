/*
 * Lays out a framed map area: a boundsView container sized to 87% of this view's width and 72.4%
 * of its height, holding a horizontal scroll view with a frame drawable over it. Nothing shows
 * until setHorizontalScrollView adds the scroll view, the frame and the container. onMeasure sizes
 * and offsets the container from the last layout's width and height, then takes its measured size
 * as this view's own. onLayout places children only at their left and top margins, and the
 * getFrame getters repeat the same arithmetic for callers.
 */
package com.quamelio.peak.games.wiz.dashboard.view.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.quamelio.peak.games.wiz.R;

public class WIZDashboardRouteMapView extends RelativeLayout {

    /**
     * The sole direct child once attached; its params are rewritten on every measure.
     */
    private RelativeLayout boundsView;
    private RelativeLayout.LayoutParams boundsViewParams;

    private RelativeLayout frameView;
    private RelativeLayout.LayoutParams frameParams;

    private HorizontalScrollView horizontalScrollView;
    private RelativeLayout.LayoutParams horizontalScrollViewParams;

    /**
     * Fractions of this view's width and height given to the bounds box and returned by
     * getFrameWidth and getFrameHeight.
     */
    private final float kWIZFrameWidthConstant = 0.87f;
    private final float kWIZFrameHeightConstant = 0.724f;


    public WIZDashboardRouteMapView(Context context) {
        super(context);
        init(context);
    }

    public WIZDashboardRouteMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WIZDashboardRouteMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        boundsView = new RelativeLayout(getContext());
        boundsViewParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        frameView = new RelativeLayout(context);
        frameView.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.wiz_dashboard1_map_frame));
        // frameParams.width keeps MATCH_PARENT, which is -1, and that value feeds the margin
        // arithmetic in onMeasure and the getFrame getters.
        frameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        frameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        frameView.setLayoutParams(frameParams);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children go at their own left and top margins, without padding or RelativeLayout rules.
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            LayoutParams params = (LayoutParams) child.getLayoutParams();
            int childLeft = params.leftMargin;
            int childTop = params.topMargin;

            child.layout(childLeft, childTop,
                    childLeft + child.getMeasuredWidth(),
                    childTop + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = 0;
        int measureHeight = 0;
        final int paddingWidth = getPaddingLeft() + getPaddingRight();
        final int paddingHeight = getPaddingTop() + getPaddingBottom();

        // These use getWidth and getHeight from the previous layout, so on the first pass both are
        // 0 and the box is measured at 0 by 0.
        boundsViewParams.width = (int)(kWIZFrameWidthConstant*getWidth());
        boundsViewParams.height = (int)(kWIZFrameHeightConstant*getHeight());

        // This roughly centres the box. With width 1000, the left margin comes to about 65.
        boundsViewParams.leftMargin = ((int)(getWidth() - (kWIZFrameWidthConstant*getWidth() + 0.02f*frameParams.width)))/2;
        // Same pattern vertically, also using frameParams.width: with height 500, 500 minus (362
        // minus 0.02) is 138.02, which truncates to 138 and halves to 69.
        boundsViewParams.topMargin = ((int)(getHeight() - (kWIZFrameHeightConstant*getHeight() + 0.02f*frameParams.width)))/2;
        boundsView.setLayoutParams(boundsViewParams);
        measureChildWithMargins(boundsView, widthMeasureSpec, paddingWidth, heightMeasureSpec,
                paddingHeight);

        measureChildWithMargins(frameView, widthMeasureSpec, paddingWidth, heightMeasureSpec,
                paddingHeight);

        if (horizontalScrollView != null) {
            // Inset by 2% of the box width, for example 17 for a box 870 wide; the centring rule
            // applies inside boundsView, its parent.
            horizontalScrollViewParams.leftMargin = (int)(0.02f*boundsViewParams.width);
            horizontalScrollViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            horizontalScrollView.setLayoutParams(horizontalScrollViewParams);
            measureChildWithMargins(horizontalScrollView, widthMeasureSpec, paddingWidth, heightMeasureSpec,
                    paddingHeight);
        }

        // Only the bounds box decides this view's size; the frame and scroll view measurements do
        // not add to it.
        measureWidth = boundsView.getMeasuredWidth();
        measureHeight = boundsView.getMeasuredHeight();

        setMeasuredDimension(resolveSize(measureWidth, widthMeasureSpec),
                resolveSize(measureHeight, heightMeasureSpec));
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // Padding is not added here, so callers pass it as widthUsed and heightUsed; each child
        // must already have MarginLayoutParams set.
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

        final int childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(parentWidthMeasureSpec,
                widthUsed + lp.leftMargin + lp.rightMargin, lp.width);

        final int childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(parentHeightMeasureSpec,
                heightUsed + lp.topMargin + lp.bottomMargin, lp.height);

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    public void setHorizontalScrollView(HorizontalScrollView horizontalScrollView){
        this.horizontalScrollView = horizontalScrollView;
        horizontalScrollViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The scroll view is added before the frame, so the frame draws over it. A second call
        // would add frameView and boundsView again, which ViewGroup rejects because they already
        // have a parent.
        boundsView.addView(horizontalScrollView);
        boundsView.addView(frameView);
        addView(boundsView);
        invalidate();
    }

    public float getFrameWidth(){
        return getWidth()*kWIZFrameWidthConstant;
    }

    public float getFrameHeight(){
        return getHeight()*kWIZFrameHeightConstant;
    }

    public float getFrameLeft(){
        // Uses integer division as in onMeasure, so a width of 1000 gives 65.0 rather than 65.01.
        return ((int)(getWidth() - (kWIZFrameWidthConstant*getWidth() + 0.02f*frameParams.width)))/2;
    }

    public float getFrameTop(){
        return ((int)(getHeight() - (kWIZFrameHeightConstant*getHeight() + 0.02f*frameParams.width)))/2;
    }
}
