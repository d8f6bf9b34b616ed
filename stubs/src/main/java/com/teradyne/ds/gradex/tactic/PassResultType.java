/* Stand-in for the diagnosis host runtime (not available here): the result type "Pass". */
package com.teradyne.ds.gradex.tactic;

import java.awt.Color;

public class PassResultType extends AbstractTacticResultType {

	public static final PassResultType passResultType = new PassResultType(null);

	/** A result type "Pass" shown under the name given, or under "Pass" if none is given. */
	public PassResultType(String name) {
		super("Pass", name == null ? "Pass" : name);
	}

	@Override
	protected Color getColor() {
		return new Color(0x2E, 0x9E, 0x44);
	}
}
