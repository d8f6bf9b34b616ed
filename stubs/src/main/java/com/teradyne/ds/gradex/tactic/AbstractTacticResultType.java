/* Stand-in for the diagnosis host runtime (not available here): the base of the result types: a result type with an identifier, named by it unless a subclass names it. */
package com.teradyne.ds.gradex.tactic;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.beans.BeanInfo;

import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.SimpleMessage;

public abstract class AbstractTacticResultType implements TacticResultType {

	private final String identifier;
	private final String name;

	protected AbstractTacticResultType(String identifier) {
		this(identifier, identifier);
	}

	protected AbstractTacticResultType(String identifier, String name) {
		this.identifier = identifier;
		this.name = name;
	}

	@Override
	public String getIdentifier() {
		return identifier;
	}

	@Override
	public MessageModel getName() {
		return new SimpleMessage(name);
	}

	/** The icon of the result type as a bean icon of the kind given ({@link BeanInfo#ICON_COLOR_16x16} ...): a disc in its colour. */
	public Image getIcon(int iconKind) {
		int size = iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16 ? 16 : 32;
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(getColor());
		g.fillOval(1, 1, size - 2, size - 2);
		g.dispose();
		return image;
	}

	protected Color getColor() {
		return Color.GRAY;
	}

	@Override
	public String toString() {
		return identifier;
	}
}
