package com.ixtatia.ib.asam;

import asam.d.MCDDbFlashSession;

/**
 * Sums the size of a flash session's data.
 */
interface FlashSessionSizeCalculator {

	/**
	 * @param mcdDbFlashSession FlashSession FlashSession
	 * @return size size of the flash session
	 * @throws AsamAccessException ASAM access failed
	 */
	long getSizeOfFlashSession(MCDDbFlashSession mcdDbFlashSession) throws AsamAccessException;
}
