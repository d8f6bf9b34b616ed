/* Stand-in for the diagnosis host runtime (not available here): a tactic result of a given result type. */
package com.teradyne.ds.gradex.tactic;

public class SimpleTacticResult implements TacticResult {

	private final TacticResultType type;

	public SimpleTacticResult(TacticResultType type) {
		this.type = type;
	}

	@Override
	public TacticResultType getTacticResultType() {
		return type;
	}

	@Override
	public String toString() {
		return "TacticResult[" + type + "]";
	}
}
