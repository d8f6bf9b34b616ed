package com.ixtatia.ib.asam;

import asam.d.MCDDbFlashSession;

import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * An empty result means no session matches. Lookup failures are thrown as ControlFlowException.
 */
public interface FlashSessionFinder {

   /**
    * Searches for a matching MCDDbFlashSession to the given FlashWare.
    * 
    * @param flashWare The FlashWare
    * @return Returns the matching MCDDbFlashSession
    */
   Optional<MCDDbFlashSession> findByFlashWare(final IFlashWare flashWare) throws ControlFlowException;
}
