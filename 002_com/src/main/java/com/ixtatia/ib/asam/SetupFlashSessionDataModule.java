/*
 * Copies details of the ASAM MCD flash session that matches a linked flash ware onto that flash
 * ware. The context finds the session, and if none exists the call fails at once with a loading
 * error. Otherwise the steps run in a fixed order: the priority, then the data block type, then
 * the signature relevance and software version, then the session size. Priority and type problems
 * are only logged, but a size failure propagates after the earlier setters have already changed
 * the flash ware.
 */
package com.ixtatia.ib.asam;

import asam.d.MCDDbFlashSession;
import asam.d.MCDException;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareType;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.Optional;
import java.util.stream.Collectors;

class SetupFlashSessionDataModule {

    private static final IBProtocol logger = IBProtocol.getLogger(SetupFlashSessionDataModule.class);
    /**
     * An entry whose security methods contain this value makes the flash ware signature relevant.
     */
    private static final String SECURITY_MODE_SIS = "SIS";

    /**
     * Supplies the session lookup, error building, type extraction, data collection and size
     * calculation, so this class only sequences those steps.
     */
    private final SetupFlashSessionDataModuleContext context;

    SetupFlashSessionDataModule(final SetupFlashSessionDataModuleContext context) {
        this.context = context;
    }

    /**
     * The flash ware and its link info must be non-null, because the search key is read before the
     * lookup. Every later step works on the one session found here.
     */
    void addFlashSessionData(final IFlashWare linkedFlashWare)
            throws ControlFlowException, AsamAccessException {

        // The key appears only in messages and logs; the lookup itself receives the whole flash
        // ware.
        String flashSessionSearchKey = linkedFlashWare.getLinkInfo().getFlashSessionSearchKey();
        Optional<MCDDbFlashSession> optFlashSession = context.findByFlashWare(linkedFlashWare);
        // With no matching session nothing is set on the flash ware, and the error carries the
        // ERROR_LOADING_SW code.
        if (optFlashSession.isEmpty()) {
            String errorMessage = "No FlashSessions for flashWare found key=" + flashSessionSearchKey;
            IbError ibError = context.buildIbError(IbErrorCodesAsam.ERROR_LOADING_SW);
            throw new AsamAccessException(errorMessage, ibError);
        }
        MCDDbFlashSession linkedFlashsession = optFlashSession.get();

        logger.info("Length of Flashkey: " + flashSessionSearchKey + " Length: " + flashSessionSearchKey.length());

        //add the priorities to the flashwares
        addPrio2FlashWare(linkedFlashWare, linkedFlashsession, flashSessionSearchKey);
        //add requested DataBlockTypes (SW/CAL/...) to the flashwares
        addDataBlock2FlashWare(linkedFlashWare, linkedFlashsession, flashSessionSearchKey);
        // The session data is collected after priority and type, and the size step runs last
        // because it alone can throw.
        addFlashSignatureRelevant(linkedFlashWare, linkedFlashsession);
        addFlashSessionSize(linkedFlashWare, linkedFlashsession);
    }

    private void addFlashSessionSize(final IFlashWare linkedFlashWare, final MCDDbFlashSession linkedFlashsession)
            throws AsamAccessException {

        // An AsamAccessException from the calculator leaves the length unset while the earlier
        // values stay applied.
        long flashSessionSize = context.getSizeOfFlashSession(linkedFlashsession);
        linkedFlashWare.setLengthOfFlashSession(flashSessionSize);
    }

    private void addPrio2FlashWare(final IFlashWare flashWare, final MCDDbFlashSession linkedFlashsession,
            final String flashSessionSearchKey) {

        // An MCDException is logged and swallowed, so the flash ware keeps whatever priority it
        // had before.
        try {
            long lPrio = linkedFlashsession.getPriority();
            flashWare.setFlashwarePriority(lPrio);
            logger.info("FF (FlashFile) priority: " + flashSessionSearchKey + " FF Prio: " + lPrio);
        } catch (MCDException e) {
            logger.error("Exception occuerred while getting flash prio", e);
        }
    }

    private void addDataBlock2FlashWare(final IFlashWare flashWare, final MCDDbFlashSession linkedFlashsession,
            final String flashSessionSearchKey) {

        // An empty result is not an error: the flash ware keeps its current type, which the
        // warning reports.
        Optional<FlashWareType> flashwareSessionType = context.extractFlashwareTypeFrom(linkedFlashsession);
        if (flashwareSessionType.isPresent()) {
            logger.info("FlashWareType of id=" + flashSessionSearchKey + " is " + flashwareSessionType.get());
            flashWare.setFlashwareType(flashwareSessionType.get());
        } else {
            logger.warn("Can't detect Flashware Session-type (from MCDDbFlashDataBlock) for "
                    + flashSessionSearchKey + " - Ib uses default " + flashWare.getFlashwareType());
        }
    }

    private void addFlashSignatureRelevant(final IFlashWare linkedFlashWare,
            final MCDDbFlashSession linkedFlashsession) {

        // The data is collected once and logged entry by entry, and both the signature flag and
        // the version come from this same collection.
        Collection<FlashSessionData> flashSessionDatas = context.buildFlashSessionDatas(linkedFlashWare,
                linkedFlashsession);
        Collection<String> logStrings = flashSessionDatas.stream().map(fsd -> fsd.toString())
                .collect(Collectors.toList());
        logStrings.forEach(logger::info);
        boolean isFlashSignatureRelevant = isFlashSignatureRelevantFor(flashSessionDatas);
        linkedFlashWare.setFlashSignatureRelevant(isFlashSignatureRelevant);
        String swVersion = getSwVersion(flashSessionDatas);
        linkedFlashWare.setSwVersion(swVersion);
    }

    /**
     * The last entry with a present version that passes Check.isNotEmpty wins. For entries "A",
     * empty and "B" the result is "B". If no entry qualifies, null is returned and then set on the
     * flash ware.
     */
    private String getSwVersion(final Collection<FlashSessionData> flashSessionDatas) {
        String swVersion = null;
        for (FlashSessionData f : flashSessionDatas) {
            Optional<String> optSwVersion = f.getSwVersion();
            if (optSwVersion.isPresent() && Check.isNotEmpty(optSwVersion.get())) {
                swVersion = optSwVersion.get();
            }
        }
        return swVersion;
    }

    /**
     * The flag is true as soon as any entry's security methods contain "SIS", and only the first
     * such entry is logged. An empty collection gives false.
     */
    private boolean isFlashSignatureRelevantFor(final Collection<FlashSessionData> flashSessionDatas) {
        Optional<FlashSessionData> optflashSessionData = flashSessionDatas.stream()
                .filter(fsd -> fsd.getSecurityMethods().contains(SECURITY_MODE_SIS)).findFirst();
        boolean isFlashSignatureRelevant = optflashSessionData.isPresent();

        if (isFlashSignatureRelevant) {
            FlashSessionData flashSessionData = optflashSessionData.get();
            logger.info("isFlashSignatureRelevant == TRUE for " + flashSessionData.toString());
        }
        return isFlashSignatureRelevant;
    }
}
