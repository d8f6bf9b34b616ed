/*
 * Lists GUI ids whose performance relevance is fixed rather than measured. The GUI logbook
 * provider starts no busy reporter for these ids and takes the flag from here; every constant
 * listed is false.
 */
package com.ixtatia.ib.common.logbook.extensions;

/**
 * Defines Gui names with a fixed performance relevance, which are not
 * calculated.
 */
enum DefinedPerformanceRelevantGui {
	IbTaskPresenter("TaskPresenterView", false),
	ProgressBarView("ProgressBarView", false),
	FlashProgrammingView("FlashProgrammingView", false),;
	
	private final String id;
	private final boolean performanceRelevant;
	private DefinedPerformanceRelevantGui(String id, boolean performanceRelevant) {
		this.id = id;
		this.performanceRelevant = performanceRelevant;
	}
	
	public String getId() {
		return id;
	}
	
	public boolean isPerformanceRelevant() {
		return performanceRelevant;
	}
	
	/**
	 * Linear scan by exact id match, returning null when nothing matches; id must not be null,
	 * because equals is called on it.
	 */
	static DefinedPerformanceRelevantGui get(String id) {
		for (DefinedPerformanceRelevantGui pf : values()) {
			if (id.equals(pf.getId())) {
				return pf;
			}
		}
		return null;
	}
}
