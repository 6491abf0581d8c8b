/*
 * Shows the player's rank, best streak as a rune count with a plural label, and a stats map. The
 * map holds five loot item images, their labels, and the attack, spell and luck values. Initial
 * values arrive through setArguments under the key constants and are drawn in onViewCreated. Each
 * onResume then calls refreshStats, which reloads the fields from the user and wizard managers
 * through retrieveData. It redraws only when that call returns true. The instance fields are
 * shared by both paths.
 */
package com.quamelio.peak.games.wiz.dashboard.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.games.wiz.R;
import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleManager;
import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleUserManager;
import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleWizardManager;
import com.quamelio.peak.games.wiz.dashboard.view.map.WIZDashboardStatsMapView;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class DashboardStatsFragment extends Fragment {

    /**
     * Bundle keys read in setArguments. Rank, attack, spell and luck are read with getString,
     * runes with getInt, items as an Integer list and labels as a String list.
     */
    public static final String kRankValueKey = "rankValue";
    public static final String kRunesValueKey  = "memoryRunesValue";
    public static final String kAttackValueKey = "attackValue";
    public static final String kSpellValueKey = "spellValue";
    public static final String kLuckValueKey = "luckValue";
    public static final String kLootItemsValueKey = "lootItems";
    public static final String kLootItemsLabelsValueKey = "lootItemsLabels";

    private String rankValue;
    /**
     * Defaults to 0 when the key is absent. It also serves as the quantity that picks the plural
     * form of the label.
     */
    private int memoryRunesValue;
    /**
     * Drawable resource ids. After retrieveData they run in the order hat, staff, boots, spell,
     * robe, and lootItemsLabels follows the same order.
     */
    private ArrayList<Integer> itemsList;
    private ArrayList<String> lootItemsLabels;
    private String attackValue;
    private String spellValue;
    private String luckValue;

    /**
     * Set in onViewCreated. refreshStats relies on them, which holds because onResume comes after
     * the view is created.
     */
    private TextViewWithFont rankValueTextView;
    private TextViewWithFont memoryValue;
    private TextViewWithFont memoryLabel;
    private WIZDashboardStatsMapView statsMapView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dashboard_page2_fragment,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rankValueTextView = view.findViewById(R.id.rank_value_textview);
        rankValueTextView.setText(rankValue);
        memoryValue = view.findViewById(R.id.memory_value_textview);
        memoryValue.setText(String.valueOf(memoryRunesValue));
        memoryLabel = view.findViewById(R.id.memory_label_textview);
        memoryLabel.setText(getResources().getQuantityString(R.plurals.runes, memoryRunesValue));
        statsMapView = view.findViewById(R.id.stats_map_view);
        statsMapView.setItemsList(itemsList);
        statsMapView.setItemsListLabels(lootItemsLabels);
        statsMapView.setAttackValue(attackValue);
        statsMapView.setSpellValue(spellValue);
        statsMapView.setLuckValue(luckValue);
    }

    @Override
    public void setArguments(Bundle args) {
        // args must be non-null, since containsKey is called on it directly. A key that is absent
        // leaves the earlier field value in place.
        super.setArguments(args);
        if (args.containsKey(kRankValueKey)){
            rankValue = args.getString(kRankValueKey);
        }

        if (args.containsKey(kRunesValueKey)){
            memoryRunesValue = args.getInt(kRunesValueKey);

        }
        if (args.containsKey(kLootItemsValueKey)){
            itemsList = args.getIntegerArrayList(kLootItemsValueKey);

        }
        if (args.containsKey(kLootItemsLabelsValueKey)){
            lootItemsLabels = args.getStringArrayList(kLootItemsLabelsValueKey);

        }
        if (args.containsKey(kAttackValueKey)){
            attackValue = args.getString(kAttackValueKey);

        }
        if (args.containsKey(kSpellValueKey)){
            spellValue = args.getString(kSpellValueKey);
        }
        if (args.containsKey(kLuckValueKey))
        {
            luckValue = args.getString(kLuckValueKey);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so stats changed elsewhere show when the user returns.
        refreshStats();
    }

    public void refreshStats(){
        if (retrieveData()) {
            rankValueTextView.setText(rankValue);
            memoryValue.setText(String.valueOf(memoryRunesValue));
            memoryLabel.setText(memoryLabel.getResources().getQuantityString(R.plurals.runes, memoryRunesValue));

            statsMapView.setItemsList(itemsList);
            statsMapView.setItemsListLabels(lootItemsLabels);
            statsMapView.setAttackValue(attackValue);
            statsMapView.setSpellValue(spellValue);
            statsMapView.setLuckValue(luckValue);
        }
    }

    private boolean retrieveData(){
        WIZModuleUserManager user = WIZModuleUserManager.getInstance(null);
        WIZModuleWizardManager wizard = WIZModuleWizardManager.getInstance();
        // The rank is only updated while the fragment is attached; otherwise the previous
        // rankValue stays. If currentRank() gives 3, the name looked up is "wiz_rank_name_3", and
        // the text is then uppercased.
        if (getContext() != null && getActivity() != null) {
            rankValue = ResUtils.getStringResource(R.string.class, getContext(),
                    "wiz_rank_name_" + user.currentRank()).toUpperCase();
        }
        // Updated whatever the method returns, but it is only drawn when the method returns true.
        memoryRunesValue = user.bestStreak();

        HashMap<String, String> imageIndexes = wizard.lootNames();

        // The lists are refilled only when they already hold entries, meaning the arguments
        // supplied them. Otherwise the method returns false and refreshStats redraws nothing.
        if (itemsList != null && !itemsList.isEmpty()) {
            itemsList.clear();
            // Each id comes from a fixed prefix plus the index that lootNames maps to the image
            // key. A hat index of "2" gives "wizlootapparel012".
            itemsList.add(ResUtils.getResourceIdentifier(R.drawable.class, String.format(Locale.ENGLISH, "wizlootapparel01%s", imageIndexes.get(WIZModuleManager.kWIZLootHatImage))));
            itemsList.add(ResUtils.getResourceIdentifier(R.drawable.class, String.format(Locale.ENGLISH, "wizlootweapon%s", imageIndexes.get(WIZModuleManager.kWIZLootStaffImage))));
            itemsList.add(ResUtils.getResourceIdentifier(R.drawable.class, String.format(Locale.ENGLISH, "wizlootapparel03%s", imageIndexes.get(WIZModuleManager.kWIZLootBootsImage))));
            itemsList.add(ResUtils.getResourceIdentifier(R.drawable.class, String.format(Locale.ENGLISH, "wizlootspell%s", imageIndexes.get(WIZModuleManager.kWIZLootSpellImage))));
            itemsList.add(ResUtils.getResourceIdentifier(R.drawable.class, String.format(Locale.ENGLISH, "wizlootapparel02%s", imageIndexes.get(WIZModuleManager.kWIZLootRobeImage))));

            if (lootItemsLabels != null && !lootItemsLabels.isEmpty()) {
                lootItemsLabels.clear();
                // toUpperCase is called on each looked-up name. lootNames must therefore contain
                // all five name keys, or a NullPointerException follows.
                lootItemsLabels.add(imageIndexes.get(WIZModuleManager.kWIZLootHatName).toUpperCase());
                lootItemsLabels.add(imageIndexes.get(WIZModuleManager.kWIZLootStaffName).toUpperCase());
                lootItemsLabels.add(imageIndexes.get(WIZModuleManager.kWIZLootBootsName).toUpperCase());
                lootItemsLabels.add(imageIndexes.get(WIZModuleManager.kWIZLootSpellName).toUpperCase());
                lootItemsLabels.add(imageIndexes.get(WIZModuleManager.kWIZLootRobeName).toUpperCase());

                // The int cast drops any fraction, so 12.9 becomes "12".
                attackValue = String.valueOf((int) wizard.getAttackValue());
                spellValue = String.valueOf((int) wizard.getSpellValue());
                // Luck is rounded to one decimal and then followed by a space and a literal
                // percent sign. For example, 12.34 becomes "12.3 %".
                luckValue = String.format(Locale.ENGLISH, "%s %%", String.format(Locale.ENGLISH, "%.1f", wizard.getLuckValue()));

                return true;
            }
        }
        // Returns false when either list was null or empty. In that case the views keep their
        // previous values.
        return false;
    }
}
