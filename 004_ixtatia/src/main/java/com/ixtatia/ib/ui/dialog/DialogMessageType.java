package com.ixtatia.ib.ui.dialog;

/**
 * Provides information about the type of a message
 */
public enum DialogMessageType {
	/**
	 * DialogTypeConverter maps each constant to the same-named JOptionPane message type.
	 */
	ERROR_MESSAGE,
	INFORMATION_MESSAGE,
	WARNING_MESSAGE,
	QUESTION_MESSAGE,
	PLAIN_MESSAGE
}
