/*
 * First-run screen where the user picks skill categories from a grid. onCreate shows the step
 * progress and a title with the user's first name in bold blue, then attaches the grid and its
 * adapter. onResume rebuilds the skill list from every category except "BPI", restores saved or
 * default selections, and shows what SHRFTUESkillsEngine.applyRules returns. The listener
 * callbacks flip selected flags in the list and set skillsChanged. A click on next moves on to
 * sign-up and tracks the choices, back returns to the name step, and after any click a changed
 * list is saved to the current user as JSON.
 */
package com.quamelio.peak.app.ui.skills;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.model.abtesting.dispatcher.TestingDispatcher;
import com.quamelio.peak.app.model.analytics.service.AnalyticsService;
import com.quamelio.peak.app.model.skill.SkillItem;
import com.quamelio.peak.app.model.ftue.engine.FtueAction;
import com.quamelio.peak.app.model.ftue.engine.SHRFTUEActionType;
import com.quamelio.peak.app.model.user.service.UserService;
import com.quamelio.peak.app.ui.general.activity.SHRDevBaseActivity;
import com.quamelio.peak.app.ui.skills.adapter.SkillsChecklistAdapter;
import com.quamelio.peak.app.ui.skills.listener.SkillsChecklistListener;
import com.quamelio.peak.app.ui.skills.engine.SHRFTUESkillsEngine;
import com.quamelio.peak.app.ui.skills.engine.rules.SHRFTUESkillType;
import com.quamelio.peak.common.games.model.category.SHRCategory;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.ui.components.text.style.SpanStyler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.lorlanor.peakalytics.events.SkillsSelectionEvent;

import org.json.JSONObject;

public class SHRFTUESkillsChecklistActivity extends SHRDevBaseActivity implements View.OnClickListener, SkillsChecklistListener {

    @BindView(R.id.ftue_skills_title_text_view)
    TextView titleTextView;
    @BindView(R.id.ftue_skills_checklist_recyclerview)
    RecyclerView ftueSkillsChecklistRecyclerview;
    @BindView(R.id.ftue_next_linearlayout)
    LinearLayout nextLinearLayout;
    @Inject
    SHRCategoryFactory categoryFactory;
    @BindView(R.id.ftue_back_linearlayout)
    LinearLayout backLinearLayout;

    @Inject
    SHRFTUEController ftueController;
    @Inject
    UserService userService;
    @Inject
    IAssetLoadingConfig assetLoadingConfig;
    @BindView(R.id.ftue_step_progress_textview)
    TextView stepProgressTextView;
    @Inject
    SHRFTUESkillsEngine skillsEngine;
    @Inject
    AnalyticsService analyticsService;
    @Inject
    TestingDispatcher testingDispatcher;

    /**
     * Rebuilt on every onResume and null before the first one, which is why the click and listener
     * code check it; the callbacks change its items in place.
     */
    private List<SkillItem> skills;
    private SkillsChecklistAdapter skillsAdapter;
    /**
     * Set by selectSkill and deselectSkill and never cleared, so after the first change every
     * later click writes the whole list to the user again.
     */
    private boolean skillsChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ftue_skills_checklist);

        SpanStyler.setStepProgress(stepProgressTextView, SHRFTUEActionType.SKILLS.value, ftueController.getCurrentStep());

        final String userFirstName = userService.getCurrentUser().firstName;
        String title = String.format(getString(R.string.ftue_action_skills_title), userFirstName);
        final SpannableString ssb = new SpannableString(title);
        int nameColour = ContextCompat.getColor(this, R.color.peak_blue_default);
        SpanStyler.applyBoldFont(this, assetLoadingConfig.getAssetSource(), ssb, userFirstName, nameColour, R.string.font_gotham_bold);
        titleTextView.setText(ssb);

        ftueSkillsChecklistRecyclerview.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.skills_grid_columns_number)));
        skillsAdapter = new SkillsChecklistAdapter(this, this);
        ftueSkillsChecklistRecyclerview.setAdapter(skillsAdapter);

        nextLinearLayout.setOnClickListener(this);
        backLinearLayout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The list is new each time, so unsaved in-memory choices are replaced by the saved
        // selections or by the defaults below.
        skills = new ArrayList<>();

        for (SHRCategory category : categoryFactory.allCategories()) {

            // The "BPI" category is skipped, compared without regard to case, so it never reaches
            // the grid or the saved selections.
            if (!category.getId().equalsIgnoreCase("BPI")) {

                String name = ResUtils.getStringResource(this, category.getCategoryNameID());

                skills.add(new SkillItem(category.getId(), name, SHRFTUESkillType.fromName(category.getId().toLowerCase())));
            }
        }

        List<SkillItem> savedSkills = ftueController.getSavedSkills(this);

        // With nothing saved, the four default types are selected. Otherwise saved flags are
        // copied by type, and an item with no saved counterpart keeps whatever selected value its
        // SkillItem constructor gave it.
        if (savedSkills.isEmpty()) {
            selectDefaultSkills(skills);
        } else {
            copySelections(savedSkills, skills);
        }

        // The adapter gets what applyRules returns; unlike in onClick, the skills field itself is
        // not reassigned here.
        skillsAdapter.setSkills(SHRFTUESkillsEngine.applyRules(skills));

    }

    /**
     * Discards the current choices in favour of the defaults and shows them again. It does not set
     * skillsChanged, so this reset alone is not saved on the next click.
     */
    @Override
    protected final void refreshSkills() {
        selectDefaultSkills(skills);
        skillsAdapter.setSkills(SHRFTUESkillsEngine.applyRules(skills));
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == nextLinearLayout.getId()) {

            // Navigation to sign-up is requested before the selection is tracked, even when the
            // list is null or empty.
            ftueController.performAction(this, "SHRFTUESkillsChecklistActivity", new FtueAction(false, SHRFTUEActionType.SIGN_UP), false);

            if (skills != null && !skills.isEmpty()) {

                //apply the last rules when we check out
                skills = SHRFTUESkillsEngine.applyRules(skills);

                // get uses each type's value as a list index, so the position of each item in the
                // list built in onResume must equal its type's value. Each flag is sent as 1 or 0,
                // and the last argument reports whether the feature flag is on.
                analyticsService.trackSkillsSelection(new SkillsSelectionEvent(
                        skills.get(SHRFTUESkillType.CA_LA.value).selected ? 1 : 0,
                        skills.get(SHRFTUESkillType.CA_ME.value).selected ? 1 : 0,
                        skills.get(SHRFTUESkillType.CA_MA.value).selected ? 1 : 0,
                        skills.get(SHRFTUESkillType.CA_PE.value).selected ? 1 : 0,
                        skills.get(SHRFTUESkillType.CA_CO.value).selected ? 1 : 0,
                        skills.get(SHRFTUESkillType.CA_FO.value).selected ? 1 : 0,
                        skills.get(SHRFTUESkillType.CA_PS.value).selected ? 1 : 0,
                        testingDispatcher.isFeatureEnabled("ANDROID_NEW_FTUE_FLOW")));
            }

        } else if (view.getId() == backLinearLayout.getId()) {

            onBackPressed();
        } else {

            super.onClick(view);
        }

        // This runs after any click branch, including back, but only once skillsChanged is set.
        // Only selectSkill and deselectSkill set that flag.
        if (skillsChanged && skills != null) {
            // store the selection as a JSON map of skill id to "1" / "0"
            Map<String, String> selections = new HashMap<>();
            for (SkillItem item : skills) {
                // For example, a selected item with id "X" becomes the entry "X" to "1"; if two
                // items share an id, only the later item's value is kept.
                selections.put(item.id, item.selected ? "1" : "0");
            }
            JSONObject selectionsJson = new JSONObject(selections);
            new StringBuilder("User selected skills: ").append(selectionsJson);
            // The JSON text is stored on the current user reached through the controller's
            // userService, and saveUser persists it.
            ftueController.userService.getCurrentUser().ftueSkills = selectionsJson.toString();
            ftueController.userService.saveUser();
        }
    }

    @Override
    public void onBackPressed() {
        ftueController.performAction(this, "SHRFTUESkillsChecklistActivity", new FtueAction(true, SHRFTUEActionType.CHOOSE_NAME), false);
    }

    /**
     * Every item is overwritten, so earlier choices never survive; an item ends up selected only
     * when its type is one of the four listed.
     */
    private static void selectDefaultSkills(List<SkillItem> currentSkills) {

        for (SkillItem skill : currentSkills) {

            if (skill.skillType == SHRFTUESkillType.CA_LA ||
                    skill.skillType == SHRFTUESkillType.CA_ME ||
                    skill.skillType == SHRFTUESkillType.CA_PS ||
                    skill.skillType == SHRFTUESkillType.CA_FO) {
                skill.selected = true;
            } else {
                skill.selected = false;
            }
        }
    }

    /**
     * Items are matched by skill type value, and only the first matching target takes each source
     * flag; source items with no match are ignored. A null skillType on either side throws
     * NullPointerException.
     */
    private static void copySelections(List<SkillItem> sourceList, List<SkillItem> targetList) {

        for (SkillItem sourceItem : sourceList) {

            for (SkillItem targetItem : targetList) {
                if (sourceItem.skillType.value == targetItem.skillType.value) {
                    targetItem.selected = sourceItem.selected;
                    break;
                }
            }
        }
    }

    /**
     * The flag is set even when skills is null. With isAll, every item is selected whatever gameID
     * is. Neither path reapplies the rules or updates the adapter.
     */
    @Override
    public final void selectSkill(String gameID, boolean isAll) {

        skillsChanged = true;

        if (skills == null) {
            return;
        }

        for (SkillItem item : skills) {
            if (isAll || (item.id != null && gameID != null && item.id.equalsIgnoreCase(gameID))) {
                item.selected = true;
            }
        }

    }

    /**
     * There is no deselect-all counterpart to selectSkill. As there, the flag is set before the
     * null check and the adapter is not updated.
     */
    @Override
    public final void deselectSkill(String gameID) {

        skillsChanged = true;

        if (skills == null) {
            return;
        }

        for (SkillItem item : skills) {

            // A null id or a null gameID never matches, and ids compare without regard to case.
            if (item.id != null && gameID != null && item.id.equalsIgnoreCase(gameID)) {
                item.selected = false;
            }
        }
    }
}
