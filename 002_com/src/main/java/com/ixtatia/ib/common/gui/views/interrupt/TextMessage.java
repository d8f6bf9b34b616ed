/*
 * Holds one message text with an optional icon; a null icon is returned by getIcon as an empty
 * Optional.
 */
package com.ixtatia.ib.common.gui.views.interrupt;

import java.util.Optional;

import javax.swing.ImageIcon;

class TextMessage {

	private final String text;
	private final ImageIcon icon;

	TextMessage(String text, ImageIcon imageIcon) {
		this.text = text;
		icon = imageIcon;
	}

	public String getText() {
		return text;
	}

	public Optional<ImageIcon> getIcon() {
		return Optional.ofNullable(icon);
	}

}
