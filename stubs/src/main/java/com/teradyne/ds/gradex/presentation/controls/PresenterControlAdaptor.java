/* Stand-in for the diagnosis host runtime (not available here): a control listener that ignores every press; subclasses handle the ones they need. */
package com.teradyne.ds.gradex.presentation.controls;

public class PresenterControlAdaptor implements PresenterControlListener {

	@Override
	public void okAction(PresenterControlEvent event) {
	}

	@Override
	public void backAction(PresenterControlEvent event) {
	}
}
