/*
 * Drives the dashboard map page: on first layout it tiles two copies of a map bitmap, scaled to
 * the map view's frame height, inside a horizontal scroll view, places dungeon icons around the
 * current map position and drops a wizard image on it. After the view is created it marks today's
 * completed games with up to three ticks, may show a weekly feedback popup, and then queues at
 * most one follow-up: a new-artifact popup, a rank-up popup or a scroll-and-walk animation to the
 * next of eight map positions. Module, loot, map and user managers supply the state, and the enter
 * button starts a game with the session passed in the arguments.
 */
package com.quamelio.peak.games.wiz.dashboard.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quamelio.peak.common.games.model.advgame.session.SHRAdvGameSession;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.sound.SHRSoundManager;
import com.quamelio.peak.common.games.view.game.IAdvGameController;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.wiz.R;
import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleManager;
import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleManagerWeeklyFeedback;
import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleUserManager;
import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleUserManagerWeek;
import com.quamelio.peak.games.wiz.dashboard.model.loot.WIZModuleLootManager;
import com.quamelio.peak.games.wiz.dashboard.model.map.MapHorizontalScrollView;
import com.quamelio.peak.games.wiz.dashboard.model.map.WIZModuleMapDungeon;
import com.quamelio.peak.games.wiz.dashboard.model.map.WIZModuleMapManager;
import com.quamelio.peak.games.wiz.dashboard.util.BitmapCache;
import com.quamelio.peak.games.wiz.dashboard.util.ScalingUtilities;
import com.quamelio.peak.games.wiz.dashboard.view.map.WIZDashboardRouteMapView;
import com.quamelio.peak.games.wiz.dashboard.view.map.WIZDaysLabelView;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;
import com.quamelio.peak.ui.components.util.image.base.ImageLoaderUtils;
import com.quamelio.peak.ui.components.util.image.base.LoadImageRequestBuilder;
import com.dd.plist.NSObject;

import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

import toothpick.Scope;
import toothpick.Toothpick;

/**
 * WIZDashboardRouteMap
 * <p>
 * Fragment to handle the route map on the Dashboard
 */
public class DashboardRouteMapFragment extends Fragment implements View.OnClickListener {

    /**
     * Argument keys read by setArguments: the day count for the days label and the Parcels-wrapped
     * game session.
     */
    public static final String kDaysValueKey = "numberOfDays";
    public static final String kGameSessionKey = "gameSession";
    private static final String TAG = "WIZDashboardRouteMap";
    /**
     * Dungeon icon size in source-map units. It is multiplied by frameHeight /
     * kWIZMapHeightConstant before loading, so a 225-pixel frame gives a scale of 0.5 and a 70 x
     * 50 pixel icon.
     */
    private static final int kWIZDungeonWidth = 140;
    private static final int kWIZDungeonHeight = 100;
    /**
     * Wizard size in source-map units, scaled the same way: a 900-pixel frame gives a scale of 2
     * and a 100 x 140 pixel wizard.
     */
    private static final int kWIZMapWizardWidth = 50;
    private static final int kWIZMapWizardHeight = 70;
    // Source size of the map image.
    private static final float kWIZMapWidthConstant = 1280F;
    private static final float kWIZMapHeightConstant = 450F;
    /**
     * Source width over height, 1280 / 450. Each map copy is frameHeight times this value wide, so
     * a 450-pixel frame gives 1280-pixel copies.
     */
    private static final float kWIZMapRatio = 2.8444445F;
    /**
     * Divisor that turns the weekly play time from userManager into whole minutes.
     */
    private static final int kWIZSecondsInMinute = 60;
    /**
     * Wizard marker created by addWizardAtPoint. smoothScrollXToAmount moves it once a scroll
     * finishes, so it must exist before a map movement runs.
     */
    private ImageView wizardImageView;
    /**
     * The three daily goal markers. animateTickMarks switches them to the complete image in the
     * order 1, 2, 3.
     */
    private ImageView circleView1;
    private ImageView circleView2;
    private ImageView circleView3;
    /**
     * Kept so that onPause and onDestroy can dismiss a popup that is still on screen.
     */
    private PopupWindow weeklyPopup;
    private PopupWindow rankUpPopup;
    private TextViewWithFont welcomeMessage;

    private WIZDashboardRouteMapView dashboardRouteMapView;
    private MapHorizontalScrollView mapScrollView;
    /**
     * Set from the arguments before the view exists, then shown on the days label.
     */
    private int numberOfDays;
    /**
     * Scroll offset that centres the current dungeon, saved by addDungeons. animateMapScroll adds
     * the next step's distance to it, so it stays 0 until the first layout pass has placed the
     * dungeons.
     */
    private float initialScrollAmount;
    private SHRAdvGameSession advGameSession;

    private SHRSoundManager soundManager;

    private WIZModuleLootManager lootManager;
    private WIZModuleManager moduleManager;
    private WIZModuleMapManager mapManager;
    private WIZModuleUserManager userManager;

    private View popupContainer;
    /**
     * Created anew in each onCreateView and invalidated in onDestroy. It holds the scaled map
     * under the key "mapBitmap".
     */
    private BitmapCache cache;
    private Bitmap mapBitmap;
    /**
     * Difficulty level required for each rank, indexed by rank. showRankUpPopup reads entry
     * currentRank + 1, and with 14 entries rank 13 and above get the top-rank text instead.
     */
    private int[] WIZRankValues = new int[]{
            0, 2, 5, 8, 11, 13, 15, 17, 19, 21, 23, 25, 27, 29
    };

    private IAdvGameController advGameController;

    /**
     * Only resolves collaborators and inflates the layout; every view lookup waits for
     * onViewCreated. The managers come from their getInstance accessors, and the sound manager and
     * game controller come from the Toothpick scope of the inflater's context.
     */
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {


        lootManager = WIZModuleLootManager.getInstance(null);
        moduleManager = WIZModuleManager.getInstance(null);
        mapManager = WIZModuleMapManager.getInstance();
        userManager = WIZModuleUserManager.getInstance(moduleManager);
        cache = new BitmapCache();

        Scope scope = Toothpick.openScope(inflater.getContext());
        soundManager = scope.getInstance(SHRSoundManager.class);
        advGameController = scope.getInstance(IAdvGameController.class);

        return inflater.inflate(R.layout.dashboard_page1_fragment, container, false);

    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args.containsKey(kDaysValueKey)) {
            numberOfDays = args.getInt(kDaysValueKey);
        }

        if (args.containsKey(kGameSessionKey)) {
            advGameSession = (SHRAdvGameSession) Parcels.unwrap(args.getParcelable(kGameSessionKey));
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isAdded() || getActivity() == null) return;

        circleView1 = ((ImageView) view.findViewById(R.id.goal1_image_view));
        circleView2 = ((ImageView) view.findViewById(R.id.goal2_image_view));
        circleView3 = ((ImageView) view.findViewById(R.id.goal3_image_view));

        // Every marker starts as incomplete; animateTickMarks then marks only the ones earned
        // today.
        circleView1.setImageResource(R.drawable.wiz_dashboard1_dungeon_incomplete);
        circleView2.setImageResource(R.drawable.wiz_dashboard1_dungeon_incomplete);
        circleView3.setImageResource(R.drawable.wiz_dashboard1_dungeon_incomplete);

        dashboardRouteMapView = (WIZDashboardRouteMapView) view.findViewById(R.id.dashboard_map_view);

        mapScrollView = new MapHorizontalScrollView(getActivity());
        // The map view's frame size is only known after layout, and the background widths, the
        // scale factor and the dungeon positions all derive from it, so the map is assembled in
        // this listener.
        ViewTreeObserver vto = dashboardRouteMapView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Ensure we remove ourself to prevent further calls to onGlobalLayout
                dashboardRouteMapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Set the child view
                dashboardRouteMapView.setHorizontalScrollView(mapScrollView);
                mapScrollView.setFillViewport(true);
                // Scrolling is driven only by smoothScrollXToAmount; the user cannot drag the map.
                mapScrollView.setScrollingEnabled(false);
                mapScrollView.setHorizontalScrollBarEnabled(false);

                // Load the map bitmap from cache, or scale and cache it
                if (cache.get("mapBitmap") == null) {
                    mapBitmap = getScaledMap();
                    cache.put("mapBitmap", mapBitmap);
                } else {
                    mapBitmap = cache.get("mapBitmap");
                }

                // Create the mapBitmap backgrounds and add them to the mapScrollView
                RelativeLayout relativeWrapper = new RelativeLayout(getActivity());
                // The wrapper is one frame wide, while each background copy is frameHeight *
                // kWIZMapRatio wide. addDungeons uses the wrapper width as its wrap-around
                // distance.
                relativeWrapper.setLayoutParams(new ViewGroup.LayoutParams(
                        (int) dashboardRouteMapView.getFrameWidth(),
                        (int) dashboardRouteMapView.getFrameHeight()));

                RelativeLayout relativeLayoutBackground = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams backGroundLayoutParams = new RelativeLayout.LayoutParams((int) (dashboardRouteMapView.getFrameHeight() * kWIZMapRatio), (int) (dashboardRouteMapView.getFrameHeight()));
                relativeLayoutBackground.setId(View.generateViewId());
                relativeLayoutBackground.setLayoutParams(backGroundLayoutParams);

                relativeLayoutBackground.setBackground(new BitmapDrawable(getActivity().getResources(), mapBitmap));

                RelativeLayout relativeLayoutBackgroundSecondPart = new RelativeLayout(getActivity());
                // Second copy of the same bitmap, laid END_OF the first, so the map repeats and
                // positions near the left edge can be shown from the second copy.
                RelativeLayout.LayoutParams secondBackgroundLayoutParams = new RelativeLayout.LayoutParams((int) (dashboardRouteMapView.getFrameHeight() * kWIZMapRatio), (int) (dashboardRouteMapView.getFrameHeight()));
                relativeLayoutBackgroundSecondPart.setId(View.generateViewId());
                secondBackgroundLayoutParams.addRule(RelativeLayout.END_OF, relativeLayoutBackground.getId());
                relativeLayoutBackgroundSecondPart.setLayoutParams(secondBackgroundLayoutParams);

                relativeLayoutBackgroundSecondPart.setBackground(new BitmapDrawable(getActivity().getResources(), mapBitmap));

                relativeWrapper.addView(relativeLayoutBackground);
                relativeWrapper.addView(relativeLayoutBackgroundSecondPart);

                mapScrollView.addView(relativeWrapper);

                // Add Dungeons
                addDungeons(relativeLayoutBackground, relativeLayoutBackgroundSecondPart, relativeWrapper);
            }
        });

        WIZDaysLabelView dayLabels = (WIZDaysLabelView) view.findViewById(R.id.days_level_view);
        dayLabels.setDays(String.valueOf(numberOfDays));


        welcomeMessage = (TextViewWithFont) view.findViewById(R.id.dashboard_page1_hint);

        ButtonWithFont enterButton = (ButtonWithFont) view.findViewById(R.id.enter_dungeon_button);
        enterButton.setOnClickListener(this);


        // Popups are anchored to, and darken, the activity's root frame layout rather than this
        // fragment's view.
        popupContainer = requireActivity().findViewById(R.id.activity_root_framelayout);

        // Weekly feedback is checked here, before updateDashboard queues its delayed artifact,
        // rank or map steps.
        if (userManager.shouldDisplayWeeklyFeedback()) {
            showWeeklyFeedback(getActivity());
        }


        updateDashboard();

        dashboardRouteMapView.invalidate();

    }

    /**
     * Shows the weekly popup only while its state is NotDisplayed. The state is marked displayed
     * before showing, and the weekly feedback is reset afterwards. showWeeklyPopup reads the
     * numbers through updateLabels synchronously, so they are read before the reset.
     */
    private void showWeeklyFeedback(Activity activity) {
        if (userManager.weeklyFeedbackPopupState() == WIZModuleManagerWeeklyFeedback.WIZModuleManagerWeeklyFeedbackNotDisplayed) {

            moduleManager.weeklyFeedbackDisplayed();
            showWeeklyPopup(activity);
            moduleManager.resetWeeklyFeedback();
        }
    }

    private void showWeeklyPopup(Activity activity) {

        // The popup takes 90% of the screen width and 73.5% of its height; a 1080 x 1920 screen
        // gives 972 x 1411.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.wiz_weekly_feedback_popup_layout, null);

        weeklyPopup = new PopupWindow(v, (int) (size.x * 0.9F), (int) (size.y * 0.735F), false);
        // The popup is not focusable and not outside-touchable, so a tap outside it does not close
        // it.
        weeklyPopup.setFocusable(false);
        weeklyPopup.setOutsideTouchable(false);

        View containerView = weeklyPopup.getContentView();

        updateLabels(activity, containerView);

        weeklyPopup.setElevation(10);
        View okButton = containerView.findViewById(R.id.ok_button);
        okButton.setOnClickListener(view -> {
            soundManager.initialiseMediaPlayer(getActivity(), R.raw.wiz_button_touch);
            soundManager.playAppSound();

            weeklyPopup.dismiss();
        });


        // Undoes the changes made before showing: white window background, treasure button
        // re-enabled, transparent container. This is skipped when the fragment has lost its
        // activity.
        weeklyPopup.setOnDismissListener(() -> {
            if (getActivity() == null) return;
            ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
            activity.getWindow().setBackgroundDrawable(colorDrawable);
            getActivity().findViewById(R.id.treasure_button).setEnabled(true);
            popupContainer.setBackground(getResources().getDrawable(android.R.color.transparent));
        });

        if (getActivity() == null) return;
        // The treasure button stays disabled while the popup is showing.
        getActivity().findViewById(R.id.treasure_button).setEnabled(false);

        popupContainer.setBackground(getResources().getDrawable(android.R.drawable.screen_background_dark_transparent));
        // The popup is centred vertically with an 85-pixel downward offset.
        weeklyPopup.showAtLocation(popupContainer, Gravity.CENTER_VERTICAL, 0, 85);


    }

    /**
     * Fills the weekly popup: three counts with plural titles, an analytics event, and then a
     * title, a subtitle and two body texts chosen by the mask count and the week type.
     */
    private void updateLabels(Activity activity, View containerView) {
        int mask = userManager.weeklyArtifactsCollected();
        int minutes = userManager.weeklyTimePlayed();
        int streak = userManager.weeklyBestStreak();
        // The value from weeklyTimePlayed is divided as seconds, whatever the variable name says:
        // 450 becomes 7 minutes, truncated.
        int numberOfMinutes = minutes / kWIZSecondsInMinute;

        ((TextViewWithFont) containerView.findViewById(R.id.mask_number_label)).setText(String.format(Locale.ENGLISH, "%d", mask));
        ((TextViewWithFont) containerView.findViewById(R.id.mask_title_label)).setText(activity.getResources().getQuantityString(R.plurals.masks, mask));

        ((TextViewWithFont) containerView.findViewById(R.id.minutes_number_label)).setText(String.format(Locale.ENGLISH, "%d", numberOfMinutes));
        ((TextViewWithFont) containerView.findViewById(R.id.minutes_title_label)).setText(activity.getResources().getQuantityString(R.plurals.minutes, numberOfMinutes));

        ((TextViewWithFont) containerView.findViewById(R.id.symbols_number_label)).setText(String.format(Locale.ENGLISH, "%d", streak));
        ((TextViewWithFont) containerView.findViewById(R.id.symbols_title_label)).setText(activity.getResources().getQuantityString(R.plurals.symbols, streak));

        // Event
        moduleManager.eventWeeklyFeedbackMask(mask, numberOfMinutes, streak);

        int index = 1;

        // Feedback tier from the masks collected: 7 or more gives 1, 3 to 6 gives 2, and 0 to 2
        // gives 3. The tier selects the subtitle and body resource names, so 4 masks read
        // weekly_feedback_body_2_1 and weekly_feedback_body_2_2.
        if (mask >= 7) {
            index = 1;
        } else if (mask >= 3) {
            index = 2;
        } else {
            index = 3;
        }

        WIZModuleUserManagerWeek week = userManager.weeklyFeedBackWeek();

        // Normal weeks use title 1 and a subtitle chosen by tier. Any other week type shows title
        // 2 and a month count.
        if (week == WIZModuleUserManagerWeek.WIZModuleUserManagerWeekNormal) {
            ((TextViewWithFont) containerView.findViewById(R.id.title_label)).setText(getResources().getString(R.string.weekly_feedback_title_1));
            String value = String.format(Locale.ENGLISH, "weekly_feedback_subtitle_%d", index);
            ((TextViewWithFont) containerView.findViewById(R.id.subtitle_label)).setText(ResUtils.getStringResource(R.string.class, activity, value));
        } else {
            // Month

            int month = userManager.weeklyFeedbackNumberMonths();
            ((TextViewWithFont) containerView.findViewById(R.id.title_label)).setText(getResources().getString(R.string.weekly_feedback_title_2));

            String timeString;

            // For more than one month the count is passed twice, so the plural format can use it
            // in two places; a single month passes it once.
            if (month > 1) {
                timeString = String.format(Locale.ENGLISH, getResources().getQuantityString(R.plurals.months, month), month, month);
            } else {
                timeString = String.format(Locale.ENGLISH, getResources().getQuantityString(R.plurals.months, month), month);
            }

            ((TextViewWithFont) containerView.findViewById(R.id.subtitle_label)).setText(timeString);
        }

        // Resource names are built at run time, so each of tiers 1 to 3 needs both body strings
        // defined.
        String feedback1 = String.format(Locale.ENGLISH, "weekly_feedback_body_%d_1", index);
        String feedback2 = String.format(Locale.ENGLISH, "weekly_feedback_body_%d_2", index);
        ((TextViewWithFont) containerView.findViewById(R.id.feedback_message1)).setText(ResUtils.getStringResource(R.string.class, activity, feedback1));
        ((TextViewWithFont) containerView.findViewById(R.id.feedback_message2)).setText(ResUtils.getStringResource(R.string.class, activity, feedback2));

    }

    /**
     * Builds the map background for the current frame. It decodes the map resource fitted to its
     * 1280 x 450 source size, scales it to frameHeight * kWIZMapRatio by frameHeight, and copies
     * it into a new mutable ARGB_4444 bitmap, which uses two bytes per pixel. The intermediate
     * scaled bitmap is recycled once drawn. It needs a laid-out map view, because the frame height
     * sets every size.
     */
    private Bitmap getScaledMap() {
        Bitmap unscaledBitmap = ScalingUtilities.decodeResource(getResources(), R.drawable.wiz_dashboard_map, (int) kWIZMapWidthConstant, (int) kWIZMapHeightConstant, ScalingUtilities.ScalingLogic.FIT);
        Bitmap scaledBitmap = ScalingUtilities.createScaledBitmap(unscaledBitmap, (int) (dashboardRouteMapView.getFrameHeight() * kWIZMapRatio), (int) dashboardRouteMapView.getFrameHeight(), ScalingUtilities.ScalingLogic.FIT);

        Bitmap newbits = Bitmap.createBitmap((int) (dashboardRouteMapView.getFrameHeight() * kWIZMapRatio), (int) dashboardRouteMapView.getFrameHeight(), Bitmap.Config.ARGB_4444); // this creates a MUTABLE bitmap

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        Canvas temp = new Canvas(newbits);

        temp.drawBitmap(scaledBitmap, 0, 0, paint);

        scaledBitmap.recycle();

        return newbits;
    }

    private void addWizardAtPoint(Point pointToAdd, RelativeLayout backgroundImageToAddTo) {
        // Map coordinates are in source units, with a height of 450; the frame height converts
        // them to pixels.
        float scaleFactor = dashboardRouteMapView.getFrameHeight() / kWIZMapHeightConstant;

        wizardImageView = new ImageView(getActivity());
        LoadImageRequestBuilder builder = new LoadImageRequestBuilder();
        builder.resizePx((int) (kWIZMapWizardWidth * scaleFactor), (int) (kWIZMapWizardHeight * scaleFactor));

        ImageLoaderUtils.load(wizardImageView, R.drawable.wiz_wizardmap, builder);

        // Centres the scaled wizard on the point, which is already in pixels, and then shifts it
        // by half the frame's left and top offsets.
        wizardImageView.setX(pointToAdd.x - (int) (kWIZMapWizardWidth * scaleFactor) / 2 - dashboardRouteMapView.getFrameLeft() / 2F);
        wizardImageView.setY(pointToAdd.y - (int) (kWIZMapWizardHeight * scaleFactor) / 2 - dashboardRouteMapView.getFrameTop() / 2F);

        backgroundImageToAddTo.addView(wizardImageView);
    }

    private void clearDungeons(RelativeLayout map) {
        // Removes every child, including duplicated dungeon icons, before addDungeons repopulates
        // the part.
        map.removeAllViews();
    }

    /**
     * Places dungeon icons on the two map copies, picks the scroll offset that centres the current
     * position, scrolls there at once unless a map movement is pending, and adds the wizard to the
     * wrapper. Example with scale 1, frame width 1000 and the current dungeon at x 300: finalX is
     * 300 - 500 = -200, which is below 0, so 1000 is added to give 800. The wizard x becomes 1300,
     * and the second copy becomes the active layout.
     */
    private void addDungeons(RelativeLayout firstPart, RelativeLayout secondPart, RelativeLayout wrapper) {

        clearDungeons(firstPart);
        clearDungeons(secondPart);

        float scaleFactor = dashboardRouteMapView.getFrameHeight() / kWIZMapHeightConstant;

        int index = mapManager.currentPosition();
        List<Integer> dungeonTypes = mapManager.currentDungeonTypes();

        Point dungeonPoint = mapManager.pointForPosition(index);
        int wrapperWidth = wrapper.getLayoutParams().width;
        float finalX = (dungeonPoint.x * scaleFactor) - dashboardRouteMapView.getFrameWidth() / 2;
        float wizardMovementAmount = dungeonPoint.x * scaleFactor;

        RelativeLayout activeLayout = firstPart;
        RelativeLayout inactiveLayout = secondPart;

        if (finalX < 0) {
            finalX += wrapperWidth;
            wizardMovementAmount += wrapperWidth;

            activeLayout = secondPart;
            inactiveLayout = firstPart;

        }


        // positionForIndex maps each dungeon type to a map position near the current one. Entries
        // 0 to 5 sit at offsets -2, -1, 0, +1, +2 and +3, wrapped into the range 0 to 7.
        for (int i = 0; i < dungeonTypes.size(); i++) {

            WIZModuleMapDungeon dungeon = WIZModuleMapDungeon.getWIZModuleMapDungeon(dungeonTypes.get(i));
            int dungeonIndex = positionForIndex(i, index);
            dungeonPoint = mapManager.pointForPosition(dungeonIndex);

            ImageView dungeonImageView = new ImageView(getActivity());
            int resourceID = ResUtils.getResourceIdentifier(R.drawable.class, String.format(Locale.ENGLISH, "wiz_dashboard_map_dungeon%02d", dungeon.value));
            LoadImageRequestBuilder builder = new LoadImageRequestBuilder();
            int dungeonWidth = (int) (scaleFactor * kWIZDungeonWidth);
            int dungeonHeight = (int) (scaleFactor * kWIZDungeonHeight);
            builder.resizePx(dungeonWidth, dungeonHeight);

            ImageLoaderUtils.load(dungeonImageView, resourceID, builder);

            // Compares raw positions, without wrapping. With current position 1, offset -2 wraps
            // to 7, which is more than 4, so that icon goes to the inactive copy.
            if (dungeonIndex > (index + 3) || dungeonIndex < (index - 3)) {
                inactiveLayout.addView(dungeonImageView);
            } else {
                activeLayout.addView(dungeonImageView);
            }

            // X is the scaled map x, less a quarter of the icon width and the frame's left offset.
            // Y is not centred.
            dungeonImageView.setX((dungeonPoint.x * scaleFactor) - dungeonWidth / 4 - dashboardRouteMapView.getFrameLeft());
            dungeonImageView.setY((dungeonPoint.y * scaleFactor) - dashboardRouteMapView.getFrameTop());

            // An icon whose x is at or left of 0 gets a duplicate in the first copy at x =
            // wrapperWidth - dungeonWidth / 2, at the same y.
            if (dungeonImageView.getX() <= 0) {
                ImageView new_dungeon = new ImageView(getActivity());
                LoadImageRequestBuilder requestBuilder = new LoadImageRequestBuilder();
                requestBuilder.resizePx(dungeonWidth, dungeonHeight);
                ImageLoaderUtils.load(new_dungeon, resourceID, requestBuilder);

                new_dungeon.setX(wrapperWidth - dungeonWidth / 2F);
                new_dungeon.setY((dungeonPoint.y * scaleFactor) - dashboardRouteMapView.getFrameTop());

                firstPart.addView(new_dungeon);
            }
        }

        // With no pending movement the map scrolls straight to finalX. Otherwise the scroll waits
        // for animateMapScroll, which starts from initialScrollAmount.
        if (!mapManager.shouldDisplayMapMovement()) {
            smoothScrollXToAmount((long) finalX, 0, 0);
        }

        initialScrollAmount = finalX;

        float wizardMovementYAmount = mapManager.wizardYForPosition(index);

        // The wizard goes into the wrapper rather than into a map copy. It uses the wrap-adjusted
        // x and the map manager's wizard y for this position.
        addWizardAtPoint(new Point((int) wizardMovementAmount, (int) (wizardMovementYAmount * scaleFactor)), wrapper);
    }

    /**
     * Scrolls one step from the current position to the next of eight, then lets
     * smoothScrollXToAmount walk the wizard by the same distance. Non-wrapping example with scale
     * 1.5, current x 300 and next x 500: the distance is 200 source units, which is 300 pixels,
     * and the scroll target is initialScrollAmount + 300.
     */
    private void animateMapScroll() {
        float scaleFactor = dashboardRouteMapView.getFrameHeight() / kWIZMapHeightConstant;

        int index = mapManager.currentPosition();

        Point indexPoint = mapManager.pointForPosition(index);

        int nextIndex = index + 1;

        // Positions run from 0 to 7; after 7 the route returns to 0.
        if (nextIndex >= 8) {
            nextIndex = 0;
        }

        Point nextIndexPoint = mapManager.pointForPosition(nextIndex);
        float wizardYMovementAmount = mapManager.wizardYForPosition(nextIndex);

        float position = nextIndexPoint.x - indexPoint.x;

        // When the next point lies left of the current one, the route has wrapped. The distance is
        // then measured across two frame widths converted to map units.
        if (nextIndexPoint.x < indexPoint.x) {
            position = (dashboardRouteMapView.getFrameWidth() * 2 / scaleFactor) - indexPoint.x + nextIndexPoint.x;
        }

        position *= scaleFactor;

        smoothScrollXToAmount((long) (position + initialScrollAmount), position, wizardYMovementAmount * scaleFactor);
    }

    /**
     * Asks the dashboard fragment tagged mainDashboardFragment to handle click 1. Nothing happens
     * if that fragment is not found.
     */
    private void refreshData(final FragmentActivity activity) {

        WIZDashboardFragment mainFragment = (WIZDashboardFragment) activity.getSupportFragmentManager().findFragmentByTag("mainDashboardFragment");
        if (mainFragment != null) {
            mainFragment.handleClicks(1);
        }
    }

    /**
     * Runs a CountDownTimer of amount milliseconds that ticks every millisecond, and each tick
     * scrolls to the elapsed time. The scroll position therefore tracks elapsed milliseconds: for
     * 800, the tick with 300 ms left scrolls to 500. When the timer finishes, if a map movement is
     * still pending, the wizard walks xPos to the right and to yPos less half its height. An
     * amount of 0 finishes at once, without any ticks.
     */
    private void smoothScrollXToAmount(final long amount, final float xPos, final float yPos) {
        new CountDownTimer(amount, 1) {
            public void onTick(long millisUntilFinished) {
                mapScrollView.smoothScrollTo((int) (amount - millisUntilFinished), 0);
            }

            public void onFinish() {
                if (mapManager.shouldDisplayMapMovement()) {
                    animateWizardWalking(wizardImageView, wizardImageView.getX() + xPos, yPos - wizardImageView.getHeight() / 2);
                }
            }
        }.start();
    }

    /**
     * Plays the wizard's walk. The movement sound starts with the animator set. Rotation animators
     * wobble the wizard in 250 ms steps, X and Y move to the target starting at 250 ms and lasting
     * 800 ms, and a final animator turns it back to 0 degrees starting at 1000 ms. When the set
     * ends, the map manager records the move as complete and the parent dashboard is refreshed.
     */
    private void animateWizardWalking(final ImageView image, float xPos, float yPos) {


        soundManager.initialiseMediaPlayer(getActivity(), R.raw.sfx_wizard_memory_map_scroll);

        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                soundManager.playAppSound();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mapManager.mapMoveComplete();

                if (getActivity() != null) {
                    refreshData(getActivity());
                }

                image.clearAnimation();
            }
        };

        ObjectAnimator animator = new ObjectAnimator();
        animator.setPropertyName(View.ROTATION.getName());
        animator.setRepeatCount(3);
        animator.setFloatValues(6F);
        animator.setDuration(250L);

        ObjectAnimator animatorLeft = new ObjectAnimator();
        animatorLeft.setPropertyName(View.ROTATION.getName());
        animatorLeft.setRepeatCount(3);
        animatorLeft.setFloatValues(-12F);
        animatorLeft.setDuration(250L);

        ObjectAnimator animator2 = new ObjectAnimator();
        animator2.setPropertyName(View.X.getName());
        animator2.setFloatValues(xPos);
        animator2.setStartDelay(250L);
        animator2.setDuration(800L);

        ObjectAnimator animator3 = new ObjectAnimator();
        animator3.setPropertyName(View.Y.getName());
        animator3.setFloatValues(yPos);
        animator3.setStartDelay(250L);
        animator3.setDuration(800L);

        ObjectAnimator animator4 = new ObjectAnimator();
        animator4.setPropertyName(View.ROTATION.getName());
        animator4.setFloatValues(0F);
        animator4.setStartDelay(1000L);


        AnimatorSet animatorSet = new AnimatorSet();
        if (animatorSet.isStarted()) return;
        animatorSet.playTogether(animator, animatorLeft, animator2, animator3, animator4);
        // The set's target applies to every child. setupStartValues records the image's current
        // rotation and position as start values, because each animator gives only an end value.
        animatorSet.setTarget(image);
        animatorSet.addListener(listener);
        animatorSet.setupStartValues();
        animatorSet.start();

    }

    /**
     * Also called from the rank-up popup's OK button. Each call updates the ticks and welcome
     * text, may queue another follow-up, and refreshes the parent dashboard.
     */
    public void updateDashboard() {
        updateProgressBar();
        if (getActivity() != null)
            refreshData(getActivity());
    }

    /**
     * Progress bars
     */
    private void updateProgressBar() {

        int gamesPlayed = lootManager.numberOfGamesPlayedToday();

        String welcomeString = getWelcomeStringForGamesPlayed(gamesPlayed);
        welcomeMessage.setText(welcomeString);

        PeakLog.verbose(TAG, null, "Update w/ games played: " + gamesPlayed);

        animateTickMarks(gamesPlayed);

        // The Handler binds to the calling thread's looper, which is the main thread here, so the
        // delayed steps run on the UI thread.
        Handler handler = new Handler();

        // At most one follow-up runs, in priority order. A new artifact appears after 500 ms,
        // followed 2500 ms later by the map scroll if one is pending. Otherwise a rank-up popup
        // appears after 1000 ms. Otherwise the map scroll runs after 2000 ms. A rank change is not
        // shown in the same pass as an artifact.
        if (lootManager.artifactGenerated()) {
            PeakLog.verbose(TAG, null, "Artifact generated");

            handler.postDelayed(() -> {
                showNewArtifact();

                if (mapManager.shouldDisplayMapMovement()) {
                    handler.postDelayed(this::animateMapScroll, 2500);
                }
            }, 500);


        } else if (userManager.hasRankChanged()) {

            handler.postDelayed(this::showRankUpPopup, 1000);

        } else if (mapManager.shouldDisplayMapMovement()) {
            handler.postDelayed(this::animateMapScroll, 2000);
        }
    }

    /**
     * Records the artifact as displayed before showing the in-app popup for the session and
     * playing the reward sound.
     */
    private void showNewArtifact() {
        lootManager.artifactDisplayed();

        moduleManager.showInAppPopup(getActivity(), advGameSession, true);
        soundManager.initialiseMediaPlayer(getActivity(), R.raw.wiz_daily_reward);
        soundManager.playAppSound();
    }

    /**
     * Builds the rank-up popup from the rank name in resource wiz_rank_name_<rank>, the personal
     * best streak, and the symbol count of the next rank's level. Its OK button reruns
     * updateDashboard before dismissing.
     */
    private void showRankUpPopup() {
        if (getActivity() == null) return;
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.wiz_rankup_popup_layout, null);

        TextViewWithFont titleLabel = (TextViewWithFont) v.findViewById(R.id.popup_rank_label);
        String nameText = "wiz_rank_name_" + userManager.currentRank();
        titleLabel.setText(ResUtils.getStringResource(R.string.class, titleLabel.getContext(), nameText));

        ((TextViewWithFont) v.findViewById(R.id.personal_best_text_view)).setText(String.format(Locale.ENGLISH, getString(R.string.wiz_rankup_popup_personal), userManager.bestStreak()));

        String nextRankText;

        // Rank 13 or above has no further entry in WIZRankValues, so the top-rank text is shown.
        // Rank 2, for example, looks up difficulty 8.
        if (userManager.currentRank() + 1 >= WIZRankValues.length) {
            nextRankText = getString(R.string.wiz_rankup_popup_top);
        } else {
            int nextRankDifficulty = WIZRankValues[userManager.currentRank() + 1];

            NSObject object = moduleManager.levelForDifficulty(requireContext(), nextRankDifficulty, "wiz").get("number_symbols");

            // number_symbols must be a Double. Its text, such as 12.0, is cut at the last dot to
            // give 12. Any other value leaves the next-rank text null.
            if (object != null && (object.toJavaObject() instanceof Double)) {
                // Drop the decimal part of the symbol count
                String symbolsText = object.toJavaObject().toString();
                CharSequence symbols = symbolsText.subSequence(0, symbolsText.lastIndexOf("."));

                nextRankText = String.format(Locale.ENGLISH, getString(R.string.wiz_rankup_popup_next), symbols);
            } else {
                nextRankText = null;
            }
        }
        ((TextViewWithFont) v.findViewById(R.id.next_rank_text_view)).setText(nextRankText);

        // The popup takes 90% of the display width and 68% of its height.
        final PopupWindow window = new PopupWindow(v, (int) (display.getWidth() * 0.9F), (int) (display.getHeight() * 0.68F), false);
        rankUpPopup = window;
        window.setFocusable(false);
        window.setOutsideTouchable(false);

        View containerView = window.getContentView();
        Button okButton = (Button) containerView.findViewById(R.id.ok_button);
        okButton.setOnClickListener(view -> {

            soundManager.initialiseMediaPlayer(getActivity(), R.raw.wiz_button_touch);
            soundManager.playAppSound();

            updateDashboard();
            window.dismiss();
        });

        ImageView imageView = (ImageView) containerView.findViewById(R.id.glow_image_view);

        // The glow spins a full turn about its centre every 4000 ms, at constant speed, repeating
        // without end.
        RotateAnimation rotate = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotate.setDuration(4000L);
        rotate.setStartOffset(0L);
        rotate.setRepeatCount(-1);
        rotate.setRepeatMode(-1);
        rotate.setFillAfter(true);
        rotate.setInterpolator(new LinearInterpolator());

        imageView.startAnimation(rotate);

        window.showAtLocation(popupContainer, Gravity.CENTER_VERTICAL, 0, 0);

    }


    /**
     * Ticks the goal markers for games played today, capped at 3. Only the newest marker animates,
     * and only when the count differs from the number already displayed: 2 played with 1 displayed
     * animates marker 2, and above 3 nothing animates. The saved displayed count is the capped
     * value. With 0 games, nothing is marked or saved.
     */
    private void animateTickMarks(int gamesPlayed) {
        int previousGamesPlayed = lootManager.numberOfGamesDisplayedToday();

        int numberOfGamesToSave = 0;

        if (gamesPlayed > 3) {
            addTickMarkAnimated(circleView1, false);
            addTickMarkAnimated(circleView2, false);
            addTickMarkAnimated(circleView3, false);

            numberOfGamesToSave = 3;
        } else if (gamesPlayed == 3) {
            addTickMarkAnimated(circleView1, false);
            addTickMarkAnimated(circleView2, false);
            addTickMarkAnimated(circleView3, (previousGamesPlayed != gamesPlayed));

            numberOfGamesToSave = 3;

        } else if (gamesPlayed == 2) {
            addTickMarkAnimated(circleView1, false);
            addTickMarkAnimated(circleView2, (previousGamesPlayed != gamesPlayed));

            numberOfGamesToSave = 2;

        } else if (gamesPlayed == 1) {
            addTickMarkAnimated(circleView1, (previousGamesPlayed != gamesPlayed));

            numberOfGamesToSave = 1;
        }

        if (numberOfGamesToSave > 0) {
            moduleManager.updateGamesDisplayed(numberOfGamesToSave);
        }
    }

    /**
     * Always sets the complete image. When the animation is required, it plays the tick sound at
     * its end.
     */
    private void addTickMarkAnimated(final ImageView imageView, boolean animationRequired) {
        imageView.setImageResource(R.drawable.wiz_dashboard1_dungeon_complete);

        if (animationRequired) {
            Animation tickanim = AnimationUtils.loadAnimation(getActivity(), R.anim.goal_tickmark_anim);
            tickanim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    soundManager.initialiseMediaPlayer(getActivity(), R.raw.green_tick);
                    soundManager.playAppSound();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            imageView.startAnimation(tickanim);
        }
    }

    /**
     * Clamps the count at 3, so only wiz_welcome_0 to wiz_welcome_3 are looked up for non-negative
     * counts.
     */
    private String getWelcomeStringForGamesPlayed(int gamesPlayed) {

        if (gamesPlayed > 3) {
            gamesPlayed = 3;
        }

        String welcome = String.format(Locale.ENGLISH, "wiz_welcome_%d", gamesPlayed);
        return ResUtils.getStringResource(R.string.class, requireContext(), welcome);
    }

    @Override
    public void onClick(View view) {
        // Records whether today was played and logs a start event before starting the game.
        if (view.getId() == R.id.enter_dungeon_button) {
            lootManager.checkIfPlayedToday();
            moduleManager.eventStartGame();
            startPlayingGame();
        }
    }

    /**
     * Uses the user's current difficulty. advGameSession must have been set through setArguments.
     */
    public void startPlayingGame() {
        advGameSession.setDifficultyLevel(userManager.currentDifficulty());
        advGameController.startPlayingGame(getActivity(), advGameSession);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The weekly popup is dismissed when the page pauses. Dismissing also runs its dismiss
        // listener, which restores the button and the background.
        if (weeklyPopup != null && weeklyPopup.isShowing()) {
            weeklyPopup.dismiss();
        }
    }

    public void onDestroy() {
        super.onDestroy();

        if (weeklyPopup != null && weeklyPopup.isShowing()) {
            weeklyPopup.dismiss();
        }

        if (rankUpPopup != null && rankUpPopup.isShowing()) {
            rankUpPopup.dismiss();
        }

        // The cache exists only after onCreateView, hence the null check.
        if (cache != null) {
            cache.invalidateCache();
        }


    }

    /**
     * Maps a slot in the dungeon type list to a map position relative to the current one. Slots 0,
     * 1, 3, 4 and 5 shift by -2, -1, +1, +2 and +3, while slot 2 and any other slot stay on the
     * current position. The result wraps into 0 to 7: current 6 with slot 5 gives 9 and then 1,
     * and current 0 with slot 0 gives -2 and then 6.
     */
    private int positionForIndex(int index, int currentPosition) {
        int change = 0;

        switch (index) {
            case 0: {
                change = -2;
                break;
            }
            case 1: {
                change = -1;
                break;
            }
            case 4: {
                change = 2;
                break;
            }

            case 5: {
                change = 3;
                break;
            }

            case 3: {
                change = 1;
                break;
            }

            default: {
                break;
            }
        }


        int newPos = currentPosition + change;

        if (newPos >= 8) {
            newPos -= 8;
        } else if (newPos < 0) {
            newPos += 8;
        }

        return newPos;
    }
}
