/*
 * Base for coach modules whose text is chosen by a string key of the form
 * coach_postgame_<id>_var<N>. N is picked at random from 1 to numberOfVariants. Subclass
 * constructors set id, numberOfVariants and contentStringParams, and getContentStringId later
 * turns them into the key.
 */
package com.quamelio.peak.app.model.gamesummary.module;

import android.content.Context;

import com.quamelio.peak.app.model.gamesummary.module.type.SHRGameSummaryModuleType;

import java.util.Locale;
import java.util.Random;

public abstract class SHRBaseGameSummaryCoachModule extends SHRBaseGameSummaryModule {
	private String contentStringId;
	/**
	 * Defaults to 3. Subclasses set it to 1 to always use var1.
	 */
	int numberOfVariants = 3;
	/**
	 * Protected, so a subclass can assign its own Random before the first getContentStringId call.
	 */
	protected Random random;
	Object[] contentStringParams;

	SHRBaseGameSummaryCoachModule(SHRGameSummaryModuleType type, int businessValue) {
		super(type, businessValue);
	}
	
	SHRBaseGameSummaryCoachModule(String id, SHRGameSummaryModuleType type,
			int businessValue) {
		super(id, type, businessValue);
	}

	/**
	 * The key is built once and cached, so later calls return the same variant. For example, with
	 * id INTRO_FIRSTSCORE and 3 variants, nextInt(3) gives 0 to 2, and adding 1 can yield
	 * coach_postgame_intro_firstscore_var2. A null id leaves the key empty, and an empty key is
	 * rebuilt on every call.
	 */
	public String getContentStringId() {
		if (this.contentStringId == null || this.contentStringId.isEmpty()) {
			StringBuilder contentIdBuilder = new StringBuilder();
			if (this.getId() != null) {
				contentIdBuilder.append("coach_postgame");
				contentIdBuilder.append("_")
					.append(this.getId().toLowerCase(Locale.ENGLISH));
				contentIdBuilder.append("_var");
				// With one variant there is nothing to choose from, so var1 is appended directly
				// and no Random is created.
				if (this.getNumberOfVariants() > 1) {
					if (random == null) {
						random = new Random();
					}
					contentIdBuilder.append(random.nextInt(this.getNumberOfVariants()) + 1);
				} else {
					contentIdBuilder.append(1);
				}
			}
			this.contentStringId = contentIdBuilder.toString();
		}
		
		return contentStringId;
	}

	/**
	 * Context is not used here. The result is whatever array the subclass constructor stored.
	 */
	public Object[] getContentStringParams(Context context) {
		return contentStringParams;
	}
	
	private int getNumberOfVariants() {
		return numberOfVariants;
	}
}
