/*
 * No-op IFlashWareLoader whose three methods return at once without touching the flashware or the
 * ECU and never throw. The loader factory returns it when search and link are to be skipped.
 */
package com.ixtatia.flashtactic.asam;

import com.ixtatia.flashtactic.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.flashtactic.vp.copymodule.exception.InvalidChecksumException;

public class FlashwareLoaderSuppressionImpl implements IFlashWareLoader {

	public FlashwareLoaderSuppressionImpl() {
	}

	@Override
	public void loadFlashWare(IFlashWare flashWareToLink) throws AsamAccessException,InvalidChecksumException {
	};

	@Override
	public void addFlashSessionData(IFlashWare flashWareToLink) throws AsamAccessException {
	}


	@Override
	public void loadFlashFile(IFlashWare flashWare) throws AsamAccessException,FlashwareLoaderException {
	}

}
