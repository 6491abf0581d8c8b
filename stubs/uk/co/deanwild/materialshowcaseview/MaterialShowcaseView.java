/*
 * Builds an overlay that is added full-size to the activity's decor view. onDraw dims the whole
 * view and clears the shape at the target's point, shifted by the overlay's own window position. A
 * touch inside the bounds of a touchable target is not consumed, so it can reach the views
 * beneath. show() tells listeners at once, and dismissing tells them only after the optional fade
 * ends. The shape gets its padding and target size in show(). The built-in shapes are a circle of
 * half the larger target side plus padding, or a padded rectangle.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import uk.co.deanwild.materialshowcaseview.shape.Shape;
import uk.co.deanwild.materialshowcaseview.target.Target;
import uk.co.deanwild.materialshowcaseview.target.ViewTarget;

/**
 * Stand-in for MaterialShowcaseView (uk.co.deanwild), which no registry serves: an overlay over the
 * activity that dims the screen, cuts a hole around the target, shows a text and a dismiss label,
 * and tells its listeners when it is shown and dismissed.
 */
public class MaterialShowcaseView extends FrameLayout {

    private final List<IShowcaseListener> listeners = new ArrayList<>();
    private final Paint erase = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextView contentView;
    private final TextView dismissView;
    private Target target;
    private Shape shape;
    private int shapePadding;
    private boolean dismissOnTouch;
    private boolean dismissOnTargetTouch;
    private boolean targetTouchable;
    private FadeAnimationFactory animationFactory;

    public MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        erase.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        contentView = new TextView(context);
        contentView.setTextColor(Color.WHITE);
        dismissView = new TextView(context);
        dismissView.setTextColor(Color.YELLOW);
        dismissView.setText(android.R.string.ok);
        dismissView.setOnClickListener(v -> dismiss());
        content.addView(contentView);
        content.addView(dismissView);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTarget(Target target) {
        this.target = target;
        if (shape != null) {
            shape.updateTarget(target);
        }
        invalidate();
    }

    public void addShowcaseListener(IShowcaseListener listener) {
        listeners.add(listener);
    }

    public void setAnimationFactory(FadeAnimationFactory animationFactory) {
        this.animationFactory = animationFactory;
    }

    public void removeFromWindow() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * Dismisses the showcase as a touch would: fades it out, removes it and tells the listeners.
     */
    public void hide() {
        dismiss();
    }

    private void dismiss() {
        if (animationFactory != null) {
            animationFactory.fadeOut(this, this::removeAndNotify);
        } else {
            removeAndNotify();
        }
    }

    private void removeAndNotify() {
        removeFromWindow();
        for (IShowcaseListener listener : new ArrayList<>(listeners)) {
            listener.onShowcaseDismissed(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.argb(0xC0, 0, 0, 0));
        if (target != null && shape != null) {
            int[] own = new int[2];
            getLocationInWindow(own);
            Point point = target.getPoint();
            shape.draw(canvas, erase, point.x - own[0], point.y - own[1]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (target != null && targetTouchable && target.getBounds().contains((int) event.getRawX(), (int) event.getRawY())) {
            if (dismissOnTargetTouch && event.getAction() == MotionEvent.ACTION_UP) {
                dismiss();
            }
            return false;
        }
        if (dismissOnTouch && event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }

    private static final class RectShape implements Shape {
        private final boolean circle;
        private int width;
        private int height;
        private int padding;

        RectShape(boolean circle) {
            this.circle = circle;
        }

        @Override
        public void draw(Canvas canvas, Paint paint, int x, int y) {
            if (circle) {
                canvas.drawCircle(x, y, getTotalRadius(), paint);
            } else {
                canvas.drawRect(x - width / 2f - padding, y - height / 2f - padding,
                        x + width / 2f + padding, y + height / 2f + padding, paint);
            }
        }

        @Override
        public void updateTarget(Target target) {
            Rect bounds = target.getBounds();
            width = bounds.width();
            height = bounds.height();
        }

        @Override
        public int getTotalRadius() {
            return Math.max(width, height) / 2 + padding;
        }

        @Override
        public void setPadding(int padding) {
            this.padding = padding;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }
    }

    public static class Builder {
        private final Activity activity;
        private final MaterialShowcaseView view;

        public Builder(Activity activity) {
            this.activity = activity;
            this.view = new MaterialShowcaseView(activity);
            this.view.shape = new RectShape(true);
        }

        public Builder setTarget(View target) {
            view.target = new ViewTarget(target);
            return this;
        }

        public Builder withCircleShape() {
            view.shape = new RectShape(true);
            return this;
        }

        public Builder withoutShape() {
            view.shape = null;
            return this;
        }

        public Builder withRectangleShape() {
            view.shape = new RectShape(false);
            return this;
        }

        public Builder setShape(Shape shape) {
            view.shape = shape;
            return this;
        }

        public Builder setShapePadding(int padding) {
            view.shapePadding = padding;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            view.contentView.setText(text);
            return this;
        }

        public Builder setDismissText(int resId) {
            view.dismissView.setText(resId);
            return this;
        }

        public Builder setDismissOnTargetTouch(boolean dismiss) {
            view.dismissOnTargetTouch = dismiss;
            return this;
        }

        public Builder setTargetTouchable(boolean touchable) {
            view.targetTouchable = touchable;
            return this;
        }

        public Builder setDismissOnTouch(boolean dismiss) {
            view.dismissOnTouch = dismiss;
            return this;
        }

        public Builder setListener(IShowcaseListener listener) {
            view.addShowcaseListener(listener);
            return this;
        }

        /**
         * Adds the showcase over the activity's content and tells the listeners that it is shown.
         */
        public MaterialShowcaseView show() {
            if (view.shape != null) {
                view.shape.setPadding(view.shapePadding);
                if (view.target != null) {
                    view.shape.updateTarget(view.target);
                }
            }
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            for (IShowcaseListener listener : new ArrayList<>(view.listeners)) {
                listener.onShowcaseDisplayed(view);
            }
            return view;
        }
    }
}
