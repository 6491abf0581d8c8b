/*
 * Pregame card that lists the skills of the session's game. At construction it looks up each skill
 * key in the config repository and turns the icon and name strings into resource ids. It keeps the
 * resulting list, which the layout reads through the getters together with the per-item binding.
 * The card is shown only when at least one skill resolves, and expandCard flips its expanded
 * state.
 */
package com.quamelio.peak.app.model.pregame.module.skills;

import android.content.Context;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.pregame.module.SHRBasePregameModule;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.util.log.PeakLog;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.OnItemBind;

import org.json.JSONException;
import org.json.JSONObject;

public class SHRPregameSkillsModule extends SHRBasePregameModule {

    private static final String TAG = "PregameSkillsModule";

    private final List<SkillInfo> skillList;
    private final OnItemBind<SkillInfo> skillItemBinding;
    private final SHRPregameSkillsConfigRepository skillsConfigRepository;
    private final int headerColor;
    private boolean isCardExpanded = true;

    public SHRPregameSkillsModule(Context context, SHRGameSession gameSession,
            SHRPregameSkillsConfigRepository skillsConfigRepository, int headerColor) {
        super(context, gameSession);
        this.skillsConfigRepository = skillsConfigRepository;
        this.headerColor = headerColor;

        // Each row uses the skill item layout under the given variable id and also receives its
        // position as an extra.
        this.skillItemBinding = (itemBinding, position, item) ->
                itemBinding.clearExtras()
                        .set(11, R.layout.pregame_skill_item)
                        .bindExtra(7, position);

        layoutId = R.layout.pregame_skills_module;

        skillList = buildSkillList();
        // The list is computed only here and never rebuilt, so shouldShow stays fixed for the life
        // of the module.
        shouldShow = !skillList.isEmpty();

    }

    private List<SkillInfo> buildSkillList() {
        List<SkillInfo> skillInfoList = new ArrayList<>();

        SHRGame game = gameSession.getGame();

        for (String skillKey : game.getSkills()) {
            SkillInfo skillInfo = buildSkillInfo(skillKey);
            if (skillInfo != null) {
                skillInfoList.add(skillInfo);
            }
        }

        return skillInfoList;
    }

    private SkillInfo buildSkillInfo(String skillKey) {

        SkillInfo skillInfo = null;

        JSONObject skillConfig = skillsConfigRepository.getConfig(skillKey);
        if (skillConfig != null) {

            //Get icon resId
            int iconResId = 0;
            try {
                // getIdentifier yields 0 when no drawable of that name exists, so a skill with an
                // unknown icon still gets a row, with icon id 0.
                iconResId = context.getResources().getIdentifier(skillConfig.getString(SHRPregameSkillsConfigRepository.SKILL_CONFIG_ICON),
                        "drawable", context.getPackageName());

                int nameResId = ResUtils.getStringResourceId(context, skillConfig.getString(SHRPregameSkillsConfigRepository.SKILL_CONFIG_NAME));

                skillInfo = new SkillInfo(nameResId, iconResId);
            } catch (JSONException e) {
                // A missing icon or name key ends up here and leaves skillInfo null, so
                // buildSkillList drops that skill.
                PeakLog.error(TAG, e, null);
            }

        }

        return skillInfo;
    }

    @Override
    public boolean shouldShow() {
        return shouldShow;
    }

    public List<SkillInfo> getSkillList() {
        return skillList;
    }

    public OnItemBind<SkillInfo> getSkillItemBinding() {
        return skillItemBinding;
    }

    public int getHeaderColor() {
        return headerColor;
    }

    public boolean isCardExpanded() {
        return isCardExpanded;
    }


    //Binding methods
    public void expandCard() {
        // Each call toggles the state, so two calls restore it; the property change notification
        // makes bound views read isCardExpanded again.
        this.isCardExpanded = !this.isCardExpanded;
        notifyPropertyChanged(0);
    }
}
