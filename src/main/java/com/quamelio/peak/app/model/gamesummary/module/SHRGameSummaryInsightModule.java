/*
 * Wraps a game insight as an INSIGHT module with business value 5, taking its id from the
 * insight's command. It exposes the values needed to display the insight: a string-key suffix, a
 * formatted value, a quantity, a unit suffix and a quantile. Missing results fall back to null or
 * 0. shouldShow always accepts, so how many insights remain is decided by the engine's INSIGHT
 * count rule.
 */
package com.quamelio.peak.app.model.gamesummary.module;

import com.quamelio.peak.app.model.gameinsight.SHRGameInsight;
import com.quamelio.peak.app.model.gamesummary.SHRGameSummaryDTO;
import com.quamelio.peak.app.model.gamesummary.module.type.SHRGameSummaryModuleType;

import java.util.Locale;

public class SHRGameSummaryInsightModule extends SHRBaseGameSummaryModule {

	private SHRGameInsight gameInsight;

	/**
	 * gameInsight and its command are dereferenced before the field is set, so both must be
	 * non-null.
	 */
	public SHRGameSummaryInsightModule(SHRGameInsight gameInsight) {
		super(gameInsight.getCommand().getId(), SHRGameSummaryModuleType.INSIGHT, 5);
		this.gameInsight = gameInsight;
	}

	/**
	 * The command key is preferred over the id. Either one is lowercased and has hyphens replaced
	 * by underscores, so a key of Avg-Speed becomes avg_speed.
	 */
	public String getStringsIdSuffix() {
		if (gameInsight.getCommand().getKey() != null) {
			return gameInsight.getCommand().getKey().toLowerCase(Locale.ENGLISH).replace("-", "_");
		} else {
			return gameInsight.getCommand().getId().toLowerCase(Locale.ENGLISH).replace("-", "_");
		}
	}
	
	public String getFormattedValue() {
		if (gameInsight.getResult() != null) {
			return gameInsight.getResult().getFormattedValue();
		} else {
			return null;
		}
	}

	public int getQuantity() {
		if (gameInsight.getResult() != null) {
			return gameInsight.getResult().getQuantity(); 
		} else {
			return 0;
		}
	}
	
	public String getUnitStringSuffix() {
		return gameInsight.getCommand().getUnit();
	}
	
	/**
	 * intValue truncates toward zero, so 87.9 gives 87. A missing quantile result or value gives
	 * 0.
	 */
	public int getQuantile() {
		if (gameInsight.getQuantileResult() != null && gameInsight.getQuantileResult().getDoubleValue() != null) {
			return gameInsight.getQuantileResult().getDoubleValue().intValue();
		} else {
			return 0;
		}
	}
	
	public SHRGameInsight getGameInsight() {
		return gameInsight;
	}

	@Override
	public boolean shouldShow(SHRGameSummaryDTO gameSummaryDTO) {
		// Insights are not filtered here. Later rules limit how many are kept.
		return true;
	}
}
