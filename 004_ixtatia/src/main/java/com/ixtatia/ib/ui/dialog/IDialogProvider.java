package com.ixtatia.ib.ui.dialog;

import com.ixtatia.ib.ui.icon.IconDefinition;

/**
 * Results come back as DialogReturnType rather than Swing ints, so callers need no JOptionPane
 * constants; DialogTypeConverter translates the option and message types to Swing and Swing return
 * values back. A dialog closed without a selection, described as -1 below, arrives as
 * CLOSED_OPTION, whose default option index is -1. A null option type or message type given to the
 * converter falls back to DEFAULT_OPTION or INFORMATION_MESSAGE.
 */
public interface IDialogProvider {
	
	/**
	 * Shows a message dialog
	 * Convenience for showMessageDialog(String, String, DialogMessageType) with the title
	 * of the parent window and DialogMessageType value INFORMATION_MESSAGE
	 * 
	 * @param aMessage text to be displayed - can be (restricted) HTML
	 */
	public abstract void showMessageDialog(String aMessage);
	
	/**
	 * Shows a message dialog title for given message type.
	 * Convenience for showOptionDialog(String, String, DialogOptionType, DialogMessageType, 
	 * IconDefinition, Object[], Object) with a DialogOptionType value OK_CANCEL_OPTION, the 
	 * displayed icon corresponding to the given message type and the option labels ok and cancel
	 * 
	 * @param aMessage text to be displayed - can be (restricted) HTML
	 * @param aTitle title of the dialog
	 */
	public abstract void showMessageDialog(String aMessage, String aTitle, DialogMessageType aMessageType);

	/**
	 * Shows an option dialog title for given message type with OK_CANCEL_OPTION
	 * Convenience for showOptionDialog(String, String, DialogOptionType, DialogMessageType, 
	 * IconDefinition, Object[], Object) with a DialogOptionType value OK_CANCEL_OPTION, the 
	 * displayed icon corresponding to the given message type and the option labels ok and cancel
	 * 
	 * @param aMessage text to be displayed - can be (restricted) HTML
	 *  
	 * @return return value for the selected option, -1 if no option selected (closed)
	 */
	public abstract DialogReturnType showConfirmDialog(String aMessage, String aTitle, DialogOptionType aDialogOption);
	
	/**
	 * Displays a dialog with given settings
	 * 
	 * @param aMessage text to be displayed - can be (restricted) HTML
	 * @param aDialogOptionType type of dialog option to be used (OK_CANCEL_OPTION, 
	 *        							 YES_NO_OPTION, etc.)
	 * @param aMessageType the type of the message to be shown
	 * @param anIcon the (Swing) icon to be displayed with the message - possibly null 
	 * 				 or IbIcons.EMPTY (then no icon is shown, or icon corresponding to message type)
	 * @param anOptionLabels the names of the option buttons that appear at the bottom
	 *  					 of the dialog
	 * @param anInitialSelectedValue the value of the option that is initially selected - 
	 * 								 possibly null
	 * @return return value for the selected option, -1 if no option selected (closed) - never null
	 */
	public abstract DialogReturnType showOptionDialog(String aMessage, String aTitle,
														   DialogOptionType aDialogOptionType,
														   DialogMessageType aMessageType,
														   IconDefinition anIcon, Object[] anOptionLabels, 
														   Object anInitialSelectedValue);
}
