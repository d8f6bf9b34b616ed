/* Stand-in for the diagnosis host runtime (not available here): an item of a presenter tactic's content: a text, or a format setting ("Color", "Size", "Style") for the texts after it.
 * Its full name is the kind of item, its text the message it shows. */
package com.teradyne.ds.gradex.authoring;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.SimpleMessage;

public class PresenterItemBean extends ContainerAtom {

	private static final long serialVersionUID = 1L;

	private MessageModel text = new SimpleMessage("");

	public MessageModel getFullName() {
		return getName();
	}

	public MessageModel getTextAsMessage() {
		return text;
	}

	public void setText(MessageModel text) {
		this.text = text;
	}
}
