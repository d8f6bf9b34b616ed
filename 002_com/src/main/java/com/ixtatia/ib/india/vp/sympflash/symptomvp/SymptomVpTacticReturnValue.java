/*
 * Defines the tactic's possible results. It currently has one constant, PROGRAMMING, with
 * identifier "1". Each constant builds its return type and wraps it once in a SimpleTacticResult,
 * and getResults collects these.
 */
package com.ixtatia.ib.india.vp.sympflash.symptomvp;

import com.teradyne.ds.gradex.tactic.SimpleTacticResult;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the possible return values of the SymptomVP Tactic.  
 */
enum SymptomVpTacticReturnValue{
	PROGRAMMING("Programming", "1");

	private final String name;
	private final SymptomVpTacticReturnType retType;
	private final SimpleTacticResult simpleTacticResult;
		
	/**
	 * Builds the return type with retVal as its identifier and name as its display name, then
	 * wraps that same instance, so getRetType and getSimpleTacticResult share one object.
	 */
	SymptomVpTacticReturnValue(String name, String retVal){
		SymptomVpTacticReturnType retType = new SymptomVpTacticReturnType(retVal);
		retType.setName(name);
		this.retType = retType;
		simpleTacticResult = new SimpleTacticResult(retType);
		this.name = name; 
	}
	
	@Override
	public String toString(){
		return name;
	}
	
	/**
	 * Collects each constant's result in declaration order; with only PROGRAMMING defined, this is
	 * a one-element array.
	 */
	static TacticResult[] getResults(){
		List<SimpleTacticResult> results = new ArrayList<>();
		for(SymptomVpTacticReturnValue type : values()){
			results.add(type.simpleTacticResult);
		}
		TacticResult[] tacticResult  = results.toArray(new TacticResult[results.size()]);
		return tacticResult;
	}
	
	public SymptomVpTacticReturnType getRetType() {
		return retType;
	}

	public SimpleTacticResult getSimpleTacticResult() {
		return simpleTacticResult;
	}
}
