/* Stand-in for the diagnosis host runtime (not available here): a text shown to the user, in the user's language; its string value is that text. */
package com.teradyne.ds.gradex.message;

import com.teradyne.ds.gradex.value.StringValue;

public interface MessageModel extends StringValue {

	String getLocalisedString();

	@Override
	default String getStringValue() {
		return getLocalisedString();
	}

	@Override
	default Object getValue() {
		return getLocalisedString();
	}
}
