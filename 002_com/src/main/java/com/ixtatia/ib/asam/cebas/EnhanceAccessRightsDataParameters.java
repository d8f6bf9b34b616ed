package com.ixtatia.ib.asam.cebas;

/**
 * Helper to get the enums of the data parameters for the
 * enhance access rights. The id's can be get without
 * typing mistakes.
 */
enum EnhanceAccessRightsDataParameters {
	/**
	 * Each id must exactly match the parameter name in the service description, including case, as
	 * in routineInfo.
	 */
	In_Enhanced_Rights_Certificate("Enhanced_Rights_Certificate"),
	
	Out_Routine_Info("routineInfo"),
	Out_Verification_Result("Verification_Result");
	
	final private String id;
	
	private EnhanceAccessRightsDataParameters(String id) {
		this.id = id;
	}
	
	public String getId() {
		return id;
	}


}
