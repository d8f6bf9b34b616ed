/* Stand-in for the diagnosis host runtime (not available here): a message atom: a text pattern ("{0}" for the first argument) and its arguments, held as children. */
package com.teradyne.ds.gradex.message;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.value.ValueAtom;
import com.teradyne.ds.gradex.value.Value;

public class Message extends ContainerAtom implements MessageModel {

	private static final long serialVersionUID = 1L;

	private MessageModel text;

	public void setText(MessageModel text) {
		this.text = text;
	}

	@Override
	public String getLocalisedString() {
		if (text == null) {
			return "";
		}
		List<Object> arguments = new ArrayList<>();
		for (MessageArguments argumentList : getChildren(MessageArguments.class)) {
			for (Value argument : argumentList.getChildren(Value.class)) {
				arguments.add(argument instanceof ValueAtom ? ((ValueAtom<?>) argument).getMessageArgumentString() : argument.getValue());
			}
		}
		return MessageFormat.format(text.getLocalisedString(), arguments.toArray());
	}
}
