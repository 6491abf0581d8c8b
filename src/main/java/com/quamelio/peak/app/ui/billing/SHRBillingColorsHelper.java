/*
 * Maps each ColorScheme to the six UpsellColors resource ids for three billing tiers, primary,
 * secondary and tertiary, with one static method per tier. Each method switches on the scheme and
 * fills a fresh UpsellColors.Builder with text, background, accent, secondary text, detail and
 * secondary detail ids, then returns its build() result. Schemes reuse each other's palettes
 * across tiers: INTRODUCTORY swaps DEFAULT's primary and secondary, and several tertiary cases
 * repeat primary TRIAL. The class holds no state, so the methods can be called in any order.
 */
package com.quamelio.peak.app.ui.billing;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.billing.upsell.UpsellColors;

public final class SHRBillingColorsHelper {
	/**
	 * Each of the three methods below has an explicit case for every one of these six schemes, so
	 * their default branches run only for a constant that lacks its own case.
	 */
	public enum ColorScheme {
		DEFAULT,
		TRIAL,
		INVERTED,
		INTRODUCTORY,
		BLACK_FRIDAY,
		CYBER_MONDAY
	}
	
	/**
	 * Returns the primary tier colours; a null target throws NullPointerException at the switch,
	 * because switching on an enum dereferences it.
	 */
	public static UpsellColors getPrimaryBillingColors(ColorScheme target) {
		UpsellColors.Builder builder;

		switch (target) {
			case DEFAULT:
				builder = new UpsellColors.Builder();
				builder.textColor = R.color.white;
				builder.background = R.color.peak_blue_darker;
				builder.accentColor = R.color.new_peak_blue_light;
				builder.secondaryTextColor = R.color.white_60_alpha;
				builder.detailTextColor = R.color.white;
				builder.secondaryDetailTextColor = R.color.white_60_alpha;

				return builder.build();
			// TRIAL puts peak_blue_darker text on a peak_blue_default background, the same six ids
			// that secondary INVERTED and tertiary DEFAULT return.
			case TRIAL:
				builder = new UpsellColors.Builder();
				builder.textColor = R.color.peak_blue_darker;
				builder.background = R.color.peak_blue_default;
				builder.accentColor = R.color.white;
				builder.secondaryTextColor = R.color.white_60_alpha;
				builder.detailTextColor = R.color.white;
				builder.secondaryDetailTextColor = R.color.white_60_alpha;
				
				return builder.build();  
			// Here background holds a drawable id rather than a colour id, so this field carries
			// either kind depending on the scheme; every drawable-backed case pairs it with a
			// white accent.
			case INVERTED:
				builder = new UpsellColors.Builder();
				builder.textColor = R.color.peak_blue_default;
				builder.background = R.drawable.background_rounded_card_merged_upsell_white;
				builder.accentColor = R.color.white;
				builder.secondaryTextColor = R.color.peak_blue_default_60_alpha;
				builder.detailTextColor = R.color.peak_blue_default;
				builder.secondaryDetailTextColor = R.color.peak_blue_default_60_alpha;
				
				return builder.build();
			// INTRODUCTORY's primary equals secondary DEFAULT, and its secondary equals primary
			// DEFAULT, so the two tiers trade places for this scheme.
			case INTRODUCTORY:
				builder = new UpsellColors.Builder();
				builder.textColor = R.color.peak_blue_dark;
				builder.background = R.drawable.background_rounded_card_merged_upsell_white;
				builder.accentColor = R.color.white;
				builder.secondaryTextColor = R.color.peak_blue_light;
				builder.detailTextColor = R.color.peak_blue_dark;
				builder.secondaryDetailTextColor = R.color.peak_blue_light;
				
				return builder.build();
			// For BLACK_FRIDAY and CYBER_MONDAY the accent equals the background colour,
			// raspberry_default or lilac_default, with white text.
			case BLACK_FRIDAY:
				builder = new UpsellColors.Builder();
				builder.textColor = R.color.white;
				builder.background = R.color.raspberry_default;
				builder.accentColor = R.color.raspberry_default;
				builder.secondaryTextColor = R.color.white_60_alpha;
				builder.detailTextColor = R.color.white;
				builder.secondaryDetailTextColor = R.color.white_60_alpha;
				
				return builder.build();
			case CYBER_MONDAY:
				builder = new UpsellColors.Builder();
				builder.textColor = R.color.white;
				builder.background = R.color.lilac_default;
				builder.accentColor = R.color.lilac_default;
				builder.secondaryTextColor = R.color.white_60_alpha;
				builder.detailTextColor = R.color.white;
				builder.secondaryDetailTextColor = R.color.white_60_alpha;
				
				return builder.build();
			// Runs only for a constant without its own case; it repeats DEFAULT's ids, so such a
			// scheme renders like DEFAULT.
			default:
				builder = new UpsellColors.Builder();
				builder.textColor = R.color.white;
				builder.background = R.color.peak_blue_darker;
				builder.accentColor = R.color.new_peak_blue_light;
				builder.secondaryTextColor = R.color.white_60_alpha;
				builder.detailTextColor = R.color.white;
				builder.secondaryDetailTextColor = R.color.white_60_alpha;
				
				return builder.build();
		}
	}
	
	/**
	 * Returns the secondary tier colours, with the same null and fallback behaviour as the primary
	 * method.
	 */
	public static UpsellColors getSecondaryBillingColors(ColorScheme target) {
		UpsellColors.Builder builder;
		
		switch (target) {
			// DEFAULT's secondary is a drawable card with peak_blue_dark text and peak_blue_light
			// for both secondary text roles.
			case DEFAULT:
				builder = new UpsellColors.Builder();
				builder.textColor = R.color.peak_blue_dark;
				builder.background = R.drawable.background_rounded_card_merged_upsell_white;
				builder.accentColor = R.color.white;
				builder.secondaryTextColor = R.color.peak_blue_light;
				builder.detailTextColor = R.color.peak_blue_dark;
				builder.secondaryDetailTextColor = R.color.peak_blue_light;

				return builder.build();
			case TRIAL:
				builder = new UpsellColors.Builder();
				builder.textColor = R.color.peak_blue_default;
				builder.background = R.drawable.background_rounded_card_merged_upsell_white;
				builder.accentColor = R.color.white;
				builder.secondaryTextColor = R.color.peak_blue_light;
				builder.detailTextColor = R.color.peak_blue_default;
				builder.secondaryDetailTextColor = R.color.peak_blue_light;

				return builder.build();
			// INVERTED's secondary repeats primary TRIAL's six ids, while its primary takes the
			// drawable card that other schemes use for secondary.
			case INVERTED:
				builder = new UpsellColors.Builder();
				builder.textColor = R.color.peak_blue_darker;
				builder.background = R.color.peak_blue_default;
				builder.accentColor = R.color.white;
				builder.secondaryTextColor = R.color.white_60_alpha;
				builder.detailTextColor = R.color.white;
				builder.secondaryDetailTextColor = R.color.white_60_alpha;
				
				return builder.build();
			// Same ids as primary DEFAULT, completing the INTRODUCTORY swap noted in the primary
			// method.
			case INTRODUCTORY:
				builder = new UpsellColors.Builder();
				builder.textColor = R.color.white;
				builder.background = R.color.peak_blue_darker;
				builder.accentColor = R.color.new_peak_blue_light;
				builder.secondaryTextColor = R.color.white_60_alpha;
				builder.detailTextColor = R.color.white;
				builder.secondaryDetailTextColor = R.color.white_60_alpha;
				
				return builder.build();
			// BLACK_FRIDAY and CYBER_MONDAY switch to a drawable card here, with lilac or
			// turquoise text and the lighter shade for the secondary roles.
			case BLACK_FRIDAY:
				builder = new UpsellColors.Builder();
				builder.textColor = R.color.lilac_default;
				builder.background = R.drawable.background_rounded_card_merged_upsell_white;
				builder.accentColor = R.color.white;
				builder.secondaryTextColor = R.color.lilac_light;
				builder.detailTextColor = R.color.lilac_default;
				builder.secondaryDetailTextColor = R.color.lilac_light;
				
				return builder.build();
			case CYBER_MONDAY:
				builder = new UpsellColors.Builder();
				builder.textColor = R.color.turquoise_default;
				builder.background = R.drawable.background_rounded_card_merged_upsell_white;
				builder.accentColor = R.color.white;
				builder.secondaryTextColor = R.color.turquoise_light;
				builder.detailTextColor = R.color.turquoise_default;
				builder.secondaryDetailTextColor = R.color.turquoise_light;
				
				return builder.build();
			default:
				builder = new UpsellColors.Builder();
				builder.textColor = R.color.peak_blue_dark;
				builder.background = R.drawable.background_rounded_card_merged_upsell_white;
				builder.accentColor = R.color.white;
				builder.secondaryTextColor = R.color.peak_blue_light;
				builder.detailTextColor = R.color.peak_blue_dark;
				builder.secondaryDetailTextColor = R.color.peak_blue_light;

				return builder.build();
		}
	}
	
	/**
	 * Returns the tertiary tier colours; every case here uses a colour-id background, never a
	 * drawable, and the same null and fallback rules apply.
	 */
	public static UpsellColors getTertiaryBillingColors(ColorScheme target) {
		UpsellColors.Builder builder;
		
		switch (target) {
			// DEFAULT, INVERTED, INTRODUCTORY and the default branch all return identical ids, the
			// same set as primary TRIAL.
			case DEFAULT:
				builder = new UpsellColors.Builder();
				builder.textColor = R.color.peak_blue_darker;
				builder.background = R.color.peak_blue_default;
				builder.accentColor = R.color.white;
				builder.secondaryTextColor = R.color.white_60_alpha;
				builder.detailTextColor = R.color.white;
				builder.secondaryDetailTextColor = R.color.white_60_alpha;

				return builder.build();
			// TRIAL reverses DEFAULT's two blues: peak_blue_default text on a peak_blue_darker
			// background.
			case TRIAL:
				builder = new UpsellColors.Builder();
				builder.textColor = R.color.peak_blue_default;
				builder.background = R.color.peak_blue_darker;
				builder.accentColor = R.color.white;
				builder.secondaryTextColor = R.color.white_60_alpha;
				builder.detailTextColor = R.color.white;
				builder.secondaryDetailTextColor = R.color.white_60_alpha;

				return builder.build();
			case INVERTED:
				builder = new UpsellColors.Builder();
				builder.textColor = R.color.peak_blue_darker;
				builder.background = R.color.peak_blue_default;
				builder.accentColor = R.color.white;
				builder.secondaryTextColor = R.color.white_60_alpha;
				builder.detailTextColor = R.color.white;
				builder.secondaryDetailTextColor = R.color.white_60_alpha;
				
				return builder.build();
			case INTRODUCTORY:
				builder = new UpsellColors.Builder();
				builder.textColor = R.color.peak_blue_darker;
				builder.background = R.color.peak_blue_default;
				builder.accentColor = R.color.white;
				builder.secondaryTextColor = R.color.white_60_alpha;
				builder.detailTextColor = R.color.white;
				builder.secondaryDetailTextColor = R.color.white_60_alpha;
				
				return builder.build();
			// The accent again equals the background, violet_default here and cyber_monday_pink
			// for CYBER_MONDAY, with white text and white_60_alpha secondary roles.
			case BLACK_FRIDAY:
				builder = new UpsellColors.Builder();
				builder.textColor = R.color.white;
				builder.background = R.color.violet_default;
				builder.accentColor = R.color.violet_default;
				builder.secondaryTextColor = R.color.white_60_alpha;
				builder.detailTextColor = R.color.white;
				builder.secondaryDetailTextColor = R.color.white_60_alpha;
				
				return builder.build();
			case CYBER_MONDAY:
				builder = new UpsellColors.Builder();
				builder.textColor = R.color.white;
				builder.background = R.color.cyber_monday_pink;
				builder.accentColor = R.color.cyber_monday_pink;
				builder.secondaryTextColor = R.color.white_60_alpha;
				builder.detailTextColor = R.color.white;
				builder.secondaryDetailTextColor = R.color.white_60_alpha;
				
				return builder.build();
			// Not reached by any of the six listed schemes; it uses the same ids as the DEFAULT
			// case above.
			default:
				builder = new UpsellColors.Builder();
				builder.textColor = R.color.peak_blue_darker;
				builder.background = R.color.peak_blue_default;
				builder.accentColor = R.color.white;
				builder.secondaryTextColor = R.color.white_60_alpha;
				builder.detailTextColor = R.color.white;
				builder.secondaryDetailTextColor = R.color.white_60_alpha;

				return builder.build();
		}
	}
}
