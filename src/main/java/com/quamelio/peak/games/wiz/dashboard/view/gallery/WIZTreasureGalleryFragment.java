/*
 * Builds a scrollable gallery of six artifact sections, appending one inflated page per section to
 * a vertical layout, each with ten image slots styled by lock state and ownership. onViewCreated
 * gathers the managers, a bitmap cache, a sound manager and a margin of 15% of the display width,
 * then setupGraphics builds every page in a single pass. Owned items can get a count badge and a
 * looping sparkle animation whose frames are cached per frame number. One tooltip view is shared
 * by all sections: it is placed under the first bonus bar on first display or under a tapped bar,
 * and hidden by its OK button. Every handled tap plays a button sound, and the exit button
 * forwards to the listener set through setOnBackButtonClick.
 */
package com.quamelio.peak.games.wiz.dashboard.view.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.quamelio.peak.app.ui.gameloop.advtraining.IChildrenFragmentsListener;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.sound.SHRSoundManager;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.wiz.R;
import com.quamelio.peak.games.wiz.dashboard.model.WIZDataModel;
import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleManager;
import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleUserManager;
import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleWizardManager;
import com.quamelio.peak.games.wiz.dashboard.model.gallery.WIZImageState;
import com.quamelio.peak.games.wiz.dashboard.util.BitmapCache;
import com.quamelio.peak.games.wiz.dashboard.util.ScalingUtilities;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;
import com.quamelio.peak.ui.components.util.image.base.ImageLoaderUtils;
import com.quamelio.peak.ui.components.util.image.base.LoadImageRequestBuilder;

import java.util.Locale;

/**
 * Serves as the click listener for the exit button, the tip OK button and the bonus bar of each
 * unlocked section; onClick tells them apart by id and, for bonus bars, by tag.
 */
public class WIZTreasureGalleryFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "WIZTreasureGallery";
    /**
     * Assigned only by setOnBackButtonClick; onClick calls it when the exit button is tapped, so
     * it must be set before that tap.
     */
    IChildrenFragmentsListener listener;
    private WIZModuleManager moduleManager;
    private WIZModuleUserManager userManager;
    private LinearLayout rootLayout;
    private ScrollView scrollView;
    private BitmapCache lruCache;
    private SHRSoundManager soundManager;
    private String defPackage;
    /**
     * Holds the background of whichever shiny item last ran its posted start, since each shiny
     * slot overwrites it.
     */
    private AnimationDrawable sparklesAnim;
    private View toolTip;
    private Button okTipButton;
    private ImageButton galleryExitImageButton;
    /**
     * Computed in onViewCreated by truncating a float product, e.g. a display 1080 px wide gives
     * 162 px; used as the tooltip's left and right margin.
     */
    private int margin; // 15% of the screen width

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wiz_treasure_gallery_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without an attached activity the package name, display size and inflation below cannot
        // be read, so setup stops and the inflated layout stays empty.
        if (!isAdded() || getActivity() == null) {
            return;
        }

        defPackage = getActivity().getPackageName();
        lruCache = new BitmapCache();

        scrollView = view.findViewById(R.id.gallery_scroll_view);

        soundManager = new SHRSoundManager(getActivity());
        moduleManager = WIZModuleManager.getInstance(null);
        userManager = WIZModuleUserManager.getInstance(moduleManager); // pass the moduleManager to creation

        rootLayout = view.findViewById(R.id.root_layout);

        toolTip = view.findViewById(R.id.treasure_tip_layout);
        galleryExitImageButton = view.findViewById(R.id.gallery_exit_image_button);
        okTipButton = view.findViewById(R.id.tip_button);
        galleryExitImageButton.setOnClickListener(this);
        okTipButton.setOnClickListener(this);

        Display display = getActivity().getWindow().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Example: size.x of 1440 gives 216; the same value is handed to setupGraphics and kept in
        // the field for onClick.
        margin = (int) (size.x * 0.15f);

        setupGraphics(getActivity(), margin);
    }

    /**
     * Loops over the sections; for each it inflates a page, fills the header title, item count and
     * bonus bar, styles ten artifact slots, then either makes the bonus bar clickable or hides the
     * content and shows the lock message.
     */
    private void setupGraphics(Context context, final int margin) {

        int index;

        LayoutInflater inflater = getLayoutInflater();

        float density = getResources().getDisplayMetrics().density;

        // Section indices run 0 to 5 for the manager calls, while resource names use index + 1, so
        // section 0 maps to names ending in 1.
        for (index = 0; index < 6; index++) {

            final boolean isLocked = userManager.isSectionLocked(index);

            // Inflated with attachToRoot false and added explicitly, so pages stack top to bottom
            // in index order.
            View pageView = inflater.inflate(R.layout.base_treasure_gallery_page_layout, rootLayout, false);
            rootLayout.addView(pageView);

                /* Header Title */
            TextView headerTitle = (TextView) pageView.findViewById(R.id.header_title);
            headerTitle.setIncludeFontPadding(false);
            // The string is looked up by a built name, e.g. index 2 resolves
            // "wiz_artifact_title_3".
            headerTitle.setText(ResUtils.getStringResource(R.string.class, context, String.format(Locale.ENGLISH, "wiz_artifact_title_%d", index + 1)));

            /* Section item count label */
            TextView headerCounterText = (TextView) pageView.findViewById(R.id.header_counter_text);
            // Locale.ENGLISH keeps the formatted item count in Latin digits regardless of device
            // locale.
            headerCounterText.setText(String.format(Locale.ENGLISH, getString(R.string.wiz_loot_section_count), userManager.numberItemsForSection(index)));

            /* Header Bonus Bar Layout */
            RelativeLayout headerLayout = (RelativeLayout) pageView.findViewById(R.id.header_layout);

            final LinearLayout headerBonusLayout = new LinearLayout(getActivity());
            // Sizes are in dp scaled by display density, e.g. density 2.0 gives a 220 by 40 px
            // bar.
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams((int) (110 * density), (int) (20 * density));

            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.BELOW, pageView.findViewById(R.id.header_counter_text).getId());
            layoutParams.setMargins(0, 0, (int) (10 * density), 0);

            headerBonusLayout.setLayoutParams(layoutParams);
            // Id and tag are both the section index; onClick treats a view whose tag equals its id
            // as a bonus bar, after first ruling out the exit and OK buttons.
            headerBonusLayout.setId(index);
            headerBonusLayout.setTag(headerBonusLayout.getId());
            headerLayout.addView(headerBonusLayout);

                    /* Header Bonus text */
            TextViewWithFont headerBonusText = new TextViewWithFont(getContext());
            headerBonusText.setIncludeFontPadding(false);

            headerBonusText.setCustomFont(getContext(), ResUtils.getStringResource(context, com.quamelio.peak.app.R.string.font_gotham_book));
            headerBonusText.setTextColor(ContextCompat.getColor(context, com.quamelio.peak.app.R.color.light_grey));
            headerBonusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;

            headerBonusText.setGravity(Gravity.CENTER);
            headerBonusText.setLayoutParams(params);
            // The bonus text resource is chosen by artefact type, e.g. type 3 resolves
            // "wiz_loot_bonus_3", and formatted with the artefact value cast to int, which drops
            // any fraction.
            headerBonusText.setText(ResUtils.getStringResource(context,
                    ResUtils.getResourceIdentifier(R.string.class,
                            String.format(Locale.ENGLISH, "wiz_loot_bonus_%d", userManager.artefactTypeForSection(index))),
                    (int) userManager.artefactValueForSection(index)));

            headerBonusLayout.addView(headerBonusText);

            // An inactive modifier only dims the text to half opacity and darkens the bar; an
            // unlocked section's bar still receives clicks below.
            if (!WIZModuleWizardManager.getInstance().modifierActiveForSection(index)) {

                headerBonusText.setAlpha(0.5f);
                headerBonusLayout.setBackgroundColor(ContextCompat.getColor(context, com.quamelio.peak.app.R.color.darker_grey));
            }

            // Slot layouts are found by id names "layout_view1" to "layout_view10"; each slot's
            // tag holds the artifact number, so drawable numbering follows tags, not slot order.
            for (int viewIndex = 0; viewIndex < 10; viewIndex++) {
                RelativeLayout viewLayout = (RelativeLayout) pageView.findViewById(ResUtils.getResourceIdentifier(R.id.class,
                        String.format(Locale.ENGLISH, "layout_view%d", viewIndex + 1)));

                ImageView imageView = new ImageView(getActivity());

                // Example: section index 1 with tag "7" gives "wizlootartifact0207";
                // Integer.valueOf throws if a tag is not numeric text.
                imageView.setImageResource(ResUtils.getResourceIdentifier(R.drawable.class,
                        String.format(Locale.ENGLISH, "wizlootartifact%02d%02d", index + 1, Integer.valueOf(viewLayout.getTag().toString())))); // get image

                viewLayout.addView(imageView);

                WIZImageState imageState;

                // The same drawable name is the key for the owned-item lookup; a null result marks
                // the artifact as not collected.
                WIZDataModel.CollectibleItem item = userManager.imageDictForArtifact(String.format(Locale.ENGLISH,
                        "wizlootartifact%02d%02d", index + 1, Integer.valueOf(viewLayout.getTag().toString())));   // get item _if_ present

                if (item != null) {
                    imageState = WIZImageState.WIZImageStateNormal;
                } else {
                    imageState = WIZImageState.WIZImageStateHidden;
                }
                // Locking overrides ownership, so even collected items in a locked section show as
                // locked.
                if (isLocked) {
                    imageState = WIZImageState.WIZImageStateLocked;
                }

                // item is non-null here because the Normal state is set only when the lookup
                // returned an item.
                if (imageState == WIZImageState.WIZImageStateNormal) {
                    // A badge appears only for duplicates, e.g. rewardCount 3 shows "3" while a
                    // single copy shows none.
                    if (item.rewardCount > 1) {
                        addCounterToImageView(viewLayout, item.rewardCount);
                    }
                    if (item.shinyItem) {
                        addShinyAnimationToImageView(context, imageView);
                    }

                } else {

                    int color;
                    if (imageState == WIZImageState.WIZImageStateLocked) {
                        color = ContextCompat.getColor(context, com.quamelio.peak.app.R.color.dark_grey_ftue_workoutsummary);
                    } else {
                        color = Color.BLACK;
                    }
                    // setColorFilter with a single colour tints the opaque pixels into a
                    // silhouette: black for uncollected items, dark grey for locked sections.
                    imageView.setColorFilter(color);
                }
            }

            // section is unlocked
            if (!isLocked) {
                // The tip opens automatically only for the first section, only when it is unlocked
                // and the module manager asks for it.
                if (moduleManager.shouldDisplayTreasureTip() && index == 0) {
                    toolTip.setVisibility(View.VISIBLE);
                    // The bar's screen position exists only after layout, so placement waits for
                    // the first global layout and the listener removes itself to run once; unlike
                    // onClick, no scroll offset is added.
                    headerBonusLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            headerBonusLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            params.topMargin = getViewLocationOnScreen(headerBonusLayout)[1];
                            params.leftMargin = margin;
                            params.rightMargin = margin;
                            toolTip.setLayoutParams(params);
                        }
                    });
                }

                // Only unlocked sections get a clickable bonus bar, so locked sections never open
                // the tip.
                headerBonusLayout.setOnClickListener(this);
                PeakLog.verbose(TAG, null,"Section bonus active: " + WIZModuleWizardManager.getInstance().modifierActiveForSection(index));

            } else {
                // A locked page hides its counter, bonus bar and the three rarity titles and
                // views, leaving only the header title and the lock message.
                headerCounterText.setVisibility(View.GONE);
                headerBonusLayout.setVisibility(View.GONE);
                headerBonusText.setVisibility(View.GONE);
                pageView.findViewById(R.id.epic_title).setVisibility(View.GONE);
                pageView.findViewById(R.id.rare_title).setVisibility(View.GONE);
                pageView.findViewById(R.id.common_title).setVisibility(View.GONE);
                pageView.findViewById(R.id.epic_view).setVisibility(View.GONE);
                pageView.findViewById(R.id.rare_view).setVisibility(View.GONE);
                pageView.findViewById(R.id.common_view).setVisibility(View.GONE);

                setLockValue(pageView, index);
            }
        }
    }

    /**
     * Shows the lock panel with a message formatted from the section's streak value, in English
     * digits.
     */
    private void setLockValue(View layout, int index) {
        int lockValue = userManager.streakForSection(index);

        ((TextView) layout.findViewById(R.id.locker_text)).setText(String.format(Locale.ENGLISH, getString(R.string.wiz_gallery_lock), lockValue));
        layout.findViewById(R.id.lock_layout).setVisibility(View.VISIBLE);
    }

    /**
     * The sparkles go in the background so the artifact image stays drawn on top; the start is
     * posted to the view's queue, so it runs on the main thread after the current setup pass.
     */
    private void addShinyAnimationToImageView(Context context, final ImageView artifactView) {
        artifactView.setBackground(sparklingAnimationDrawable(context));
        artifactView.post(new Runnable() {
            public void run() {
                sparklesAnim = (AnimationDrawable) artifactView.getBackground();
                if (!sparklesAnim.isRunning()) {
                    sparklesAnim.start();
                }
            }
        });
    }

    /**
     * Adds a 20 dp square badge offset 64 dp from the slot's top-left corner, then a count label
     * centred on the badge once its own size is known.
     */
    private void addCounterToImageView(RelativeLayout parentLayoutView, int counterValue) {

        ImageView badgeImageView = new ImageView(getActivity());
        final TextViewWithFont counterTextView;
        final ViewGroup.MarginLayoutParams badgeLayoutParams;

        // dp become pixels via display metrics, e.g. density 3.0 gives a 60 px badge and 192 px
        // offset.
        int sizeDpValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        int marginValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());

        LoadImageRequestBuilder request = new LoadImageRequestBuilder();
        request.resizeDp(sizeDpValue, sizeDpValue);

        ImageLoaderUtils.load(badgeImageView, R.drawable.wiz_collection_number_badge, request);

        badgeLayoutParams = new ViewGroup.MarginLayoutParams(sizeDpValue, sizeDpValue); // perfect square

        badgeLayoutParams.leftMargin = marginValue;
        badgeLayoutParams.topMargin = marginValue;

        badgeImageView.setLayoutParams(badgeLayoutParams);

        parentLayoutView.addView(badgeImageView);

        counterTextView = new TextViewWithFont(getContext());
        counterTextView.setIncludeFontPadding(false);

        counterTextView.setCustomFont(getContext(), ResUtils.getStringResource(parentLayoutView.getContext(), com.quamelio.peak.app.R.string.font_gotham_medium));
        counterTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        counterTextView.setTextColor(Color.WHITE);
        counterTextView.setGravity(Gravity.CENTER);
        counterTextView.setText(String.format(Locale.ENGLISH, "%d", counterValue));

        // Centring needs the text's measured width and height, available only after layout, so the
        // listener runs once and then removes itself.
        counterTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                counterTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Example: a 60 px badge at offset 192 with text 20 px wide gives x = 192 + 30 -
                // 10 = 212.
                counterTextView.setX(badgeLayoutParams.leftMargin + badgeLayoutParams.width / 2 - counterTextView.getWidth() / 2);
                counterTextView.setY(badgeLayoutParams.topMargin + badgeLayoutParams.height / 2 - counterTextView.getHeight() / 2);
            }
        });
        parentLayoutView.addView(counterTextView);
    }

    @Override
    public void onClick(View view) {
        // Exit and OK are tested before the tag check; any other view reaching the third branch is
        // a bonus bar whose Integer tag equals its id.
        if (view.getId() == galleryExitImageButton.getId()) {
            listener.onBackPressed("galleryFragment");
        } else if (view.getId() == okTipButton.getId()) {
            toolTip.setVisibility(View.GONE);
        } else if (view.getTag().equals(view.getId())) {
            toolTip.setVisibility(View.VISIBLE);
            int[] location = getViewLocationOnScreen(view);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Screen y plus the current scroll gives a position inside the scrolled content, e.g.
            // a bar at 400 px after scrolling 1200 px yields 1600.
            params.topMargin = location[1] + scrollView.getScrollY();
            params.leftMargin = margin;
            params.rightMargin = margin;
            toolTip.setLayoutParams(params);
        }
        // The sound plays after every branch, including the exit and OK taps.
        soundManager.initialiseMediaPlayer(getContext(), R.raw.wiz_button_touch);
        soundManager.playAppSound();
    }

    /**
     * Returns a fresh two-element array holding x then y in screen pixels.
     */
    private int[] getViewLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * Builds a looping animation of 49 frames at 40 ms each, about 1.96 s per loop; frame names
     * are padded to four digits, e.g. 7 gives "wiz_sparkles_anim0007" and 23 gives
     * "wiz_sparkles_anim0023".
     */
    protected AnimationDrawable sparklingAnimationDrawable(Context context) {

        AnimationDrawable sparklesAnim = new AnimationDrawable();
        sparklesAnim.setOneShot(false);

        for (int index = 1; index < 50; index++) {

            String numberAsString = String.valueOf(index);
            String imageName;

            if (index < 10) {
                imageName = "wiz_sparkles_anim000" + numberAsString;
            } else {
                imageName = "wiz_sparkles_anim00" + numberAsString;
            }

            // The cache key depends only on the frame number, so every shiny item shares the
            // decoded bitmaps while getting its own BitmapDrawable wrappers.
            Bitmap bitmap = getCachedBitmap(context, "bitmap" + index, imageName);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);

            sparklesAnim.addFrame(bitmapDrawable, 40);
        }

        return sparklesAnim;
    }

    /**
     * On a cache miss, decodes the named drawable with FIT scaling to 200 by 200 and stores it
     * under bitmapName; otherwise returns the stored bitmap, so each frame is decoded once per
     * cache created in onViewCreated.
     */
    private Bitmap getCachedBitmap(Context context, String bitmapName, String imageName) {

        if (lruCache.get(bitmapName) == null) {
            int imageID = ResUtils.getResourceIdentifier(R.drawable.class, imageName);
            Bitmap bitmap = ScalingUtilities.decodeResource(getResources(), imageID, 200, 200, ScalingUtilities.ScalingLogic.FIT);

            lruCache.put(bitmapName, bitmap);
            return bitmap;

        } else {
            return lruCache.get(bitmapName);
        }
    }

    /**
     * The parent supplies the listener used by the exit button; it replaces any earlier one.
     */
    public void setOnBackButtonClick(IChildrenFragmentsListener listener) {
        this.listener = listener;
    }
}
