/*
 * Shows the loot reward popup for the wizard game. It resizes the host activity window, then gets
 * a loot item: a freshly generated one, or the last collected artifact for a daily reward. It
 * fills in the title, the name, the rarity or stat changes, and the buttons for that loot type.
 * The closed chest shakes in a loop until tapped; the tap runs a chain of animations in which each
 * end callback starts the next step, ending with the open chest, a spinning glow with coloured
 * particles, the bobbing loot and the texts fading in. Fields set during view setup (sound id,
 * particle colour, fade list) are read later by that chain. A button tap may accept the loot, then
 * writes a success result onto the activity's intent and finishes the activity.
 */
package com.quamelio.peak.games.wiz.dashboard.view.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.sound.SHRSoundManager;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.wiz.R;
import com.quamelio.peak.games.wiz.dashboard.model.WIZGameEndStatus;
import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleManager;
import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleWizardManager;
import com.quamelio.peak.games.wiz.dashboard.model.loot.WIZLootDTO;
import com.quamelio.peak.games.wiz.dashboard.model.loot.WIZLootType;
import com.quamelio.peak.games.wiz.dashboard.model.loot.WIZModuleLootManager;
import com.quamelio.peak.games.wiz.dashboard.model.loot.WIZRandomObjectType;
import com.quamelio.peak.games.wiz.dashboard.model.loot.WIZSuccessColour;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;
import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.Utils;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WIZSuccessPopupFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "WIZSuccessPopupFragment";

    /**
     * Shared instance whose current attack, spell and luck values are shown in front of each stat
     * change.
     */
    private WIZModuleWizardManager wizardManager = WIZModuleWizardManager.getInstance();
    private ImageView chestImageView, lootImageView, glowImageView, shinyAnimationImageView;
    private TextViewWithFont popupIntroLabel, rarityLabel;
    private ImageView rarityImage;
    private RelativeLayout glowFrameLayout;
    /**
     * Reassigned on each shake cycle, because every cycle loads a fresh copy from resources.
     */
    private Animation shakingAnim;

    private WIZLootDTO dto;
    /**
     * Views revealed together by animateText once the chest is open; onViewCreated fills this
     * according to loot type.
     */
    private List<View> fadeViewList;

    private SHRSoundManager soundManager;
    /**
     * Raw sound resource played when the loot appears; it starts as the "bad" sound and is changed
     * for non-junk loot.
     */
    private int lootSoundType;
    /**
     * Colour resource for the particles; yellow unless the artifact rarity picks another.
     */
    private int particleColorID;
    /**
     * Set only through setArguments; stays false when no bundle or no "dailyReward" key is given.
     */
    private boolean isDailyReward;

    /**
     * Sizes the host activity's window to 95% of the display width and 75% of its height; for
     * example, a 1080 x 1920 display gives a 1026 x 1440 window. It then inflates the popup
     * layout. The sound manager and fade list are created here, so onViewCreated depends on this
     * having run. When the fragment is not attached it returns null, and the framework then skips
     * onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (this.isAdded() && getActivity() != null) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();

            params.x = 0;
            params.height = (int) (size.y * 0.75);
            params.width = (int) (size.x * 0.95);
            params.y = 0;

            soundManager = new SHRSoundManager(getActivity());
            this.fadeViewList = new ArrayList<>();

            // Writes the changed attributes back, because editing the LayoutParams object alone
            // does not resize the window.
            getActivity().getWindow().setAttributes(params);

            return inflater.inflate(R.layout.wiz_success_popup_layout, container, false);
        }

        return null;
    }

    /**
     * Reads the daily-reward flag when the arguments are attached, so it is known by the time
     * onViewCreated picks the loot source.
     */
    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        if ((bundle != null) && (bundle.containsKey("dailyReward"))) {
            this.isDailyReward = bundle.getBoolean("dailyReward");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isAdded() && getActivity() != null) {
            // A daily reward reuses the last collected artifact and flags it as daily. That flag
            // switches the title and intro to the daily strings and the chest to the gold artwork
            // below.
            if (this.isDailyReward) {
                this.dto = WIZModuleLootManager.getInstance(null).lastArtifactCollected();
                this.dto.dailyArtifact = true;
            }
            else {
                this.dto = WIZModuleLootManager.getInstance(getActivity()).generateLoot();
            }

            // With no loot item nothing is filled in and no listeners are attached, so the chest
            // cannot be opened.
            if (this.dto != null) {
                String popupTitleText = (this.dto.dailyArtifact)
                        ? getResources().getString(R.string.wiz_daily_reward_title)
                        : getResources().getString(R.string.wiz_game_success);

                TextViewWithFont popupTitleLabel = (TextViewWithFont)view.findViewById(R.id.popup_title);
                popupTitleLabel.setText(popupTitleText);

                int chestIcon = (this.dto.dailyArtifact) ? R.drawable.wiz_loot_chest_gold_closed : R.drawable.wiz_loot_chest_closed;

                this.chestImageView = (ImageView)view.findViewById(R.id.treasure_chest_image_view);
                this.chestImageView.setImageResource(chestIcon);
                this.chestImageView.setOnClickListener(this);
                this.glowFrameLayout = (RelativeLayout)view.findViewById(R.id.glow_frame_layout);
                // Default particle colour; artifacts override it in updateRarityForValue.
                this.particleColorID = R.color.wiz_gallery_yellow;

                this.glowImageView = (ImageView)view.findViewById(R.id.glow_image_view);
                // With no duration set and fill-after on, this holds the glow at 40% of its
                // height, anchored at its bottom edge, until animateGlow starts a new animation on
                // it.
                scaleView(this.glowImageView, 0.4f, 0.4f);

                PeakLog.verbose(TAG, null, "loot dto type: " + this.dto.lootType);

                // Artifacts and junk name their drawable directly by the lowercased image name;
                // weapons, spells and apparel build the drawable name in lootImageNameForDTO.
                int lootImageID = (this.dto.lootType == WIZLootType.WIZLootTypeArtifact || this.dto.lootType == WIZLootType.WIZLootTypeJunk)
                        ? ResUtils.getResourceIdentifier(R.drawable.class, this.dto.lootImageName.toLowerCase())
                        : lootImageNameForDTO(view.getContext(), this.dto);

                this.lootImageView = (ImageView)view.findViewById(R.id.loot_image_view);
                this.lootImageView.setImageResource(lootImageID);
                scaleView(this.lootImageView, 0.6f, 0.6f);
                // The pivot is passed in pixels, taken from the view's current position.
                rotateView(this.lootImageView, 0, -5, this.lootImageView.getX(), this.lootImageView.getY());

                // Shiny loot gets a looping frame animation as the background of a separate image
                // view, which animateLoot shows along with the loot.
                if (this.dto.isShiny) {

                    shinyAnimationImageView = (ImageView) view.findViewById(R.id.anim_image_view);
                    Drawable animDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.success_popup_animation);
                    shinyAnimationImageView.setBackground(animDrawable);
                    addShinyAnimationToImageView(shinyAnimationImageView);
                }

                String lootNameText;

                // For junk, lootName is the name of a string resource, and its text gets the junk
                // suffix appended. Other loot shows lootName itself in capitals.
                if (this.dto.lootType == WIZLootType.WIZLootTypeJunk) {
                    String junkLong = getResources().getString(R.string.wiz_loot_junk_end);
                    lootNameText = String.format(Locale.ENGLISH, "%s%s", getActivity().getString(ResUtils.getResourceIdentifier(R.string.class, this.dto.lootName)), junkLong);
                }
                else {
                    lootNameText = this.dto.lootName.toUpperCase();
                }

                TextViewWithFont itemNameLabel = (TextViewWithFont)view.findViewById(R.id.loot_name_text_view);
                itemNameLabel.setText(lootNameText);
                this.fadeViewList.add(itemNameLabel);

                // Junk keeps this sound; artifacts replace it by rarity, and other loot uses the
                // "good" sound.
                this.lootSoundType = R.raw.sfx_wizard_memory_loot_bad;

                if (this.dto.lootType == WIZLootType.WIZLootTypeArtifact) {
                    FrameLayout bannerLayout = (FrameLayout) view.findViewById(R.id.banner_frame_layout);
                    this.rarityImage = (ImageView) view.findViewById(R.id.rarity_image_view);
                    this.rarityLabel = (TextViewWithFont) view.findViewById(R.id.rarity_label);
                    this.fadeViewList.add(bannerLayout);
                    // The rarity is encoded in the last two characters of the image name
                    String rarityString = this.dto.lootImageName.substring(this.dto.lootImageName.length() - 2);
                    // Example: an image name ending in "07" gives 7, which updateRarityForValue
                    // maps to rare. This must run after glowImageView is assigned, because the
                    // rarity also sets the glow image.
                    int rarityValue = Integer.valueOf(rarityString);
                    PeakLog.debug(TAG, null, "Rarity chars: " + rarityString + " number: " + rarityValue);
                    updateRarityForValue(rarityValue);
                }
                else if (this.dto.lootType != WIZLootType.WIZLootTypeJunk) {
                    RelativeLayout statsLayout = (RelativeLayout) view.findViewById(R.id.stats_layout);
                    this.fadeViewList.add(statsLayout);
                    this.lootSoundType = R.raw.sfx_wizard_memory_loot_good;

                    String attackText = "";
                    float attack = wizardManager.getAttackValue();
                    String attackValue = String.format(Locale.ENGLISH, "%d", this.dto.attackValue);
                    // Example: current attack 3.2 and change 2 give "3.2 +2". The span starts at 6
                    // - (1 + 1) = 4 and covers "+2" to the end. A zero change also gets "+" and
                    // shows in the neutral colour.
                    attackText = String.format(Locale.ENGLISH, "%.1f %s%s", attack, (this.dto.attackValue >= 0) ? "+" : "", attackValue);
                    TextViewWithFont attackLabel = (TextViewWithFont) view.findViewById(R.id.attack_stat_label);
                    SpannableStringBuilder attackSSB = new SpannableStringBuilder(attackText);
                    WIZSuccessColour attackState = stateForValue(this.dto.attackValue);
                    int attackColor = colourForState(attackState);
                    attackSSB.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), attackColor)), attackText.length() - (attackValue.length() + 1), attackText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    attackLabel.setText(attackSSB);

                    String spellText = "";
                    float spell = wizardManager.getSpellValue();
                    String spellValue = String.format(Locale.ENGLISH, "%d", this.dto.spellValue);
                    spellText = String.format(Locale.ENGLISH, "%.1f %s%s", spell, (this.dto.spellValue >= 0) ? "+" : "", spellValue);
                    TextViewWithFont spellLabel = (TextViewWithFont) view.findViewById(R.id.spell_stat_label);
                    SpannableStringBuilder spellSSB = new SpannableStringBuilder(spellText);
                    WIZSuccessColour spellState = stateForValue(this.dto.spellValue);
                    int spellColor = colourForState(spellState);
                    spellSSB.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), spellColor)), spellText.length() - (spellValue.length() + 1), spellText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spellLabel.setText(spellSSB);

                    String luckText = "";
                    float luck = wizardManager.getLuckValue();
                    // The luck change is fractional, so it is printed with one decimal; for
                    // example, current 1.0 and change 0.5 give "1.0 +0.5".
                    String luckValue = String.format(Locale.ENGLISH, "%.1f", this.dto.luckValue);
                    luckText = String.format(Locale.ENGLISH, "%.1f %s%s", luck, (this.dto.luckValue >= 0) ? "+" : "", luckValue);
                    TextViewWithFont luckLabel = (TextViewWithFont) view.findViewById(R.id.luck_stat_label);
                    SpannableStringBuilder luckSSB = new SpannableStringBuilder(luckText);
                    WIZSuccessColour luckState = stateForValue(this.dto.luckValue);
                    int luckColor = colourForState(luckState);
                    luckSSB.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), luckColor)), luckText.length() - (luckValue.length() + 1), luckText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    luckLabel.setText(luckSSB);
                }

                String popupIntroText = (this.dto.dailyArtifact) ? getResources().getString(R.string.wiz_daily_reward_intro) : getResources().getString(R.string.wiz_game_intro);

                this.popupIntroLabel = (TextViewWithFont)view.findViewById(R.id.popup_intro_label);
                this.popupIntroLabel.setText(popupIntroText);

                // Junk offers only discard, artifacts only the single accept button, and other
                // loot a pair of buttons; onClick decides by view id whether a tap accepts.
                if (this.dto.lootType == WIZLootType.WIZLootTypeJunk) {
                    ButtonWithFont discardButton = (ButtonWithFont) view.findViewById(R.id.single_discard_button);
                    discardButton.setOnClickListener(this);
                    this.fadeViewList.add(discardButton);
                }
                else if (this.dto.lootType == WIZLootType.WIZLootTypeArtifact){
                    ButtonWithFont yayButton = (ButtonWithFont)view.findViewById(R.id.single_yay_button);
                    yayButton.setOnClickListener(this);
                    this.fadeViewList.add(yayButton);
                }
                else {
                    LinearLayout buttonsLayout = (LinearLayout)view.findViewById(R.id.dual_buttons_layout);
                    this.fadeViewList.add(buttonsLayout);

                    // Every child of the dual layout gets the listener, including the keep button
                    // that onClick checks for.
                    for (int i = 0; i < buttonsLayout.getChildCount(); i++) {
                        buttonsLayout.getChildAt(i).setOnClickListener(this);
                    }
                }

                // Shaking starts right after setup and keeps looping until the chest is tapped.
                animateChestShaking();
            }
        }
    }

    /**
     * Maps the rarity number onto the banner art, label, glow image, sound and particle colour. 10
     * and above is epic, 7 to 9 is rare, and 6 or below, including zero and negatives, is common.
     * rarityImage, rarityLabel and glowImageView must be assigned first.
     */
    private void updateRarityForValue(int value) {
        if (value >= 10) {
            this.rarityImage.setImageResource(R.drawable.wiz_loot_popup_rarity_banner_epic);
            this.rarityLabel.setText(getResources().getString(R.string.wiz_panel_epic));
            this.glowImageView.setImageResource(R.drawable.wiz_loot_popup_glow_epic);
            this.lootSoundType = R.raw.sfx_wizard_memory_artifact_epic;
            this.particleColorID = R.color.wiz_gallery_purple;
        }
        else if (value > 6) {
            this.rarityImage.setImageResource(R.drawable.wiz_loot_popup_rarity_banner_rare);
            this.rarityLabel.setText(getResources().getString(R.string.wiz_panel_rare));
            this.glowImageView.setImageResource(R.drawable.wiz_loot_popup_glow_rare);
            this.lootSoundType = R.raw.sfx_wizard_memory_artifact_rare;
            this.particleColorID = R.color.wiz_gallery_blue;
        }
        else {
            this.rarityImage.setImageResource(R.drawable.wiz_loot_popup_rarity_banner_common);
            this.rarityLabel.setText(getResources().getString(R.string.wiz_panel_common));
            this.glowImageView.setImageResource(R.drawable.wiz_loot_popup_glow_common);
            this.lootSoundType = R.raw.sfx_wizard_memory_artifact_common;
            this.particleColorID = R.color.wiz_gallery_yellow;
        }
    }

    /**
     * Returns the drawable id whose name is a per-type prefix plus the image name. Weapons and
     * spells use their own prefix, and every other type is treated as apparel, whose prefix also
     * carries a two-digit code; for example, robes give "wizlootapparel02" followed by the image
     * name.
     */
    private int lootImageNameForDTO(Context context, WIZLootDTO dto) {
        switch (dto.lootType) {
            case WIZLootTypeWeapon:
                return ResUtils.getResourceIdentifier(R.drawable.class, "wizlootweapon" + dto.lootImageName);

            case WIZLootTypeSpell:
                return ResUtils.getResourceIdentifier(R.drawable.class, "wizlootspell" + dto.lootImageName);

            default:
                return ResUtils.getResourceIdentifier(R.drawable.class, "wizlootapparel" + apparelTypeString(dto.apparelType) + dto.lootImageName);
        }
    }

    /**
     * Hats, robes and boots give "01", "02" and "03". Any other apparel type gets a random code
     * from randomIntInRange(1, 3), padded to two digits, so repeated calls for the same item can
     * pick different pictures.
     */
    private String apparelTypeString(WIZRandomObjectType apparelType) {
        switch (apparelType) {
            case WIZRandomObjectTypeHats:
                return "01";

            case WIZRandomObjectTypeRobes:
                return "02";

            case WIZRandomObjectTypeBoots:
                return "03";

            default: {
                int randomType = WIZModuleManager.randomIntInRange(1, 3);
                return String.format(Locale.ENGLISH, "%02d", randomType);
            }
        }
    }

    /**
     * Positive above zero, negative below zero, neutral for exactly zero; a NaN fails both tests
     * and is neutral too.
     */
    private WIZSuccessColour stateForValue(float value) {
        WIZSuccessColour colour = WIZSuccessColour.WIZSuccessColourNeutral;

        if (value > 0)
            colour = WIZSuccessColour.WIZSuccessColourPositive;
        else if (value < 0)
            colour = WIZSuccessColour.WIZSuccessColourNegative;

        return colour;
    }

    /**
     * Neutral is the fallback for any state not listed, so the switch needs no default branch.
     */
    private int colourForState(WIZSuccessColour state) {
        int colorID = R.color.wiz_success_neutral;

        switch (state) {
            case WIZSuccessColourPositive:
                colorID = R.color.wiz_success_positive;
                break;

            case WIZSuccessColourNegative:
                colorID = R.color.wiz_success_negative;
                break;
        }

        return colorID;
    }

    /**
     * Scales only vertically, pivoting on the bottom edge of the view. With no duration set the
     * animation completes at once, and fill-after keeps the end scale; a later startAnimation on
     * the same view replaces it.
     */
    private void scaleView(View v, float startScaleY, float endScaleY) {
        ScaleAnimation anim = new ScaleAnimation(1f, 1f, startScaleY, endScaleY, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        anim.setFillAfter(true);
        v.startAnimation(anim);
    }

    /**
     * Uses the same instant-and-hold pattern as scaleView, rotating around the given pixel pivot.
     */
    private void rotateView(View v, float startAngle, float endAngle, float posX, float posY) {
        RotateAnimation anim = new RotateAnimation(startAngle, endAngle, posX, posY);
        anim.setFillAfter(true);
        v.startAnimation(anim);
    }

    /**
     * Loops the shake by loading a new copy in each end callback and restarting it with the same
     * listener. The loop runs until another animation takes over the chest view.
     */
    private void animateChestShaking() {

        shakingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.chest_shaking_anim);
        shakingAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                shakingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.chest_shaking_anim);
                shakingAnim.setAnimationListener(this);
                chestImageView.startAnimation(shakingAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        chestImageView.startAnimation(shakingAnim);
    }

    /**
     * Posts the start to the view's message queue so it runs after the view is attached. The
     * background must be an AnimationDrawable for the cast to succeed. Looping is forced on, and
     * an animation that is already running is left alone.
     */
    private void addShinyAnimationToImageView(final ImageView imgView) {

        imgView.post(() -> {
            AnimationDrawable frameDrawable = (AnimationDrawable) imgView.getBackground();
            if (frameDrawable != null) {
                if (!frameDrawable.isRunning()) {
                    frameDrawable.setOneShot(false);
                    frameDrawable.start();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The chest removes its own listener so a second tap cannot restart the opening chain, and
        // it returns without finishing the activity.
        if (v.getId() == R.id.treasure_chest_image_view) {
            v.setOnClickListener(null);
            touchedChest();
            return;
        }
        else {
            buttonTappedSoundEvent();

            // Only the single accept button and the dual keep button accept the loot; discard and
            // any other dual button leave the activity without accepting.
            if ((v.getId() == R.id.single_yay_button) || (v.getId() == R.id.dual_keep_button))
                WIZModuleLootManager.getInstance(getActivity()).acceptLoot(dto);
        }

        if (getActivity() != null) {
            // The result reuses the activity's own launch intent, adding key 10002 and the success
            // status value before finishing.
            Intent returnIntent = getActivity().getIntent();
            returnIntent.putExtra("key", 10002);
            returnIntent.putExtra("gameEndStatus", WIZGameEndStatus.WIZGameEndStatusSuccess.value);
            getActivity().setResult(Activity.RESULT_OK,returnIntent);
            getActivity().finish();
        }
    }

    /**
     * Reinitialises the shared media player with the button sound each time before playing it.
     */
    private void buttonTappedSoundEvent() {
        soundManager.initialiseMediaPlayer(getActivity(), R.raw.wiz_button_touch);
        soundManager.playAppSound();
    }

    /**
     * Fades the intro text out over 200 ms and then removes it from the layout. It detaches the
     * shake animation, starts the opening chain and plays the chest-open sound at the same moment.
     */
    private void touchedChest() {
        AlphaAnimation textAlphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        textAlphaAnimation.setDuration(200);
        textAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                popupIntroLabel.setVisibility(View.GONE);
            }
        });
        popupIntroLabel.startAnimation(textAlphaAnimation);

        this.chestImageView.setAnimation(null);
        initialOpening();

        soundManager.initialiseMediaPlayer(getActivity(), R.raw.sfx_wizard_memory_chest_open);
        soundManager.playAppSound();
    }

    /**
     * First link of the opening chain; its end callback calls startChestOpening.
     */
    private void initialOpening() {
        Animation initialOpeningAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.chest_initial_opening_anim);
        initialOpeningAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startChestOpening();
            }
        });
        chestImageView.startAnimation(initialOpeningAnim);
    }

    /**
     * Swaps in the open chest artwork, gold for daily rewards, as this animation starts. When it
     * ends, four animations start together: the final chest pose, the glow with particles, the
     * fading texts and the loot.
     */
    private void startChestOpening() {
        Animation openingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.chest_opening_anim);
        openingAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                int openedChestIcon = (dto.dailyArtifact) ? R.drawable.wiz_loot_chest_gold_open : R.drawable.wiz_loot_chest_open;
                chestImageView.setImageResource(openedChestIcon);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animateOpenChest();
                animateGlow();
                animateText();
                animateLoot();
            }
        });
        chestImageView.startAnimation(openingAnim);
    }

    /**
     * Fill-after holds the final chest pose. With fill enabled, turning fill-before off keeps the
     * start state from showing before any start offset.
     */
    private void animateOpenChest() {
        Animation finalChestAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.final_chest_anim);
        finalChestAnim.setFillEnabled(true);
        finalChestAnim.setFillBefore(false);
        finalChestAnim.setFillAfter(true);
        this.chestImageView.startAnimation(finalChestAnim);
    }

    /**
     * Pulsing and spinning run on two views, the glow and its parent frame, because a view runs
     * one animation at a time. Scaling reverses back and forth without end, while rotation
     * restarts without end. Starting the scaling also replaces the 40% squash set in
     * onViewCreated.
     */
    private void animateGlow() {
        addAnimateParticle();

        this.glowImageView.setAlpha(1.0f);
        Animation scalingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.glow_scaling);
        scalingAnim.setRepeatCount(Animation.INFINITE);
        scalingAnim.setRepeatMode(Animation.REVERSE);

        Animation rotationAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.glow_rotation);
        rotationAnim.setRepeatCount(Animation.INFINITE);
        rotationAnim.setRepeatMode(Animation.RESTART);

        this.glowImageView.startAnimation(scalingAnim);
        this.glowFrameLayout.startAnimation(rotationAnim);
    }

    /**
     * Emits 20 circular particles per second from the glow's centre into the glow frame. Each is
     * 20 px across in particleColorID, lives 650 ms, fades out and stays within a 600 px square
     * around the source. For example, a 400 px glow gives source (200, 200) and bounds (-100,
     * -100, 500, 500). An emission duration of Long.MAX_VALUE means emission has no practical end.
     */
    private void addAnimateParticle() {
        int x = this.glowImageView.getWidth() / 2;
        int y = this.glowImageView.getHeight() / 2;

        // Builds a new bitmap for each particle, reading particleColorID at the time of the call.
        ConfettoGenerator confettoGenerator = (random) -> {
            Bitmap bitmap = Utils.createCircleBitmap(ContextCompat.getColor(glowImageView.getContext(), particleColorID), 20);
            return new BitmapConfetto(bitmap);
        };

        ConfettiSource confettiSource = new ConfettiSource(x, y);

        new ConfettiManager(getActivity(), confettoGenerator, confettiSource, this.glowFrameLayout)
                .setTTL(650)
                .setBound(new Rect(x - 300, y - 300, x + 300, y + 300))
                .setVelocityX(0, 200)
                .setVelocityY(0, 200)
                .enableFadeOut(Utils.getDefaultAlphaInterpolator())
                .setInitialRotation(180, 180)
                .setRotationalAcceleration(360, 180)
                .setTargetRotationalVelocity(360)
                .setEmissionDuration(Long.MAX_VALUE)
                .setEmissionRate(20)
                .animate();
    }

    /**
     * Each collected view is made visible and fades in from transparent over 500 ms, whatever its
     * starting visibility.
     */
    private void animateText() {
        for (View v : this.fadeViewList) {
            v.setVisibility(View.VISIBLE);
            AlphaAnimation textAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            textAlphaAnimation.setDuration(500);
            v.startAnimation(textAlphaAnimation);
        }
    }

    /**
     * Shows the loot and any shiny overlay, plays the sound chosen in onViewCreated or
     * updateRarityForValue, and runs the entry animation. After that ends, the loot bobs 30 px
     * down and back, 700 ms per leg, with an accelerating interpolator and no end.
     */
    private void animateLoot() {
        this.lootImageView.setVisibility(View.VISIBLE);
        if (this.shinyAnimationImageView != null)
            this.shinyAnimationImageView.setVisibility(View.VISIBLE);

        soundManager.initialiseMediaPlayer(getActivity(), this.lootSoundType);
        soundManager.playAppSound();

        Animation lootAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.loot_anim);
        lootAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation anim = new TranslateAnimation(0, 0, 0, 30);
                anim.setDuration(700);
                anim.setRepeatCount(Animation.INFINITE);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setInterpolator(new AccelerateInterpolator());

                if (!anim.hasStarted()) {
                    lootImageView.startAnimation(anim);
                }
            }
        });
        this.lootImageView.startAnimation(lootAnimation);
    }
}
