package com.ixtatia.ib.asam.cebas.models;

/**
 * Wrapper class for the status of the post production flag.
 */
public class StatusOfPostProductionFlagResult {
	
	/**
	 * Immutable pair stored as given, so either value may be null. An Undefined value produced by
	 * getFor is kept unchanged.
	 */
	private final RoutineInfo routineInfo;
	private final PostProductionFlag postProductionFlag;
	
	/**
	 * Constructor. Create instance of StatusOfPostProductionFlag
	 * @param routineInfo RoutineInfo
	 * @param postProductionFlag PostProductionFlag
	 */
	public StatusOfPostProductionFlagResult(RoutineInfo routineInfo, PostProductionFlag postProductionFlag) {		
		this.routineInfo = routineInfo;
		this.postProductionFlag = postProductionFlag;
	}
	
	
	/**
	 * Returns RoutineInfo
	 * @return RoutineInfo
	 */
	public RoutineInfo getRoutineInfo() {
		return this.routineInfo;
	}
	
	/**
	 * Returns PostProductionFlag
	 * @return PostProductionFlag
	 */
	public PostProductionFlag getPostProductionFlag() {
		return this.postProductionFlag;
	}
}
