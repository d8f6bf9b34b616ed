package com.ixtatia.ib.asam.cebas.models;

/**
 * Wrapper class for RoutineInfo status.<br>
 */
public enum RoutineInfo {

	Undefined("Undefined",-1), 
	RoutineSuccesfullyCompleted("Routine succesfully completed",0),
	/**
	 * Both spellings are kept so that getFor accepts either text. They share index 0, and both
	 * count as success.
	 */
	RoutineSuccessfullyCompleted("Routine successfully completed",0),
	RoutineInProgress("Routine in progress",1),
	RoutineStoppedWithoutResults("Routine stopped without results",2),
	NotSupported("Not supported",255);

	private final String id;
	private final int index;

	RoutineInfo(String id, int index) {
		this.id = id;
		this.index = index;
	}	

	public String getId() {
		return this.id;
	}

	/**
	 * Returns true if succesfully routine complete.<br>
	 * @param routineInfo routine info type
	 * @return true if succesfully completed, otherwise false
	 */
	public static boolean isRoutineSuccessfullyCompleted(RoutineInfo routineInfo) {
		// Accepts either success constant. Null and every other value give false.
		return RoutineInfo.RoutineSuccesfullyCompleted == routineInfo 
				|| RoutineInfo.RoutineSuccessfullyCompleted == routineInfo ;
				
	}
	

	/**
	 * Returns status info for given string id
	 * @param id status id string
	 * @return RoutineStatus for given string, Undefined if not found
	 */
	public static RoutineInfo getFor(String id) {
		// The id must match exactly, including case. Null or unmatched text yields Undefined,
		// index -1.
		for(RoutineInfo checkId : values()) {
			if(checkId.getId().equals(id)) {
				return  checkId;
			}
		}
		return Undefined;
	}

	public int getIndex() {
		return index;
	}
}
