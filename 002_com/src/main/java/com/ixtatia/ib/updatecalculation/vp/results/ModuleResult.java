/*
 * Generic holder that pairs a module's result object with an optional ModuleError. A result counts
 * as failed exactly when an error has been set.
 */
package com.ixtatia.ib.updatecalculation.vp.results;

class ModuleResult <T> {
		
	private ModuleError moduleError;
	private T moduleResult;
	
	ModuleResult(T moduleResultObject){
		this.moduleResult = moduleResultObject;
	}	
	
	public T getEncapsulatedModuleResultObject() {
		return moduleResult;
	}
	
	public void setEncapsulatedModuleResultObject(T moduleObjectToEncapsulate) {
		this.moduleResult = moduleObjectToEncapsulate;
	}		
	
	public final boolean hasError() {
		// Any non-null error means failure, and setting the error back to null clears it.
		if(moduleError !=null ) {
			return true;
		} else {
			return false;
		}		
	}
	
	public void setModulError(ModuleError modulError) {
		this.moduleError = modulError;
	}
	
	public ModuleError getModulError() {
		return moduleError;
	}	
}
