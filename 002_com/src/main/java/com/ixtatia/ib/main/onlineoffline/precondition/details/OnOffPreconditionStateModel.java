package com.ixtatia.ib.main.onlineoffline.precondition.details;

/**
 * A model which contains the current state information(pre-condition result and visibility) of a precondition element
 *
 */
class OnOffPreconditionStateModel {

	private final boolean visible;
	private final OnOffPreconditionResult result;

	/**
	 * Both fields are final, so a new instance is created for each precondition on every model
	 * build.
	 */
	OnOffPreconditionStateModel(final OnOffPreconditionResult result, final boolean visible) {
		this.result = result;
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public OnOffPreconditionResult getResult() {
		return result;
	}
}
