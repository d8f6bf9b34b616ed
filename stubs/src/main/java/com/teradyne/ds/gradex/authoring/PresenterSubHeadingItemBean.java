/* Stand-in for the diagnosis host runtime (not available here): an item of a presenter tactic's content shown as a sub-heading. */
package com.teradyne.ds.gradex.authoring;

public class PresenterSubHeadingItemBean extends PresenterItemBean {

	private static final long serialVersionUID = 1L;
}
