/*
 * In-memory model for a warning view: one header model holding text, icon and font settings, plus
 * an ordered list of message models that the view turns into labels from top to bottom. The add
 * methods only append, so message order is call order. The getters hand out the live header object
 * and list, so changes made through them reach this same model.
 */
package com.ixtatia.ib.main.onlineoffline.warnings;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.awt.Color;
import java.util.List;

import javax.swing.Icon;

/**
 * Implementation of the {@link IOnlineOfflineWarnViewModel}.
 *
 */
public class OnlineOfflineWarnViewModel implements IOnlineOfflineWarnViewModel {

	/**
	 * Top padding in pixels used by the addMessage overloads that take no padding argument.
	 */
	private static final int DEFAULT_TOP_PADDING = 5;

	public static class OnlineOfflineWarnViewMessageModel {
		private String text;
		private Icon icon;
		private int fontStyle;
		private int topPadding;

		public String getText() {
			// Null text is returned as an empty string, so the view never receives null here.
			return Strings.nullToEmpty(this.text);
		}

		public void setText(String text) {
			this.text = text;
		}

		public Icon getIcon() {
			return this.icon;
		}

		public void setIcon(Icon icon) {
			this.icon = icon;
		}

		public int getFontStyle() {
			return this.fontStyle;
		}

		public void setFontStyle(int fontStyle) {
			this.fontStyle = fontStyle;
		}

		public int getTopPadding() {
			return this.topPadding;
		}

		public void setTopPadding(int topPadding) {
			this.topPadding = topPadding;
		}
	}

	public static class OnlineOfflineWarnViewHeaderModel {
		private String headerText;
		private Icon headerIcon;
		/**
		 * Size and style start at -1, which the view reads as keeping the label's own size and
		 * style when setHeaderStyle was never called.
		 */
		private float fontSize = -1;
		private int fontStyle = -1;
		private Color fontColor;

		public String getHeaderText() {
			return Strings.nullToEmpty(this.headerText);
		}

		public void setHeaderText(String headerText) {
			this.headerText = headerText;
		}

		public Icon getHeaderIcon() {
			return this.headerIcon;
		}

		public void setHeaderIcon(Icon headerIcon) {
			this.headerIcon = headerIcon;
		}

		public float getFontSize() {
			return this.fontSize;
		}

		public void setFontSize(float fontSize) {
			this.fontSize = fontSize;
		}

		public int getFontStyle() {
			return this.fontStyle;
		}

		public void setFontStyle(int fontStyle) {
			this.fontStyle = fontStyle;
		}

		public Color getFontColor() {
			return this.fontColor;
		}

		public void setFontColor(Color fontColor) {
			this.fontColor = fontColor;
		}
	}

	private final OnlineOfflineWarnViewHeaderModel headerModel;
	private final List<OnlineOfflineWarnViewMessageModel> messageModelList;

	public OnlineOfflineWarnViewModel() {
		this.headerModel = new OnlineOfflineWarnViewHeaderModel();
		// LinkedList keeps insertion order, which the view uses as row order.
		this.messageModelList = Lists.newLinkedList();
	}

	@Override
	public void setHeaderText(String headerText, Icon headerIcon) {
		this.headerModel.setHeaderText(headerText);
		this.headerModel.setHeaderIcon(headerIcon);
	}

	@Override
	public void setHeaderStyle(float fontSize, int fontStyle, Color fontColor) {
		this.headerModel.setFontSize(fontSize);
		this.headerModel.setFontStyle(fontStyle);
		this.headerModel.setFontColor(fontColor);
	}

	@Override
	public void addMessage(String message) {
		// Defaults are no icon, style 0 (Font.PLAIN) and 5 pixels of top padding; addMessage("x")
		// equals addMessage("x", null, 0, 5).
		addMessage(message, null, 0, DEFAULT_TOP_PADDING);
	}

	@Override
	public void addMessage(String message, int fontStyle) {
		addMessage(message, null, fontStyle, DEFAULT_TOP_PADDING);
	}

	@Override
	public void addMessage(String message, int fontStyle, int topPadding) {
		addMessage(message, null, fontStyle, topPadding);
	}

	@Override
	public void addMessage(String message, Icon icon, int fontStyle, int topPadding) {
		final OnlineOfflineWarnViewMessageModel messageModel = new OnlineOfflineWarnViewMessageModel();
		messageModel.setText(message);
		messageModel.setIcon(icon);
		messageModel.setFontStyle(fontStyle);
		messageModel.setTopPadding(topPadding);
		// Each call creates a new message model, so duplicate texts produce duplicate lines.
		this.messageModelList.add(messageModel);
	}

	@Override
	public List<OnlineOfflineWarnViewMessageModel> getMessageModelList() {
		return this.messageModelList;
	}

	@Override
	public OnlineOfflineWarnViewHeaderModel getHeaderModel() {
		return this.headerModel;
	}
}
