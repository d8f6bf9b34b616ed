package com.ixtatia.ib.domain.backend.redocumentation;

/** 
 * Helper to differentiate between different types of techlog steps in redoc service jobs.
 * 
 * To use this, make sure to use the method to get the id of the enum, then use the according redoc feature.
 */
public enum ServiceJobTaskStep{
	AuthorRoutine("AuthorRoutine"),
	EntryEcu("EntryEcu"),
	FlashDependencyEcu("FlashDependencyEcu"),
	EcuChange("EcuChange"),
	EcuFlash("EcuFlash"),
	EcuScn("EcuScn"),
	EcuUpdate("EcuUpdate"),
	CodeInput("CodeInput");
	
	/**
	 * Each id currently equals its constant name. The redoc feature reads getId(), so renaming a
	 * constant does not change its id.
	 */
	private final String id;
	
	ServiceJobTaskStep(final String id){
		this.id = id;
	}
	
	/** @return The id that is used by the redoc feature. */
	public String getId() {
		return id;
	}
	
	/**
	 * Returns the id, so string concatenation and logging print the same value the redoc feature
	 * uses.
	 */
	@Override
	public String toString() {
		return id;
	}
}
