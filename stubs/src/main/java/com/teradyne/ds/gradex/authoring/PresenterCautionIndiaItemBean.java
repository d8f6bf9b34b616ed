/* Stand-in for the diagnosis host runtime (not available here): an item of a presenter tactic's content shown as a caution. */
package com.teradyne.ds.gradex.authoring;

public class PresenterCautionIndiaItemBean extends PresenterItemBean {

	private static final long serialVersionUID = 1L;
}
