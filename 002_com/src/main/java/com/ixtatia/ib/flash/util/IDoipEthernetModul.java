/*
 * Contract for switching an ECU's diagnostic connection to the Ethernet interface and back to CAN,
 * each reporting through the given progress presenter and free to throw ASAM access, control flow
 * or ECU service exceptions.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

interface IDoipEthernetModul {
    void switchEcuToEthernetInterface(IProgressPresenter presenter)
            throws AsamAccessException, ControlFlowException, EcuBlServiceException;

    void switchEcuToCanInterface(IProgressPresenter presenter)
            throws AsamAccessException, ControlFlowException, EcuBlServiceException;
}
