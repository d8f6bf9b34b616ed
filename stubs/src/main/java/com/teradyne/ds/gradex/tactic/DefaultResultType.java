/* Stand-in for the diagnosis host runtime (not available here): the result type "Default". */
package com.teradyne.ds.gradex.tactic;

public class DefaultResultType extends AbstractTacticResultType {

	public static final DefaultResultType defaultResultType = new DefaultResultType(null);

	/** A result type "Default" shown under the name given, or under "Default" if none is given. */
	public DefaultResultType(String name) {
		super("Default", name == null ? "Default" : name);
	}
}
