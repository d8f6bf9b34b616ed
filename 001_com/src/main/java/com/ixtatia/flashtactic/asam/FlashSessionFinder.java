package com.ixtatia.flashtactic.asam;

import asam.d.MCDDbFlashSession;

import com.ixtatia.flashtactic.flash.datacontainer.flashware.IFlashWare;

import java.util.Optional;

/**
 * Absence of a matching session is expressed as an empty Optional rather than null.
 */
public interface FlashSessionFinder {

	/**
	 * Search in the db location for a flashsession corresponding to the given flashware
	 *
	 * @param flashWare The flashware used to search for the flashsession
	 * @return the flashsession
	 */
	Optional<MCDDbFlashSession> findByFlashWare(IFlashWare flashWare);
}
