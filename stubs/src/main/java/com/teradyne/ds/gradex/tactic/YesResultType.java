/* Stand-in for the diagnosis host runtime (not available here): the result type "Yes". */
package com.teradyne.ds.gradex.tactic;

import java.awt.Color;

public class YesResultType extends AbstractTacticResultType {

	public static final YesResultType yesResultType = new YesResultType(null);

	/** A result type "Yes" shown under the name given, or under "Yes" if none is given. */
	public YesResultType(String name) {
		super("Yes", name == null ? "Yes" : name);
	}

	@Override
	protected Color getColor() {
		return new Color(0x2E, 0x9E, 0x44);
	}
}
