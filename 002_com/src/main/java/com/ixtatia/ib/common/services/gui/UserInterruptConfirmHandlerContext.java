package com.ixtatia.ib.common.services.gui;

import com.ixtatia.ib.common.services.IGuiBlService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;

import java.beans.PropertyVetoException;

/**
 * Contains necessary services used by the UserInterruptConfirmHandler.
 *
 */
public class UserInterruptConfirmHandlerContext {

	private final IGuiBlService guiBlService;
	private final ITextBlockMapper textBlockMapper;

	/**
	 * Constructor.
	 *
	 * @param guiBlService_ IGuiBlService used by handler.
	 * @param textBlockMapper_ ITextBlockMapper used by handler.
	 */
	public UserInterruptConfirmHandlerContext(IGuiBlService guiBlService_, ITextBlockMapper textBlockMapper_) {
		textBlockMapper = textBlockMapper_;
		guiBlService = guiBlService_;
	}

	/**
	 * Creates a new confirm support from the stored mapper on every call; a PropertyVetoException
	 * from the dialog passes through unchanged.
	 */
	void showConfirmInterruptDialog() throws PropertyVetoException {
	    guiBlService.createConfirmUserInterruptSupport(textBlockMapper).showConfirmInterruptDialog();
	}
}
