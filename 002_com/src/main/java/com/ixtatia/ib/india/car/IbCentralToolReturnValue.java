/*
 * Fixed set of central tool results. Each constant builds one return type, with identifier "1" or
 * "2" and a display name, together with one SimpleTacticResult around it, and every caller reuses
 * that same result object.
 */
package com.ixtatia.ib.india.car;

import com.teradyne.ds.gradex.tactic.SimpleTacticResult;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.ArrayList;
import java.util.List;

public enum IbCentralToolReturnValue {

	/**
	 * The first argument is both the display name and the toString value; the second becomes the
	 * return type identifier.
	 */
	FINISHED("Finished", "1"), EXCHANGE_NOTCOMPLETE("ExchangeNotComplete", "2");

	private final String name;
	private final IbCentralToolReturnType retType;
	private final SimpleTacticResult simpleTacticResult;

	private IbCentralToolReturnValue(String name, String retVal) {

		IbCentralToolReturnType retType = new IbCentralToolReturnType(retVal);
		retType.setName(name);
		this.retType = retType;
		this.simpleTacticResult = new SimpleTacticResult(retType);
		this.name = name;
	}

	@Override
	public String toString() {

		return this.name;
	}

	/**
	 * Builds a new array on each call, in declaration order: FINISHED first, then
	 * EXCHANGE_NOTCOMPLETE.
	 */
	static TacticResult[] getResults() {

		List<SimpleTacticResult> results = new ArrayList<SimpleTacticResult>();

		for (IbCentralToolReturnValue type : values()) {
			results.add(type.simpleTacticResult);
		}
		TacticResult[] tacticResult = results.toArray(new TacticResult[results.size()]);
		return tacticResult;
	}

	public IbCentralToolReturnType getRetType() {
		
		return retType;
	}

	public SimpleTacticResult getSimpleTacticResult() {
		
		return simpleTacticResult;
	}
}
