/*
 * Gives SetupFlashSessionDataModule a narrow view of the flash ware loader's context by forwarding
 * each call to it. The session lookup, error building, type extraction and size calculation pass
 * straight through. Only the data collection adds logic, by building a collector from the session,
 * the link info's Diogenes name and the Softing flag.
 */
package com.ixtatia.ib.asam;

import asam.d.MCDDbFlashSession;

import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareLinkInfo;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareType;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.Optional;

class SetupFlashSessionDataModuleContext {

    private final FlashwareLoaderImplContext context;

    SetupFlashSessionDataModuleContext(final FlashwareLoaderImplContext context) {
        this.context = context;
    }

    Optional<MCDDbFlashSession> findByFlashWare(final IFlashWare linkedFlashWare) throws ControlFlowException {
        return context.findByFlashWare(linkedFlashWare);
    }

    public boolean isSofting() {
        return context.isSofting();
    }

    IbError buildIbError(final IIbErrorDefinition errorDefinition) {
        return context.buildIbError(errorDefinition);
    }

    Optional<FlashWareType> extractFlashwareTypeFrom(final MCDDbFlashSession linkedFlashsession) {
        return context.getFlashwareTypeExtractor().extractFlashwareTypeFrom(linkedFlashsession);
    }

    /**
     * A new collector is created on every call, so results are not cached between calls.
     */
    Collection<FlashSessionData> buildFlashSessionDatas(final IFlashWare linkedFlashWare,
            final MCDDbFlashSession linkedFlashsession) {

        FlashWareLinkInfo linkInfo = linkedFlashWare.getLinkInfo();
        // The Softing flag is read from the loader context each time, so it reflects that
        // context's current answer.
        return new MCDDbFlashSessionDataCollector(linkedFlashsession, linkInfo.getDiogenesName(),
                context.isSofting()).collect();
    }

    /**
     * Exceptions from the size calculator propagate unchanged to the caller.
     */
    long getSizeOfFlashSession(final MCDDbFlashSession linkedFlashsession) throws AsamAccessException {

        return context.getFlashSessionSizeCalculator().getSizeOfFlashSession(linkedFlashsession);
    }

}
