package com.quamelio.peak.app.ui.blur;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.MotionEventCompat;

import com.quamelio.peak.app.R;

import java.lang.ref.WeakReference;

/**
 * BlurLayout is a View that renders a blurred representation of the activity content
 * lying behind it as its background.
 */
public class BlurLayout extends FrameLayout {
    /**
     * The capture is shrunk before blurring. At 0.12, a 1000x500 layout becomes a 120x60 bitmap,
     * which makes the blur cheaper and wider.
     */
    public final static float DEFAULT_DOWNSCALE_FACTOR = 0.12f;

    public final static int DEFAULT_BLUR_RADIUS = 12;

    /**
     * At 60 fps the frame callback is re-posted every 1000 / 60 = 16 ms (integer division).
     */
    public final static int DEFAULT_FPS = 60;

    private float mDownscaleFactor;

    private int mBlurRadius;

    private int mFPS;

    private int mTouchSlop;
    private boolean mIsScrolling = false;

    private WeakReference<View> mActivityView;

    /**
     * This constructor skips BlurKit.init and attribute reading, so the fields stay 0. No refresh
     * loop starts, and with a factor of 0 the cutout is 0x0, so blur() returns null.
     */
    public BlurLayout(Context context) {
        super(context, null);
    }

    public BlurLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // BlurKit has to be initialised before blur() calls BlurKit.getInstance().
        BlurKit.init(context);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BlurLayout, 0, 0);
        try {
            // Reading by raw index ties these values to the attribute order in
            // R.styleable.BlurLayout: 1 is the downscale factor, 0 the radius and 2 the fps.
            mDownscaleFactor = a.getFloat(1, DEFAULT_DOWNSCALE_FACTOR);
            mBlurRadius = a.getInteger(0, DEFAULT_BLUR_RADIUS);
            mFPS = a.getInteger(2, DEFAULT_FPS);
        } finally {
            // Recycled in finally so the TypedArray is returned even if a read throws.
            a.recycle();
        }

        // The loop runs only for a positive fps. setFPS starts or stops it later.
        if (mFPS > 0) {
            Choreographer.getInstance().postFrameCallback(invalidationLoop);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mFPS > 0) {
            Choreographer.getInstance().removeFrameCallback(invalidationLoop);
            Choreographer.getInstance().postFrameCallback(invalidationLoop);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        Choreographer.getInstance().removeFrameCallback(invalidationLoop);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int e = MotionEventCompat.getActionMasked(ev);
        switch (e) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsScrolling = false;
                return false;

            case MotionEvent.ACTION_MOVE:
                if (mIsScrolling) {
                    return true;
                }
            case MotionEvent.ACTION_DOWN:
                return false;

        }
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean onTouchEvent(MotionEvent ev) {
        // Purposefully left empty
        return false;
    }

    @Override
    public void invalidate() {
        super.invalidate();

        // Only before Android S does invalidate build and set a blurred background. The blur runs
        // synchronously on the calling thread.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
            Bitmap blurredView = blur();
            if (blurredView != null) {
                setBackground(new BitmapDrawable(getResources(), blurredView));
            }
        }
    }

    private Choreographer.FrameCallback invalidationLoop = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long ignored1) {
            invalidate();
            if (mFPS > 0) {
                // The delay is 1000 / mFPS whole milliseconds, so any fps above 1000 gives a delay
                // of 0.
                Choreographer.getInstance().postFrameCallbackDelayed(this, 1000 / mFPS);
            }
        }
    };

    /**
     * Blur the part of the activity view lying behind this layout.
     *
     * @return The bitmap containing the current blurred version of the view
     */
    private Bitmap blur() {
        if (getContext() == null) {
            return null;
        }

        if (mActivityView == null || mActivityView.get() == null) {
            mActivityView = new WeakReference<>(getActivityView());
            if (mActivityView.get() == null) {
                return null;
            }
        }
        Point locationBounds = getPositionInScreen();

        // The layout is made transparent while the root view is drawn, so its own content and
        // background are not captured. Alpha is set back to 1 after cropping.
        setAlpha(0);
        int w = mActivityView.get().getWidth();
        int h = mActivityView.get().getHeight();
        int scaledW = (int) (getWidth() * mDownscaleFactor);
        int scaledH = (int) (getHeight() * mDownscaleFactor);

        // Capture an area bigger than the layout by an eighth of its size on each side
        int scaledLocationX = (int) (locationBounds.x * mDownscaleFactor);
        int scaledLocationY = (int) (locationBounds.y * mDownscaleFactor);
        // The overlap is an eighth of the unscaled size. An 800 px wide layout gets up to 100 px
        // extra per side, so the blur at the edges uses pixels from outside the layout.
        int overlapX = getWidth() / 8;
        int overlapY = getHeight() / 8;
        int additionalStartOverlapX = -overlapX;
        // The leading overlap is dropped when it would start before the left edge.
        if (scaledLocationX + additionalStartOverlapX < 0) {
            additionalStartOverlapX = 0;
        }
        int additionalEndOverlapX = overlapX;
        if (getWidth() + scaledLocationX + additionalEndOverlapX > w) {
            additionalEndOverlapX = w - getWidth() - scaledLocationX;
        }
        int additionalStartOverlapY = -overlapY;
        if (scaledLocationY + additionalStartOverlapY < 0) {
            additionalStartOverlapY = 0;
        }
        int additionalEndOverlapY = overlapY;
        if (scaledLocationY + scaledH + additionalEndOverlapY > h) {
            additionalEndOverlapY = 0;
        }
        Bitmap screenshot;
        try {
            // The Rect is in unscaled coordinates. The downscale happens inside
            // getDownscaledBitmapForView.
            screenshot = getDownscaledBitmapForView(mActivityView.get(),
                    new Rect(
                            locationBounds.x + additionalStartOverlapX, locationBounds.y + additionalStartOverlapY,
                            locationBounds.x + getWidth() + Math.abs(additionalStartOverlapX) + additionalEndOverlapX,
                            locationBounds.y + getHeight() + Math.abs(additionalStartOverlapY) + additionalEndOverlapY),
                    mDownscaleFactor);
        } catch (NullPointerException e) {
            setAlpha(1);
            return null;
        }
        Bitmap blurredScreenshot = BlurKit.getInstance().blur(screenshot, mBlurRadius);

        // Crop the padding
        int paddingLeft = (int) (Math.abs(additionalStartOverlapX) * mDownscaleFactor);
        int paddingTop = (int) (Math.abs(additionalStartOverlapY) * mDownscaleFactor);
        // These clamps keep the crop region inside the blurred bitmap. Bitmap.createBitmap throws
        // IllegalArgumentException for a region that extends past it.
        if (blurredScreenshot.getWidth() < paddingLeft + scaledW) {
            scaledW = blurredScreenshot.getWidth() - paddingLeft;
        }
        if (blurredScreenshot.getHeight() < paddingTop + scaledH) {
            scaledH = blurredScreenshot.getHeight() - paddingTop;
        }
        Bitmap croppedScreenshot = Bitmap.createBitmap(
                blurredScreenshot,
                (int) (Math.abs(additionalStartOverlapX) * mDownscaleFactor),
                (int) (Math.abs(additionalStartOverlapY) * mDownscaleFactor),
                scaledW,
                scaledH);

        setAlpha(1);
        return croppedScreenshot;
    }

    private View getActivityView() {
        Activity activity;
        try {
            // Returns null when the context is not an Activity, and blur() then gives up for this
            // frame.
            activity = (Activity) getContext();
        } catch (ClassCastException e) {
            return null;
        }
        // The content view supplies the bounds for the capture. The drawing itself uses its root
        // view.
        return activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * Get the position of this BlurLayout instance relative to the root of its view hierarchy.
     *
     * @return The location Point relative to the root of the view hierarchy
     */
    private Point getPositionInScreen() {
        return getPositionInScreen(this);
    }

    /**
     * Compute the location of the provided view relative to the root of its view hierarchy.
     *
     * @param v the view that we want to localize
     * @return The location of the provided view relative to the root of its view hierarchy
     */
    private Point getPositionInScreen(View v) {
        if (getParent() == null) {
            return new Point();
        }
        ViewGroup parent;
        try {
            parent = (ViewGroup) v.getParent();
        } catch (Exception e) {
            // The top view's parent is not a ViewGroup, so the cast fails and the recursion ends
            // at the origin.
            return new Point();
        }
        if (parent == null) {
            return new Point();
        }
        // Adds up getX/getY, including translation, of each ancestor. The result is relative to
        // the root of the hierarchy, not to the screen.
        Point position = getPositionInScreen(parent);
        position.offset((int) v.getX(), (int) v.getY());
        return position;
    }

    /**
     * Draw the root view of the provided view into a downscaled bitmap.
     *
     * @param view        view whose root view is drawn
     * @param cutout      Rect representing where to cut the view before scaling it
     * @param scaleFactor 1.0f does not scale, 0.5f scales to half the original size
     * @return Bitmap containing the view imprinted on it
     * @throws NullPointerException if the view or the cutout has an empty size
     */
    private Bitmap getDownscaledBitmapForView(View view, Rect cutout, float scaleFactor) throws NullPointerException {
        View underlyingView = view.getRootView();
        int scaledW = (int) (cutout.width() * scaleFactor);
        int scaledH = (int) (cutout.height() * scaleFactor);

        // A 0-sized bitmap cannot be created. Throwing NullPointerException here lets blur() catch
        // it and return null.
        if (underlyingView.getWidth() <= 0 || underlyingView.getHeight() <= 0 || scaledW <= 0 || scaledH <= 0) {
            // Nothing to draw
            throw new NullPointerException("Trying to draw a 0-sized bitmap");
        }
        float dx = -1 * cutout.left * scaleFactor;
        float dy = -1 * cutout.top * scaleFactor;

        // ARGB_4444 uses half the memory of ARGB_8888, at the cost of colour depth.
        Bitmap bitmap = Bitmap.createBitmap(scaledW, scaledH,
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        Matrix transformation = new Matrix();
        // Scaling comes first, then translation by the scaled offset, so the cutout's top-left
        // corner lands at 0,0. With a left edge of 200 at 0.12, dx is -24.
        transformation.preScale(scaleFactor, scaleFactor);
        transformation.postTranslate(dx, dy);
        canvas.setMatrix(transformation);

        underlyingView.draw(canvas);
        return bitmap;
    }

    /**
     * Set the new blurring scale factor applied to the captured image before blurring.
     *
     * @param downscaleFactor new scale factor
     */
    public void setDownscaleFactor(float downscaleFactor) {
        mDownscaleFactor = downscaleFactor;
        invalidate();
    }

    /**
     * Set the new blurring radius.
     *
     * @param blurRadius blur strength
     */
    public void setBlurRadius(int blurRadius) {
        mBlurRadius = blurRadius;
        invalidate();
    }

    /**
     * Set the number of frames that must be displayed per seconds (fps).
     * If <= 0, the blurring won't update anymore unless an invalidate is explicitly called.
     *
     * @param fps new number of frames per seconds
     */
    public void setFPS(int fps) {
        // The callback is toggled only when fps crosses zero, so it is never posted twice or
        // removed while it is not posted.
        if (mFPS > 0 && fps <= 0) {
            Choreographer.getInstance().removeFrameCallback(invalidationLoop);
        } else if (mFPS <= 0 && fps > 0) {
            Choreographer.getInstance().postFrameCallback(invalidationLoop);
        }
        mFPS = fps;
    }
}
