/*
 * Determines the flash job type of an ECU from three facts read through its context: the isSofting
 * flag, the DoIP flag and the diagnostic protocol of the ECU context. A true isSofting selects the
 * ODX branch and a false one the CAESAR branch. Within ODX, the DoIP check comes before the
 * RENAULTP check. Lookup failures produce a warning and an empty Optional, while
 * ControlFlowException propagates to the caller.
 */
package com.ixtatia.ib.flash.util.flashjobtype;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.DiagnosticProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class FlashJobTypeRecognizer {
    private static final IBProtocol logger = IBProtocol.getLogger(FlashJobTypeRecognizer.class);
    private final FlashJobTypeContext context;

    public FlashJobTypeRecognizer(FlashJobTypeContext context) {
        this.context = context;
    }

    public Optional<FlashJobType> getFlashJobType() throws ControlFlowException {
        // Returned only after one of the three caught exceptions; the success path returns from
        // inside the try block.
        Optional<FlashJobType> optFlashJobType = Optional.empty();

        try {
            // All three queries run before any choice is made. A failure in any of them yields an
            // empty result, even for the ECU context, which the CAESAR branch never uses.
            boolean isSofting = context.isSofting();
            boolean isDoipEcu = context.isDoipEcu();
            EcuContext ecuContext = context.getEcuContext();
            return Optional.of(getFlashJobType(isSofting, isDoipEcu, ecuContext));
        } catch (AsamAccessException e) {
            logger.warn("Could not find FlashJobType because it could not be determined if we are running on ODX or CAESAR.", e);
        } catch (EcuContextException e) {
            logger.warn("Could not find FlashJobType because no current ECU context was found.", e);
        } catch (EcuBlServiceException e) {
            logger.warn("Could not parse IEcuBl to Ecu.", e);
        }
        return optFlashJobType;
    }

    /**
     * The isSofting value arrives here as isODX. Example: isODX false with isDoipEcu true gives
     * CAESAR_DOIP, and ecuContext is ignored on that path.
     */
    private FlashJobType getFlashJobType(boolean isODX, boolean isDoipEcu, EcuContext ecuContext) {
        if (isODX) {
            return getFlashJobTypeODX(isDoipEcu, ecuContext);
        }
        return getFlashJobTypeCaesar(isDoipEcu);
    }

    private FlashJobType getFlashJobTypeODX(boolean isDoipEcu, EcuContext ecuContext) {
        FlashJobType result;
        // DoIP is tested first, so a DoIP ECU whose protocol is RENAULTP still yields ODX_DOIP
        // rather than ODX_RENAULT.
        if (isDoipEcu) {
            result = FlashJobType.ODX_DOIP;
        } else if (ecuContext.getDiagnosticProtocol() == DiagnosticProtocol.RENAULTP) {
            result = FlashJobType.ODX_RENAULT;
        } else {
            result = FlashJobType.ODX;
        }
        return result;
    }

    private FlashJobType getFlashJobTypeCaesar(boolean isDoipEcu) {
        if (isDoipEcu) {
            return FlashJobType.CAESAR_DOIP;
        }
        return FlashJobType.CAESAR;

    }
}
