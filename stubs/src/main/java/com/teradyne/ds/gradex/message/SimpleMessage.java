/* Stand-in for the diagnosis host runtime (not available here): a message made of a fixed text. */
package com.teradyne.ds.gradex.message;

public class SimpleMessage implements MessageModel {

	private final String text;

	public SimpleMessage(String text) {
		this.text = text;
	}

	@Override
	public String getLocalisedString() {
		return text;
	}

	@Override
	public String toString() {
		return String.valueOf(text);
	}
}
