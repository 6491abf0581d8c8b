/*
 * Builds the wizard game's dashboard: it loads the saved module data, then fills a two-page pager
 * with one page for the session and day count and one for rank, loot and wizard stats. Arguments
 * passed through setArguments supply the session and end status before the view exists. The
 * instructions, treasure gallery and intro screens are shown by replacing the activity's root
 * container and pass this fragment back as their back-button listener. The treasure button is
 * hidden while one of those screens is shown and made visible again when it is removed through
 * this fragment. Back presses with no overlay showing go to the listener set by the host.
 */
package com.quamelio.peak.games.wiz.dashboard.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.quamelio.peak.app.ui.gameloop.advtraining.IChildrenFragmentsListener;
import com.quamelio.peak.app.ui.gameloop.advtraining.IDashboardFragmentListener;
import com.quamelio.peak.common.games.model.advgame.session.SHRAdvGameSession;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.sound.SHRSoundManager;
import com.quamelio.peak.games.wiz.R;
import com.quamelio.peak.games.wiz.dashboard.model.WIZDataModel;
import com.quamelio.peak.games.wiz.dashboard.model.WIZGameEndStatus;
import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleManager;
import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleUserManager;
import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleWizardManager;
import com.quamelio.peak.games.wiz.dashboard.model.loot.WIZModuleLootManager;
import com.quamelio.peak.games.wiz.dashboard.view.gallery.WIZTreasureGalleryFragment;
import com.quamelio.peak.games.wiz.dashboard.view.instruction.InstructionsFragment;
import com.quamelio.peak.games.wiz.dashboard.view.intro.WIZIntroViewFragment;
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils;
import com.quamelio.peak.ui.components.viewpager.ViewPagerIndicator;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.lorlanor.peakalytics.enums.SHRGameInstructionsSource;
import net.lorlanor.peakalytics.event.SHREventGameInstructionsView;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

public class WIZDashboardFragment extends Fragment implements View.OnClickListener, IChildrenFragmentsListener {

    /**
     * Bundle keys read in setArguments; the session key is also reused for the first pager page's
     * arguments.
     */
    private static final String kGameSessionArgument = "gameSession";
    private static final String kGameEndStatusArgument = "gameEndStatus";

    public static final String TREASURE_GALLERY_TAG = "galleryFragment";
    public static final String INSTRUCTIONS_SCREEN_TAG = "instructionsFragment";
    public static final String INTRODUCTORY_SCREEN_TAG = "introductoryFragment";

    /**
     * These match the JSON key names read by hand in onCreateView, both at the top level and
     * inside mask_dictionary.
     */
    private static final String kCheckIfDiffChangedToday = "check_if_diff_changed_today";
    private static final String kLastMaskReset = "last_mask_reset";

    private Button treasureButton;
    private Toolbar toolbar;
    private int actionBarColor;
    /**
     * Stays 0 when the arguments carry no end status.
     */
    private int gameEndStatus;

    private WIZModuleManager moduleManager;
    private WIZModuleWizardManager wizardManager;
    private WIZModuleUserManager userManager;
    private SHRAdvGameSession advGameSession;

    private IDashboardFragmentListener listener;

    private SHRSoundManager soundManager;

    /**
     * Kept so handleClicks can reach the stats page at pager index 1.
     */
    private AdvTrainingGameDashboardAdapter dashboardAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);

        soundManager = new SHRSoundManager(requireContext());
        moduleManager = WIZModuleManager.getInstance(getActivity());
        WIZModuleLootManager.getInstance(getActivity());
        userManager = WIZModuleUserManager.getInstance(moduleManager);
        wizardManager = WIZModuleWizardManager.getInstance();

        // When the end-status argument equals 1, the game restarts before the saved data is read.
        if (gameEndStatus == 1) {
            moduleManager.getGameController().restartGame(getActivity(), advGameSession);
        }

        String dataModelString = moduleManager.dataForModule();

        // Gson skips these two int fields; they are read from the raw JSON below instead
        WIZDataModel wizDataModel = new GsonBuilder().addDeserializationExclusionStrategy(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {

                return (f.getName() == kCheckIfDiffChangedToday || f.getName() == kLastMaskReset);
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create().fromJson(dataModelString, WIZDataModel.class);

        // Both JSON reads share one catch, so a missing mask_dictionary also resets
        // check_if_diff_changed_today to 0, even if its own read had succeeded.
        if (wizDataModel != null && dataModelString != null) {
            try {
                JSONObject jsonObject = new JSONObject(dataModelString);
                wizDataModel.check_if_diff_changed_today = jsonObject.getInt(kCheckIfDiffChangedToday);
                wizDataModel.mask_dictionary.last_mask_reset = jsonObject.getJSONObject("mask_dictionary").getInt(kLastMaskReset);
            } catch (JSONException e) {
                wizDataModel.check_if_diff_changed_today = 0;
                wizDataModel.mask_dictionary.last_mask_reset = 0;
            }
        }

        // Gson returns null for a null string, so in that case a null model is passed here and the
        // JSON patch above is skipped.
        moduleManager.restoreDataModel(wizDataModel);

        return inflater.inflate(R.layout.dashboard_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Stops the setup when the fragment is no longer attached, because every step below needs
        // the activity.
        if (!isAdded() || getActivity() == null) return;

        getActivity().getPackageName();
        //ask the layout for the necessary views
        ViewPager2 pager = view.findViewById(R.id.dashboard_viewPager);
        ViewPagerIndicator indicator = view.findViewById(R.id.viewpagerindicator);
        treasureButton = view.findViewById(R.id.treasure_button);
        toolbar = view.findViewById(R.id.action_bar);

        // Page order matters: index 0 gets the session and day count, index 1 gets the stats, and
        // handleClicks casts the page at index 1 to DashboardStatsFragment.
        List<Bundle> fragmentContentList = new ArrayList<>();

        /* FIRST FRAGMENT ARGUMENT BUNDLE */
        Bundle fragmentArgs1 = new Bundle();
        fragmentArgs1.putParcelable(kGameSessionArgument, Parcels.wrap(advGameSession));
        fragmentArgs1.putInt("numberOfDays", userManager.dayCounterValue());

        /* SECOND FRAGMENT ARGUMENT BUNDLE */
        Bundle fragmentArgs2 = new Bundle();

        /* STATS FRAGMENT FIRST GROUP */
        // rankValue
        fragmentArgs2.putString("rankValue", ResUtils.getStringResource(R.string.class, getActivity(),
                "wiz_rank_name_" + userManager.currentRank()).toUpperCase());

        // memoryRunesValue
        fragmentArgs2.putInt("memoryRunesValue", userManager.bestStreak());

        /* STATS FRAGMENT SECOND GROUP */
        HashMap<String, String> wizLootNames = wizardManager.lootNames();
        // Hat, staff, boots, spell, robe: the label list below uses the same order, so index i of
        // both lists describes the same item.
        ArrayList<Integer> lootItems = new ArrayList<Integer>(5);
        // Each drawable name is a fixed prefix plus the value stored for that slot; a stored value
        // of 03 for the staff image would look up wizlootweapon03.
        lootItems.add(ResUtils.getResourceIdentifier(R.drawable.class, String.format(Locale.ENGLISH, "wizlootapparel01%s", wizLootNames.get(WIZModuleManager.kWIZLootHatImage))));
        lootItems.add(ResUtils.getResourceIdentifier(R.drawable.class, String.format(Locale.ENGLISH, "wizlootweapon%s", wizLootNames.get(WIZModuleManager.kWIZLootStaffImage))));
        lootItems.add(ResUtils.getResourceIdentifier(R.drawable.class, String.format(Locale.ENGLISH, "wizlootapparel03%s", wizLootNames.get(WIZModuleManager.kWIZLootBootsImage))));
        lootItems.add(ResUtils.getResourceIdentifier(R.drawable.class, String.format(Locale.ENGLISH, "wizlootspell%s", wizLootNames.get(WIZModuleManager.kWIZLootSpellImage))));
        lootItems.add(ResUtils.getResourceIdentifier(R.drawable.class, String.format(Locale.ENGLISH, "wizlootapparel02%s", wizLootNames.get(WIZModuleManager.kWIZLootRobeImage))));
        fragmentArgs2.putIntegerArrayList("lootItems", lootItems);

        ArrayList<String> lootItemsLabels = new ArrayList<String>(5);
        // toUpperCase throws if a name key is missing from the map.
        lootItemsLabels.add(wizLootNames.get(WIZModuleManager.kWIZLootHatName).toUpperCase());
        lootItemsLabels.add(wizLootNames.get(WIZModuleManager.kWIZLootStaffName).toUpperCase());
        lootItemsLabels.add(wizLootNames.get(WIZModuleManager.kWIZLootBootsName).toUpperCase());
        lootItemsLabels.add(wizLootNames.get(WIZModuleManager.kWIZLootSpellName).toUpperCase());
        lootItemsLabels.add(wizLootNames.get(WIZModuleManager.kWIZLootRobeName).toUpperCase());
        fragmentArgs2.putStringArrayList("lootItemsLabels", lootItemsLabels);

        /* STATS FRAGMENT THIRD GROUP */
        // attackValue
        fragmentArgs2.putString("attackValue", String.valueOf((int) wizardManager.getAttackValue()));

        // spellValue
        fragmentArgs2.putString("spellValue", String.valueOf((int) wizardManager.getSpellValue()));

        // luckValue
        fragmentArgs2.putString("luckValue", String.format(Locale.ENGLISH, "%s %%", String.valueOf(wizardManager.getLuckValue())));

        fragmentContentList.add(fragmentArgs1);
        fragmentContentList.add(fragmentArgs2);

        // The adapter holds the activity and the argument bundles; the page count follows the
        // number of bundles added above.
        dashboardAdapter = new AdvTrainingGameDashboardAdapter(requireActivity(), fragmentContentList);

        pager.setAdapter(dashboardAdapter);

        //bind the indicator to the viewpager
        indicator.setViewPager(pager);

        //the color for the action bar
        actionBarColor = getResources().getColor(R.color.wiz_pink);

        // Must run after actionBarColor is set, because it reads that field.
        initActionBar();

        // onClick only reacts to this button.
        treasureButton.setOnClickListener(this);
        if (moduleManager.shouldDisplayIntroScene()) {
            // The intro screen covers the whole root container and calls back into onBackPressed
            // when it closes.
            WIZIntroViewFragment introFragment = new WIZIntroViewFragment();
            introFragment.setOnBackButtonClick(this);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.activity_root_framelayout, introFragment, INTRODUCTORY_SCREEN_TAG).commit();
            transaction.runOnCommit(() -> {
                treasureButton.setVisibility(View.GONE);
            });
        }
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);

        if (args != null) {
            if (args.containsKey(kGameSessionArgument)) {
                Parcelable wrappedParcel = args.getParcelable(kGameSessionArgument);
                advGameSession = (SHRAdvGameSession) Parcels.unwrap(wrappedParcel);
            }
            if (args.containsKey(kGameEndStatusArgument)) {
                gameEndStatus = args.getInt(kGameEndStatusArgument);
            }
        }
    }

    /**
     * Uses the toolbar found in onViewCreated, so it only works once the view exists.
     */
    private void initActionBar() {
        ActionBarUtils.setCenteredTextActionBar((AppCompatActivity) getActivity(), toolbar, getResources().getString(R.string.wizard_dashboard_title), actionBarColor);
    }

    /**
     * Lets a caller recolor the bar after creation; like initActionBar, it needs the toolbar to be
     * set.
     */
    public void setActionBarColor(int color) {
        this.actionBarColor = color;
        initActionBar();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.dashboard_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The instructions item opens the instructions overlay, and the home button is passed on
        // as an activity back press.
        if (id == R.id.pregame_action_instructions) {
            showInstructions();
            return true;
        } else if (id == android.R.id.home) {
            requireActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Needs advGameSession, because the analytics event uses the game identifier, uppercased in
     * the English locale so the result does not depend on the device's locale.
     */
    private void showInstructions() {
        moduleManager.sendAnalyticsEvent(new SHREventGameInstructionsView(advGameSession.getGame().getIdentifier().toUpperCase(Locale.ENGLISH), SHRGameInstructionsSource.SHRGameInstructionsSourcePreGame));
        // The overlay gets this fragment as its back listener, so closing it comes back to
        // onBackPressed with its tag.
        InstructionsFragment instructionsFragment = new InstructionsFragment();
        instructionsFragment.setOnBackButtonClickListener(this);
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.activity_root_framelayout, instructionsFragment, INSTRUCTIONS_SCREEN_TAG).commit();
        transaction.runOnCommit(() -> {
           treasureButton.setVisibility(View.GONE);
        });
    }

    @Override
    public void onClick(View v) {
        // Plays the button sound, then replaces the root container with the treasure gallery.
        if (v.getId() == treasureButton.getId()) {
            soundManager.initialiseMediaPlayer(getActivity(), R.raw.wiz_button_touch);
            soundManager.playAppSound();
            WIZTreasureGalleryFragment treasureGalleryFragment = new WIZTreasureGalleryFragment();
            treasureGalleryFragment.setOnBackButtonClick(this);
            FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.activity_root_framelayout, treasureGalleryFragment, TREASURE_GALLERY_TAG).commit();
            transaction.runOnCommit(() -> {
               treasureButton.setVisibility(View.GONE);
            });
        }
    }

    /**
     * A restart status restarts the game, a success status refreshes the stats page, and any other
     * value does nothing. The refresh is skipped when that page is not created yet or not visible.
     */
    public void handleClicks(int gameEndStatus) {
        if (gameEndStatus == WIZGameEndStatus.WIZGameEndStatusRestart.value) {
            moduleManager.getGameController().restartGame(getActivity(), advGameSession);
        } else if (gameEndStatus == WIZGameEndStatus.WIZGameEndStatusSuccess.value) {
            DashboardStatsFragment dashboardStatsFragment = (DashboardStatsFragment) dashboardAdapter.getFragment(1);
            if (dashboardStatsFragment != null && dashboardStatsFragment.isVisible()) {
                dashboardStatsFragment.refreshStats();
            }
        }
    }

    @Override
    public void onBackPressed(String tagOfFragmentClosed) {
        if (tagOfFragmentClosed == null) {
            List<Fragment> fragments = requireActivity().getSupportFragmentManager().getFragments();
            if (fragments != null && !fragments.isEmpty()) {
                Fragment currentlyVisibleFragment = fragments.get(fragments.size() - 1);
                // The tag is matched ignoring case against the three overlay tags this fragment
                // uses.
                if (currentlyVisibleFragment != null && currentlyVisibleFragment.getTag() != null && (currentlyVisibleFragment.getTag().equalsIgnoreCase(TREASURE_GALLERY_TAG) || currentlyVisibleFragment.getTag().equalsIgnoreCase(INSTRUCTIONS_SCREEN_TAG) || currentlyVisibleFragment.getTag().equalsIgnoreCase(INTRODUCTORY_SCREEN_TAG))) {
                    if (currentlyVisibleFragment.isAdded() && currentlyVisibleFragment.isVisible()) {
                        removeCurrentlyVisibleFragment(currentlyVisibleFragment.getTag());
                    } else {
                        listener.onBackButtonClick();
                    }
                } else {
                    listener.onBackButtonClick();
                }
            }
        } else {
            removeCurrentlyVisibleFragment(tagOfFragmentClosed);
        }
    }

    /**
     * Looks up the overlay by its tag and removes it, then shows the treasure button again.
     */
    private void removeCurrentlyVisibleFragment(String tag) {
        final FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        Fragment currentlyVisibleFragment = fragmentManager.findFragmentByTag(tag);
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.remove(currentlyVisibleFragment).commit();
        transaction.runOnCommit(() -> {
           treasureButton.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Must be set before a back press that reaches onBackPressed with no overlay showing, since
     * those paths call the listener directly.
     */
    public void setBackButtonClickListener(IDashboardFragmentListener listener) {
        this.listener = listener;
    }
}
