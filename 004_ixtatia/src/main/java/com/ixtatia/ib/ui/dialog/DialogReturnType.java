package com.ixtatia.ib.ui.dialog;

/**
 * Indicates return value of an option dialog
 * Used to avoid using the Swing implementation directly
 */
public enum DialogReturnType {

	/** Corresponds to DefaultOptionPane value 0 when using option types 
	 * YES_NO_OPTION or YES_NO_CANCEL_OPTION */
	YES_OPTION(0),
	/** Corresponds to DefaultOptionPane value 1 */
	NO_OPTION(1),
	/** Corresponds to DefaultOptionPane value 2 */
	CANCEL_OPTION(2),
	/** Corresponds to DefaultOptionPane value 0 when using option types 
	 * OK_CANCEL_OPTION or DEFAULT_OPTION */
	OK_OPTION(0),
	/** Corresponds to DefaultOptionPane value -1 for any option type */
	CLOSED_OPTION(-1);
	
	/**
	 * Not unique: YES_OPTION and OK_OPTION both hold 0, so an index alone cannot be mapped back to
	 * a constant without the dialog option type.
	 */
	private final int defaultOptionIndex;
	
	private DialogReturnType(final int aDefaulOptionIndex) {
		this.defaultOptionIndex = aDefaulOptionIndex;
	}
	
	/**
	 * @return the corresponding default option index
	 */
	public int getDefaultOptionIndex() {
		return this.defaultOptionIndex;
	}
}
