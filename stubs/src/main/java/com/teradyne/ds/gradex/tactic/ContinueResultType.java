/* Stand-in for the diagnosis host runtime (not available here): the result type "Continue". */
package com.teradyne.ds.gradex.tactic;

public class ContinueResultType extends AbstractTacticResultType {

	public static final ContinueResultType continueResultType = new ContinueResultType(null);

	/** A result type "Continue" shown under the name given, or under "Continue" if none is given. */
	public ContinueResultType(String name) {
		super("Continue", name == null ? "Continue" : name);
	}
}
