package com.ixtatia.ib.ui.dialog;

/**
 * Indicates different types of dialog options
 */
public enum DialogOptionType {
	/**
	 * DialogTypeConverter maps each constant to the same-named JOptionPane option type.
	 */
	DEFAULT_OPTION,
	YES_NO_OPTION,
	YES_NO_CANCEL_OPTION,
	OK_CANCEL_OPTION
}
