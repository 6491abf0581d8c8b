package com.quamelio.peak.games.wiz.dashboard.view.gallery;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quamelio.peak.common.games.utils.sound.SHRSoundManager;
import com.quamelio.peak.games.wiz.R;
import com.quamelio.peak.games.wiz.dashboard.util.BitmapCache;
import com.quamelio.peak.games.wiz.dashboard.util.BitmapDecoder;
import com.quamelio.peak.games.wiz.dashboard.model.WIZDataModel;
import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleManager;
import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleUserManager;
import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleWizardManager;
import com.quamelio.peak.games.wiz.dashboard.model.gallery.WIZImageState;
import com.quamelio.peak.games.wiz.dashboard.model.loot.WIZModuleLootManager;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;
import com.g.c.t;
import com.g.c.x;

import java.util.HashMap;
import java.util.Locale;

import roboguice.activity.RoboActivity;

/**
 * A special class to display the contents of the collections in the WIZ Module.
 * The collections are shown as 6 pages, one for each area.
 * Item slot details and area bonus indicators are also shown here.
 */

public class WIZTreasureGalleryActivity extends RoboActivity implements View.OnClickListener {

    private final String logTag = "WIZTreasureGallery";

    // PUBLIC VIEWS
    private LinearLayout pageContainer; // a container to hold the different collection pages
    View tipView; // a tool tip view that indicates certain slot features to the user

    // HELPER OBJECTS
    private SHRSoundManager soundManager;
    private BitmapCache bitmapCache;
    private t imageLoader;
    private WIZModuleManager moduleManager;
    private WIZModuleUserManager userManager;
    private int tipMargin;

    // SPARKLE ANIMATION
    AnimationDrawable sparkleAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initialise helper objects
        bitmapCache = new BitmapCache();

        // Remove title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // initialise a sound manager
        this.soundManager = new SHRSoundManager(getApplicationContext());

        this.imageLoader = t.a(this.getApplicationContext());
        this.imageLoader.m = false;

        // retrieve some instances of needed helper classes
        this.moduleManager = WIZModuleManager.getInstance(null);
        this.userManager = WIZModuleUserManager.getInstance(this.moduleManager);

        // set the main view for this class
        setContentView(R.layout.wiz_treasure_gallery_layout);

        // retrieve a reference to the main container displayed on the screen
        this.pageContainer = (LinearLayout) findViewById(R.id.root_layout);

        // get a reference to the tip view within the main screen
        this.tipView = findViewById(R.id.treasure_tip_layout);

        // set up gestures and interaction with buttons
        ImageButton exit_button = (ImageButton) findViewById(R.id.gallery_exit_image_button);
        Button tooltip_button = (Button) findViewById(R.id.tip_button);
        exit_button.setOnClickListener(this);
        tooltip_button.setOnClickListener(this);

        Display display = getWindow().getWindowManager().getDefaultDisplay();

        // retrieve the pixel width of the screen and compute a margin of 15%
        final int margin = (int)(0.15f * display.getWidth());
        // store the tip margin for future use
        this.tipMargin = margin;

        // retrieve an instance to an inflater for interpreting and building layouts from the layout xml
        final LayoutInflater inflater = getLayoutInflater();

        float scale = getResources().getDisplayMetrics().density;

        // loop through the page containing the collections
        int num_collections = 6;
        // Six areas are fixed, so the locked-value, artifact-type and artifact-value arrays need
        // at least six entries.
        for (int currentCollectionIndex = 0; currentCollectionIndex < num_collections; currentCollectionIndex++) {

            // check the required collection score to determine if the collection is locked or not
            boolean locked = WIZModuleLootManager.getInstance(null).WIZLockedValues[currentCollectionIndex] > userManager.getTotalStars();

            // retrieve a references to the collection xml layout so that it can be inserted into the main container
            View view = inflater.inflate(R.layout.base_treasure_gallery_page_layout, pageContainer, false);

            // add it to the container to be shown on the list
            pageContainer.addView(view);

            // get a reference to the section title within the collection xml, then set the section name
            TextView sectionTitle = (TextView) view.findViewById(R.id.header_title);
            // Titles use 1-based names, wiz_artifact_title_1 to wiz_artifact_title_6, and each
            // must exist as a string resource.
            sectionTitle.setText(getString(getResources().getIdentifier(String.format(Locale.ENGLISH, "wiz_artifact_title_%d", currentCollectionIndex+1), "string", getPackageName())));

            // get a reference to the heading counter within the collection layout and set how many items the player has collected so far
            TextView collectedTextView = (TextView) view.findViewById(R.id.header_counter_text);
            // The count includes every collected key for this area, whatever slot it belongs to.
            collectedTextView.setText(String.format(Locale.ENGLISH, getString(R.string.wiz_loot_section_count), showNewItemsCollectedForArea(currentCollectionIndex)));

            // retrieve the header layout of the collection xml, which holds various views like the counter and title
            RelativeLayout header_layout = (RelativeLayout) view.findViewById(R.id.header_layout);

            // initialise the area bonus container for this particular collection, which will show the value of the bonus and its state
            final LinearLayout areaBonusContainer = new LinearLayout(getApplicationContext());
            RelativeLayout.LayoutParams areaBonusContainerLayout = new RelativeLayout.LayoutParams(
                    (int) (110f * scale), (int) (20f * scale));
            areaBonusContainerLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            areaBonusContainerLayout.addRule(RelativeLayout.BELOW, view.findViewById(R.id.header_counter_text).getId());
            areaBonusContainerLayout.setMargins(0, 0, (int) (10f * scale), 0);
            areaBonusContainer.setLayoutParams(areaBonusContainerLayout);
            // set the id
            areaBonusContainer.setId(currentCollectionIndex);

            // set the tag
            areaBonusContainer.setTag(areaBonusContainer.getId());

            // and add it to the header layout
            header_layout.addView(areaBonusContainer);

            // create a new text view to show the area bonus values
            TextViewWithFont bonusValue = new TextViewWithFont(getApplicationContext());
            bonusValue.setCustomFont(getApplicationContext(), "font_gotham_book");
            bonusValue.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.light_grey));
            bonusValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

            // provide the layout for the text view
            LinearLayout.LayoutParams bonusValueLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            bonusValueLP.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            bonusValue.setGravity(bonusValueLP.gravity);
            bonusValue.setLayoutParams(bonusValueLP);

            // produce an area bonus string from string resources
            String bonusResourceId = String.format(Locale.ENGLISH, "wiz_loot_bonus_%d", userManager.WIZArtifactTypes[currentCollectionIndex]);
            String artifactBonusString = getString(getResources().getIdentifier(bonusResourceId, "string", getPackageName()));

            // inject the bonus into the above string and display the bonus
            int bonusValueCollection = (int) userManager.WIZArtifactValues[currentCollectionIndex];
            bonusValue.setText(String.format(Locale.ENGLISH, artifactBonusString, bonusValueCollection));

            // add the text view to the bonus container
            areaBonusContainer.addView(bonusValue);

            // change the bonus container's colour and data background if the bonus for this area hasn't been earned by the player
            if (!WIZModuleWizardManager.getInstance().isSectionBonusActive(currentCollectionIndex)) {
                bonusValue.setAlpha(0.5f);
                areaBonusContainer.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.darker_grey));
            }

            // loop through all items and slots within the currently selected page, placing a new icon in each item slot
            int num_items = 10;
            // Each page holds ten slots, with ids layout_view1 to layout_view10.
            for (int currentItem = 0; currentItem < num_items; currentItem++) {

                RelativeLayout slotLayout;// retrieve the slot slayout for the current item

                slotLayout = (RelativeLayout) view.findViewById(getResources().getIdentifier(String.format(Locale.ENGLISH, "layout_view%d", currentItem + 1), "id", getPackageName()));
                final ImageView displayArtifact = new ImageView(getApplicationContext());
                // retrieve the icon

                String artifactIconId = String.format(Locale.ENGLISH, "wizlootartifact%02d%02d", currentCollectionIndex + 1, Integer.valueOf(slotLayout.getTag().toString()));
                x requestCreator = this.imageLoader.a(getResources().getIdentifier(artifactIconId, "drawable", getPackageName()));
                requestCreator.c = true;
                requestCreator.a(displayArtifact, null);

                slotLayout.addView(displayArtifact); // add the icon to the slot

                // now find the state of the collection to see if its been collected, not collected yet, or locked
                WIZImageState singleState;
                String itemKey = WIZModuleLootManager.getItemKey(artifactIconId);
                HashMap<String, WIZDataModel.CollectibleItem> collectedItems = userManager.moduleManager.dataModel.collected_items;
                WIZDataModel.CollectibleItem item;
                // An item missing from the collected map leaves item null, which marks it hidden.
                if (collectedItems.keySet().contains(itemKey))
                    item = collectedItems.get(itemKey);
                else item = null;
                if (item != null)
                    singleState = WIZImageState.WIZImageStateNormal; // if an instance is found then item has already been collected
                else singleState = WIZImageState.WIZImageStateHidden; // otherwise the item is not collected yet

                // A locked area overrides the collected state, so even collected items show as
                // locked.
                if (locked) singleState = WIZImageState.WIZImageStateLocked; // if the whole area is locked then show the item as locked

                if (singleState == WIZImageState.WIZImageStateNormal) { // for items that are collected

                    // If an item is shiny, show a sparkle animation
                    if (item.shinyItem) {
                        displayArtifact.setBackgroundDrawable(createSparkleAnimation()); // set the appropriate sparkle background

                        // The start is queued on the view rather than run inside onCreate. The
                        // field ends up holding only the animation of the last shiny item whose
                        // runnable ran.
                        displayArtifact.post(new Runnable() {
                            @Override public void run() {
                                // Get the background, which has been compiled to an AnimationDrawable object.
                                sparkleAnimation = (AnimationDrawable) displayArtifact.getBackground();

                                // Start the animation. Starting it manually is required, since it won't automatically
                                // start when the window is created.
                                if (!sparkleAnimation.isRunning())
                                    sparkleAnimation.start();
                            }
                        });
                    }

                    // Count the number of this collectible that the player still has yet to play with. We will display this as a collection badge
                    final int currentRewardCount = item.rewardCount;
                    // A badge appears only for two or more unopened copies; a single copy shows no
                    // number.
                    if (currentRewardCount > 1) {

                        // First, create an image view for the collection badge itself
                        final float slotWidth = slotLayout.getLayoutParams().width;
                        final float slotHeight = slotLayout.getLayoutParams().height;

                        final ImageView collectionBadge = new ImageView(getApplicationContext());
                        // The badge is 20% of the slot and sits at 65% of its width and height.
                        // For a 200 by 200 slot it is 40 by 40 at (130, 130).
                        x numberBadgeRequest =  imageLoader.a(R.drawable.wiz_collection_number_badge).a((int)(0.2f * slotWidth), (int)(0.2f * slotHeight));
                        numberBadgeRequest.c = true;
                        numberBadgeRequest.a(collectionBadge, null);
                        collectionBadge.setX(0.65f * slotWidth);
                        collectionBadge.setY(0.65f * slotHeight);

                        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams((int)(0.2f * slotWidth), (int)(0.2f * slotHeight));
                        // The badge copies the slot's own margins, so slot layouts must use
                        // margin-capable layout params.
                        layoutParams.leftMargin = ((ViewGroup.MarginLayoutParams)slotLayout.getLayoutParams()).leftMargin;
                        layoutParams.topMargin = ((ViewGroup.MarginLayoutParams)slotLayout.getLayoutParams()).topMargin;

                        collectionBadge.setLayoutParams(layoutParams);

                        // Add the badge to this collectible's slot
                        slotLayout.addView(collectionBadge);

                        // Create a TextView within the collection badge to display the number of copies the player has yet to open
                        final TextViewWithFont numOfThisCollectible = new TextViewWithFont(getApplicationContext());
                        numOfThisCollectible.setCustomFont(getApplicationContext(), "font_gotham_medium"); // Set the font to gotham medium
                        numOfThisCollectible.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        numOfThisCollectible.setTextColor(0xFFFFFFFF); // white text
                        numOfThisCollectible.setGravity(Gravity.CENTER);
                        numOfThisCollectible.setText(String.format(Locale.ENGLISH, "%d", currentRewardCount));
                        // Centre the count on the badge once its size is known
                        numOfThisCollectible.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public final void onGlobalLayout() {
                                // This centres the count on the badge: 130 + 20 - half the text
                                // width for a 200 pixel slot. The extra -1 on Y nudges the text up
                                // one pixel.
                                numOfThisCollectible.setX(0.65f * slotWidth + (collectionBadge.getLayoutParams().width / 2) - (numOfThisCollectible.getWidth() / 2));
                                numOfThisCollectible.setY(0.65f * slotHeight + (collectionBadge.getLayoutParams().height / 2) - (numOfThisCollectible.getHeight() / 2) - 1);

                                // The listener is removed so the count is placed once, not on
                                // every later layout pass.
                                numOfThisCollectible.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                        });

                        // Finally, attach the collections count onto the slot layout
                        slotLayout.addView(numOfThisCollectible);
                    }

                } else { // for items that are either locked, or haven't been discovered yet

                    // set the item icon to black for all items that haven't been collected, or dark grey for items in locked collections
                    int filterColour = Color.BLACK;
                    // Hidden items turn black, while items in locked areas use a dark grey, so the
                    // two states stay apart.
                    if (singleState == WIZImageState.WIZImageStateLocked)
                        filterColour = ContextCompat.getColor(getApplicationContext(), R.color.dark_grey_ftue_workoutsummary);
                    displayArtifact.setColorFilter(filterColour);

                }
            }

            if (!locked) {

                // set a tool tip if this is the first time the wiz activity is run , so that the area bonus container can be explained to the user
                boolean initialToolTip = false;
                // The flag is cleared by the first unlocked collection, and the tip is shown only
                // when that collection is index 0. So the automatic tip appears at most once per
                // module manager.
                if (this.moduleManager.initialToolTip) {
                    // the tool tip is only shown automatically once
                    this.moduleManager.initialToolTip = false;
                    initialToolTip = true;
                }
                if (initialToolTip && currentCollectionIndex == 0) {
                    tipView.setVisibility(View.VISIBLE);
                    final int marginPrivate = margin;

                    areaBonusContainer.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public final void onGlobalLayout() {


                            FrameLayout.LayoutParams toolTipLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            // At first layout the scroll view is still at the top, so the screen
                            // position alone places the tip. The click handler adds the scroll
                            // offset instead.
                            toolTipLayout.topMargin = locateOnScreen(areaBonusContainer)[1];
                            toolTipLayout.leftMargin = marginPrivate;
                            toolTipLayout.rightMargin = marginPrivate;
                            tipView.setLayoutParams(toolTipLayout);

                            areaBonusContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        }
                    });
                }

                // Set a listener for the area bonus container to inform the user of the area bonus
                areaBonusContainer.setOnClickListener(this);

                StringBuilder sb = new StringBuilder();
                sb.append("Section bonus active: ");
                sb.append(WIZModuleWizardManager.getInstance().isSectionBonusActive(currentCollectionIndex));
            } else {
                // configure the view for locked section
                collectedTextView.setVisibility(View.GONE); // hide the collect text view
                // A locked page hides the counter, bonus and rarity sections and shows only the
                // lock panel.
                areaBonusContainer.setVisibility(View.GONE); // hide the area bonus container
                bonusValue.setVisibility(View.GONE); // hide the bonus value

                view.findViewById(R.id.epic_title).setVisibility(View.GONE);
                view.findViewById(R.id.rare_title).setVisibility(View.GONE);
                view.findViewById(R.id.common_title).setVisibility(View.GONE);
                view.findViewById(R.id.epic_view).setVisibility(View.GONE);
                view.findViewById(R.id.rare_view).setVisibility(View.GONE);
                view.findViewById(R.id.common_view).setVisibility(View.GONE);

                // for locked collections, get the amount of stars needed to unlock the collection, and display it
                int starsNeeded = WIZModuleUserManager.getStarsToUnlock(currentCollectionIndex);
                TextView lockText = (TextView) view.findViewById(R.id.locker_text);
                // The lock text shows the stars this area still needs.
                lockText.setText(String.format(Locale.ENGLISH, getString(R.string.wiz_gallery_lock), starsNeeded));
                view.findViewById(R.id.lock_layout).setVisibility(View.VISIBLE);
            }
        }
    }

    // ON CLICK LISTENER

    /**
     * ONCLICK LISTENER
     * The class implements a OnClickListener interface overriding the following method. It sets response to different views when clicked.
     * @param view the clicked view
     */
    @Override
    public void onClick(View view) {
        // The touch sound below plays for every click, including exit.
        if (view.getId() == R.id.gallery_exit_image_button) {
            finish();
        } else if (view.getId() == R.id.tip_button){
            tipView.setVisibility(View.GONE);
        } else if (view.getTag().equals(view.getId())) {
            tipView.setVisibility(View.VISIBLE);

            // retrieve a reference to the scroll view and screen location of the area bonus container
            ScrollView scrollView = (ScrollView) findViewById(R.id.gallery_scroll_view);
            int[] position = locateOnScreen(view);

            // place the tool tip at the container's position, using the stored side margins
            FrameLayout.LayoutParams toolTipLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The tip sits in scrolled content, so the scroll offset is added to the on-screen Y
            // to land on the container after the user has scrolled.
            toolTipLayout.topMargin = position[1] + scrollView.getScrollY();
            toolTipLayout.leftMargin = tipMargin;
            toolTipLayout.rightMargin = tipMargin;
            tipView.setLayoutParams(toolTipLayout);
        }
        // play a touch sound
        this.soundManager.initialiseMediaPlayer(this, R.raw.wiz_button_touch);
        this.soundManager.playAppSound();
    }

    /**
     * LOCATE ON SCREEN
     * The method is a helper and is used to retrieve a screen location of a specific view in terms of screen coordinates.
     * @param view the view whose screen location with respect to coordinates should be determined
     * @return returns an array containing the horizontal and vertical coordinates of the view [x,y]
     */
    static int[] locateOnScreen(View view) {
        // The result holds screen coordinates, not coordinates within the scroll view.
        int[] location = new int[2];
        // return location array which holds the x and y coordinates of the screen location (view)
        view.getLocationOnScreen(location);
        return  location;
    }

    // ON BACK PRESSED

    /**
     * ON BACK PRESSED
     * A method override which closes the gallery
     */
    @Override
    public void onBackPressed() {
        // Back always closes the gallery directly.
        finish();
    }

    private AnimationDrawable createSparkleAnimation() {
        AnimationDrawable sparkleAnimation = new AnimationDrawable();
        sparkleAnimation.setOneShot(false); // make the animation repeat
        // Frames run from 1 to 49 and are padded to four digits, wiz_sparkles_anim0001 to
        // wiz_sparkles_anim0049. At 40 ms each, one loop lasts about 1.96 seconds.
        for (int i = 1; i < 50; ++i) {
            String frameID = String.valueOf(i);
            String drawableID;
            if (i < 10) drawableID = "wiz_sparkles_anim000" + frameID;
            else drawableID = "wiz_sparkles_anim00" + frameID;
            String bitmapid = "bitmap" + i;
            Bitmap bitmap;

            // Decoded frames are cached under "bitmap" plus the frame number. Every shiny item in
            // this activity shares them, and only the first call decodes.
            if (bitmapCache.getBitmap(bitmapid) == null) {
                final  int rID = getResources().getIdentifier(drawableID, "drawable", this.getPackageName());
                bitmap = BitmapDecoder.decodeSampledBitmap(getResources(), rID, 200, 200, BitmapDecoder.Mode.DEFAULT);
                bitmapCache.putBitmap(bitmapid, bitmap);
            } else {
                bitmap = bitmapCache.getBitmap(bitmapid);
            }
            BitmapDrawable frame = new BitmapDrawable(bitmap);
            sparkleAnimation.addFrame(frame, 40);
        }
        return sparkleAnimation;
    }

    private int showNewItemsCollectedForArea(int area) {
        int total = 0;
        for (String key : userManager.moduleManager.dataModel.collected_items.keySet()) {
            // Each collected key must end in four digits, and the first two of them are the
            // 1-based area number; a key ending "0307" gives "03", which is 3 and counts for area
            // 2. A shorter key throws StringIndexOutOfBoundsException, and non-digits there throw
            // NumberFormatException.
            Integer index = Integer.valueOf(key.substring(key.length() - 4, key.length() - 2));
            if (index-1 == area) total = total + 1;
        }

        return total;
    }

}
