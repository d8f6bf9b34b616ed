/*
 * Overall SCN outcome values, with a mapping from a per-ECU result.
 */
package com.ixtatia.ib.scn.datacontainer;

public enum IsScnResult {

	SCN_NOT_STARTED,
	SCN_SUCCESSFULL,
	SCN_RESULT_NOT_SET,
	SCN_FAILED,
	SYSTEM_ERROR;
	
	public static IsScnResult fromScnResultEcu(IsScnResultEcu scnResultEcu) {
		IsScnResult scnResult = SCN_RESULT_NOT_SET;
		// Not-started is tested first, so BOOTMODE maps to SCN_NOT_STARTED regardless of its error
		// flag.
		if(scnResultEcu.notStarted()){
			scnResult = SCN_NOT_STARTED;
		}
		else if(scnResultEcu.scnSuccessful()){
			scnResult = SCN_SUCCESSFULL;
		}
		else if(scnResultEcu.isError()) {
			scnResult = SCN_FAILED;
		}	
		return scnResult;
	}
	
}
