/* Stand-in for the diagnosis host runtime (not available here): the result type "No". */
package com.teradyne.ds.gradex.tactic;

import java.awt.Color;

public class NoResultType extends AbstractTacticResultType {

	public static final NoResultType noResultType = new NoResultType(null);

	/** A result type "No" shown under the name given, or under "No" if none is given. */
	public NoResultType(String name) {
		super("No", name == null ? "No" : name);
	}

	@Override
	protected Color getColor() {
		return new Color(0xD0, 0x21, 0x21);
	}
}
