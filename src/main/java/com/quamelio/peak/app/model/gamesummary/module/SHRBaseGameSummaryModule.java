/*
 * Common base for every game summary module. It holds an id, a module type and a business value
 * that the engine's rules use for filtering and ordering. Each subclass decides in shouldShow
 * whether it applies to a given summary DTO.
 */
package com.quamelio.peak.app.model.gamesummary.module;

import com.quamelio.peak.app.model.gamesummary.SHRGameSummaryDTO;
import com.quamelio.peak.app.model.gamesummary.module.type.SHRGameSummaryModuleType;

public abstract class SHRBaseGameSummaryModule {
    /**
     * Protected, so subclasses can choose the id after the super call, as the first-score modules
     * do.
     */
    protected String id;
	private int businessValue;
    protected SHRGameSummaryModuleType type;

	/**
	 * Leaves id null until a subclass assigns one.
	 */
	protected SHRBaseGameSummaryModule(SHRGameSummaryModuleType type, int businessValue) {
		this(null, type, businessValue);
	}

	protected SHRBaseGameSummaryModule(String id, SHRGameSummaryModuleType type, int businessValue) {
		this.id = id;
		this.type = type;
		this.businessValue = businessValue;
	}

    public String getId() {
        return this.id;
    }

    public SHRGameSummaryModuleType getType() {
        return this.type;
    }
    
    public int getBusinessValue() {
    	return businessValue;
    }

    /**
     * Called with the DTO from SHRGameSummaryEngine.buildGameSummaryDTO to decide whether this
     * module stays in the list.
     */
    public abstract boolean shouldShow(SHRGameSummaryDTO gameSummaryDTO);
}
