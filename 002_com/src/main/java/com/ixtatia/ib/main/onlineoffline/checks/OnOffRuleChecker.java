/*
 * Common base for the precondition checkers built by the factory. It holds the shared data model
 * and the precondition's fallback flag that subclasses consult.
 */
package com.ixtatia.ib.main.onlineoffline.checks;

import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.ui.components.enablement.IRuleChecker;

public abstract class OnOffRuleChecker implements IRuleChecker {

	protected final OnlineOfflineDataModel dataModel;
	/**
	 * Subclasses read this through isFallbackRelevant; when set, most of them apply their rule
	 * even when offline.
	 */
	private final boolean isFallbackRelevant;

	OnOffRuleChecker(OnlineOfflineDataModel dataModel, boolean isFallbackRelevant) {
		this.dataModel = dataModel;
		this.isFallbackRelevant = isFallbackRelevant;
	}

	public abstract CheckResult execute();

	public boolean isFallbackRelevant() {
		return isFallbackRelevant;
	}

}
