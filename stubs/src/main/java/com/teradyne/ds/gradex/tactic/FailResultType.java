/* Stand-in for the diagnosis host runtime (not available here): the result type "Fail". */
package com.teradyne.ds.gradex.tactic;

import java.awt.Color;

public class FailResultType extends AbstractTacticResultType {

	public static final FailResultType failResultType = new FailResultType(null);

	/** A result type "Fail" shown under the name given, or under "Fail" if none is given. */
	public FailResultType(String name) {
		super("Fail", name == null ? "Fail" : name);
	}

	@Override
	protected Color getColor() {
		return new Color(0xD0, 0x21, 0x21);
	}
}
