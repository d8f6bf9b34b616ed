/* Stand-in for the diagnosis host runtime (not available here): the name of an item of the diagnosis database, given by a message. */
package com.teradyne.ds.gradex.message;

public class SimpleQualifiedName implements MessageModel {

	private final MessageModel message;

	public SimpleQualifiedName(MessageModel message) {
		this.message = message;
	}

	public MessageModel getMessage() {
		return message;
	}

	@Override
	public String getLocalisedString() {
		return message == null ? null : message.getLocalisedString();
	}
}
