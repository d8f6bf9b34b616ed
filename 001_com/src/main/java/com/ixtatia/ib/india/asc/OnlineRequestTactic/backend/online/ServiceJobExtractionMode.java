package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online;

/**
 * Tells ExistingAsccServiceJobTreatment whether a found job is kept or deleted.
 */
public enum ServiceJobExtractionMode {
	/**
	 * Hand over job of type @T, and keep it for later use.
	 */
	KeepWhenFound,
	/**
	 * Hand over first job of type @T, and delete it so it will not be handed over in future.
	 */
	DeleteWhenFound,
	;
}
