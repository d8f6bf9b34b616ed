/* Stand-in for the diagnosis host runtime (not available here): the result type "Unknown". */
package com.teradyne.ds.gradex.tactic;

public class UnknownResultType extends AbstractTacticResultType {

	public static final UnknownResultType unknownResultType = new UnknownResultType(null);

	/** A result type "Unknown" shown under the name given, or under "Unknown" if none is given. */
	public UnknownResultType(String name) {
		super("Unknown", name == null ? "Unknown" : name);
	}
}
