/* Stand-in for the diagnosis host runtime (not available here): an atom holding a text block, a text maintained in several languages. */
package com.teradyne.ds.gradex.textblock;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.message.MessageModel;

public class TextBlockAtom extends GrAtom implements MessageModel {

	private static final long serialVersionUID = 1L;

	private String text;

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public String getLocalisedString() {
		return text;
	}
}
