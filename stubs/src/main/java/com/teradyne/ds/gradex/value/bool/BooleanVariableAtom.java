/* Stand-in for the diagnosis host runtime (not available here): an atom that holds a boolean value. */
package com.teradyne.ds.gradex.value.bool;

public class BooleanVariableAtom extends AbstractBooleanVariableAtom {

	private static final long serialVersionUID = 1L;
}
