/*
 * Declares a single lookup from an MCDDbFlashSession to a FlashWareType, wrapped in an Optional.
 */
package com.ixtatia.flashtactic.asam;

import asam.d.MCDDbFlashSession;

import com.ixtatia.flashtactic.flash.datacontainer.flashware.FlashWareType;

import java.util.Optional;

public interface FlashwareTypeExtractor {

	public Optional<FlashWareType> extractFlashwareTypeFrom(MCDDbFlashSession flashSession);

}
