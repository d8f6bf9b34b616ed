package com.ixtatia.ib.main.onlineoffline.warnings;

import java.awt.Color;
import java.util.List;

import javax.swing.Icon;

/**
 * Holds a header and an ordered list of messages that a warn view renders in update. Messages are
 * shown top to bottom in the order they were added. In OnlineOfflineWarnViewModel, the overloads
 * fill in defaults for what they omit: no icon, font style 0 (Font.PLAIN), and a top padding of 5
 * pixels.
 */
public interface IOnlineOfflineWarnViewModel {

	/**
	 * Set the header of this view
	 * 
	 * @param headerText
	 *            The header text to be shown
	 * @param headerIcon
	 *            The header icon, can be null
	 */
	void setHeaderText(String headerText, Icon headerIcon);

	/**
	 * For this model and the optional icon a message will be added on the warning page for the user. A message consists of one or more lines
	 * depending on how long the text will be.
	 * 
	 * @param message
	 *            The just text to be shown. Mandatory argument.
	 * @param icon
	 *            An icon, which will be shown left to the text. Optional arg.
	 * @param fontStyle
	 *            The font style of the message to be shown. Optional arg.
	 * @param topPadding
	 *            The padding in pixel above to the enclosing view. E.g. a value 5 means, the text message would be added 5 pixels below the previous text
	 *            or the warning view header. Optional arg.
	 */
	void addMessage(String message, Icon icon, int fontStyle, int topPadding);

	/**
	 * @see #addMessage(String, Icon, int, int)
	 */
	void addMessage(String message, int fontStyle, int topPadding);

	/**
	 * @see #addMessage(String, Icon, int, int)
	 */
	void addMessage(String message, int fontStyle);

	/**
	 * @see #addMessage(String, Icon, int, int)
	 */
	void addMessage(String message);

	/**
	 * @return returns all message models, which are already added to this model.
	 */
	List<OnlineOfflineWarnViewModel.OnlineOfflineWarnViewMessageModel> getMessageModelList();

	/**
	 * @return returns the header of this model.
	 */
	OnlineOfflineWarnViewModel.OnlineOfflineWarnViewHeaderModel getHeaderModel();

	/**
	 * The header of this warnView gets a new style now. In other words a new look and feel.
	 * 
	 * @param fontSize
	 *            The size the the font of the header text.
	 * @param fontStyle
	 *            The styke of the font of the header text.
	 * @param fontColor
	 *            The color of the font of the header text.
	 */
	void setHeaderStyle(float fontSize, int fontStyle, Color fontColor);

}
