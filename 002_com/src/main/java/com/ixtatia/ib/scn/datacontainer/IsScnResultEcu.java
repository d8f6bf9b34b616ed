/*
 * Holds one ECU's SCN result, starting at NOT_SET, and controls how later results may replace it.
 * The first value is always accepted. After that an error result is sticky, and only an error can
 * replace a non-error result. Each refusal or overwrite is logged as a warning.
 */
package com.ixtatia.ib.scn.datacontainer;

import com.ixtatia.ib.common.logger.IBProtocol;

/**
 * Data transfer object to store the information about the SCN result of an ECU.
 */
public class IsScnResultEcu {

	private static final IBProtocol logger = IBProtocol.getLogger(IsScnResultEcu.class);
	
	private ScnResultEcu currentScnResult = ScnResultEcu.NOT_SET;
	
	
	public IsScnResultEcu(){
	}
	
	public IsScnResultEcu(ScnResultEcu scnResultEcu) {
		currentScnResult =scnResultEcu;
	}
	
	/**
	 * Returns the SCN result of the ECU. 
	 * 
	 * @return the current SCN result
	 */
	public ScnResultEcu getScnResult() {
		return currentScnResult;
	}
	
	/**
	 * Package-private way back to NOT_SET that bypasses the overwrite rules; it logs only when a
	 * real result is discarded.
	 */
	void resetResult(){
		if(!currentScnResult.equals(ScnResultEcu.NOT_SET)){
			String message = "Resetting SCN result... Current result= "+currentScnResult.getDescription()+ " New result= "+ScnResultEcu.NOT_SET.getDescription(); 
			logger.warn(message);
			currentScnResult = ScnResultEcu.NOT_SET;
		}
	}
	
	public void setAndCheckOverwriteCurrentScnResult(ScnResultEcu newScnResult){
		// Any value is taken while unset, including NOT_SET itself, which keeps the next set
		// unguarded.
		if(currentScnResult == ScnResultEcu.NOT_SET){
			currentScnResult = newScnResult;
		}
		else{
			boolean currentResultIsError = isError();
			boolean newResultIsError = isError(newScnResult);
			// Example: current error, new success or error, current kept; current success, new
			// error, replaced; current success, new success, kept.
			if(currentResultIsError){
				logger.warn("A Error Result was set before new result will not be set new result Value="+newScnResult.getDescription());
				logger.warn("current Result= "+currentScnResult.getDescription());
			}
			else if(newResultIsError){
				logger.warn("last Result= "+currentScnResult.getDescription());
				logger.warn("A Succes Result was set before new error result overwrites the last. Value  new result="+newScnResult.getDescription());
				currentScnResult = newScnResult;
			}
			else{
				logger.warn("last Result= "+currentScnResult.getDescription());
				logger.warn("A Succes Result was set before new Succes result will not overwrite the last. Value  new result="+newScnResult.getDescription());
			}
		}
	}
	public boolean scnSuccessful() {
		return !isError();
	}
	
	public boolean isError() {
		return isError(currentScnResult);
	}
	
	public boolean isNotSet(){
		// Compares the numeric code with 0 rather than the NOT_SET constant, so any result with
		// code 0 counts as unset.
		if(currentScnResult.getCode() == 0 ){
			return true;
		}
		return false;
	}

	boolean isError(ScnResultEcu scnResultEcu) {
		return scnResultEcu.isError();
	}

	boolean notStarted() {
		// Only these three results count as not started; IsScnResult.fromScnResultEcu checks this
		// before success or failure.
		if (currentScnResult == ScnResultEcu.DBL_CACHE_ERROR || currentScnResult == ScnResultEcu.READ_ECU_CONTEXT || currentScnResult == ScnResultEcu.BOOTMODE) {
			return true;
		}
		return false;
	}
}
