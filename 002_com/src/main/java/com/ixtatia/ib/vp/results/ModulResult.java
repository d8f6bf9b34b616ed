/*
 * Wraps a module's result object of any type with an optional ModuleError. The constructor sets
 * only the result, so the error starts as null.
 */
package com.ixtatia.ib.vp.results;

import com.ixtatia.ib.updatecalculation.vp.results.ModuleError;

public class ModulResult <EncapsulatedResultObject> {
	
	private ModuleError modulError; 
	
	private EncapsulatedResultObject encapsulatedModulResultObject;
		
	public EncapsulatedResultObject getEncapsulatedModulResultObject() {
		return encapsulatedModulResultObject;
	}

	public void setEncapsulatedModulResultObject(EncapsulatedResultObject encapsulatedModulResultObject) {
		this.encapsulatedModulResultObject = encapsulatedModulResultObject;
	}

	public ModulResult(EncapsulatedResultObject encapsulatedModulResultObject) {
		this.encapsulatedModulResultObject = encapsulatedModulResultObject;
	}
	
	/**
	 * Passing null to setModulError clears the error again, so this then returns false.
	 */
	public boolean hasError(){
		return modulError != null;
	}
	
	public void setModulError(ModuleError modulError){
		this.modulError = modulError;
	}
	
	public ModuleError getModulError(){
		return modulError;
	}

}
