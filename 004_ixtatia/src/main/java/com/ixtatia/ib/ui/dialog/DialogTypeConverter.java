package com.ixtatia.ib.ui.dialog;

import com.ixtatia.ib.common.logger.IBProtocol;

import javax.swing.JOptionPane;

/**
 * Returns different types of option dialogs depending on the used
 * option type defined for IB UI on method call
 */
public final class DialogTypeConverter {

	private static final IBProtocol logger = IBProtocol.getLogger(DialogTypeConverter.class);
	
	private DialogTypeConverter() {
		//hide me
	}

	/**
	 * Gives the equivalent to the swing implementation of the dialog option type
	 * 
	 * @param aDialogOptionType type of the dialog (yes|no, ok|cancel, warning etc.) - possibly null
	 * @return the equivalent dialog option type of swing or JOptionPane.DEFAULT_OPTION if
	 * 		   dialog option type was not determined
	 */
	public static int getSwingOptionType(final DialogOptionType aDialogOptionType) {
		// Null is logged and tolerated rather than rejected, so callers still get a usable Swing
		// value.
		if (aDialogOptionType == null) {
			//DEFAULT_OPTION actually has to be used!
			logger.warn("dialog option type is null. use of JOptionPane.DEFAULT_OPTION is assumed");
			return JOptionPane.DEFAULT_OPTION;
		}
		final int value;
		switch(aDialogOptionType) {
			case YES_NO_OPTION:
				value = JOptionPane.YES_NO_OPTION;
				break;
			case YES_NO_CANCEL_OPTION:
				value = JOptionPane.YES_NO_CANCEL_OPTION;
				break;
			case OK_CANCEL_OPTION:
				value = JOptionPane.OK_CANCEL_OPTION;
				break;
			// DEFAULT_OPTION shares the fallback branch, so any unmatched constant yields it as
			// well.
			case DEFAULT_OPTION:
			default:
				value = JOptionPane.DEFAULT_OPTION;
		}
		return value;
	}

	/**
	 * Gives the equivalent to the Swing implementation of a dialog message type
	 * 
	 * @param aMessageType type of the message - possibly null
	 * @return the equivalent dialog option type of swing or 
	 *         JOptionPane.INFORMATION_MESSAGE if message
	 *         type was not determined
	 */
	public static int getSwingMessageType(final DialogMessageType aMessageType) {
		// As with option types, null is logged and falls back instead of failing.
		if (aMessageType == null) {
			logger.warn("dialog message type is null. use of JOptionPane.INFORMATION_MESSAGE is assumed");
			return JOptionPane.INFORMATION_MESSAGE;
		}
		final int value;
		switch (aMessageType) {
			case ERROR_MESSAGE:
				value = JOptionPane.ERROR_MESSAGE;
				break;
			case INFORMATION_MESSAGE:
				value = JOptionPane.INFORMATION_MESSAGE;
				break;
			case WARNING_MESSAGE:
				value = JOptionPane.WARNING_MESSAGE;
				break;
			case QUESTION_MESSAGE:
				value = JOptionPane.QUESTION_MESSAGE;
				break;
			case PLAIN_MESSAGE:
				value = JOptionPane.PLAIN_MESSAGE;
				break;
			default:
				//just for sake of completeness
				value = JOptionPane.INFORMATION_MESSAGE;
		}
		return value;
	}
	
	/**
	 * Maps the return value of a Swing dialog option type to a more universal IB
	 * option type
	 * 
	 * @param aDialogOptionType the dialog option type of the dialog where an option
	 * 							was selected (when this is a "OK_CANCEL_OPTION" type,
	 *                          and the selected option was OK (value 0, i.e. YES), this value is streamlined to OK_OPTION) - 
	 *                          must not be null
	 * @param aSwingReturnValue the return value of the selected option this dialog - expected range: -1 to 2
	 * @return the IB equivalent return type of the Swing return value
	 */
	public static DialogReturnType getIbReturnType(final DialogOptionType aDialogOptionType, 
			final int aSwingReturnValue) {
		final DialogReturnType dialogReturnType;
		// Swing returns 0 for both YES and OK, so only that case needs the option type to pick a
		// constant.
		switch(aSwingReturnValue) {
			case JOptionPane.YES_OPTION:
				// The option type must not be null here; see getMatchingDialogReturnType.
				dialogReturnType = getMatchingDialogReturnType(aDialogOptionType);
				break;
			case JOptionPane.NO_OPTION:
				dialogReturnType = DialogReturnType.NO_OPTION;
				break;
			case JOptionPane.CANCEL_OPTION:
				dialogReturnType = DialogReturnType.CANCEL_OPTION;
				break;
			// Any value outside -1 to 2, e.g. 5, is treated like a closed dialog.
			case JOptionPane.CLOSED_OPTION:
			default:
				dialogReturnType = DialogReturnType.CLOSED_OPTION;
		}
		return dialogReturnType;
	}

	/**
	 * When using DefaultOptionPane the method getValue() of an option 
	 * dialog will return the value 0 when selecting "ok" or "yes".
	 * With given dialog option type DialogOptionType the corresponding 
	 * dialog return type can be retrieved uniquely
	 * 
	 * @param aDialogOptionType the dialog option type the used dialog is configured with
	 *  						- must not be null
	 * @return the corresponding dialog return type - never null
	 * @throws IllegalStateException when the given dialog option does not 
	 * 								 match with any expected value - this should never occur...
	 */
	private static DialogReturnType getMatchingDialogReturnType(
			final DialogOptionType aDialogOptionType) {
		// Button 0 means OK for these two option types and YES for the two below.
		if (aDialogOptionType == DialogOptionType.OK_CANCEL_OPTION 
				|| aDialogOptionType == DialogOptionType.DEFAULT_OPTION) {
			return DialogReturnType.OK_OPTION;
		}
		if (aDialogOptionType == DialogOptionType.YES_NO_OPTION 
				|| aDialogOptionType == DialogOptionType.YES_NO_CANCEL_OPTION) {
			return DialogReturnType.YES_OPTION;
		}
		// With all four constants handled above, only null gets here, and its name() call throws a
		// NullPointerException before this exception is built.
		throw new IllegalStateException("swing return value " + DialogReturnType.YES_OPTION.getDefaultOptionIndex() 
				+ " does not match with expected dialog option " + aDialogOptionType.name());
	}
}
