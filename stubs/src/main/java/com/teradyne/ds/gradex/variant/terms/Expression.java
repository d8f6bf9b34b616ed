/* Stand-in for the diagnosis host runtime (not available here): a boolean term of a variant expression. */
package com.teradyne.ds.gradex.variant.terms;

import com.teradyne.ds.gradex.atom.variant.AbstractTerm;

public abstract class Expression extends AbstractTerm {

	private static final long serialVersionUID = 1L;
}
