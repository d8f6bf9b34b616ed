/*
 * Maps an MCD flash session to a FlashWareType, giving empty when none applies.
 */
package com.ixtatia.ib.asam;

import asam.d.MCDDbFlashSession;

import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareType;

import java.util.Optional;

interface FlashwareTypeExtractor {
    Optional<FlashWareType> extractFlashwareTypeFrom(MCDDbFlashSession flashSession);
}
