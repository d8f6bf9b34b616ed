/*
 * Resolves the segment number of a diagnostic service for a selected ECU variant. It looks up the
 * service's data primitive and proceeds only when its semantic equals VARCODEWRITEDUMP. In that
 * case it reads the "SegmentNumber" entry from the special data groups and parses it as an int.
 * Every failure, whether a lookup error, another semantic, a missing entry or a non-numeric value,
 * becomes an AsamAccessMissingSegmentNumberException.
 */
package com.ixtatia.ib.asam.softing;

import asam.d.MCDDbDataPrimitive;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamAccessMissingSegmentNumberException;
import com.ixtatia.ib.asam.mcd.McdSDGsResolver;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

class AsamSoftingSegmentsResolver {

    private static final IBProtocol logger = IBProtocol.getLogger(AsamSoftingSegmentsResolver.class);

    private static final String VARCODEWRITEDUMP = "VARCODEWRITEDUMP";

    private static final String DUMP = "Dump";

    private static final String SEGMENTNUMBER = "SegmentNumber";

    private static final String message = "No Segment available";

    private final AsamSoftingImpl asamSoftingAccess;

    AsamSoftingSegmentsResolver(AsamSoftingImpl asamSoftingAccess) {
        this.asamSoftingAccess = asamSoftingAccess;
    }

    /**
     * Integer.parseInt accepts "12" and returns 12. Values such as " 12" or "0x0C" throw
     * NumberFormatException, which is rethrown as a missing-segment exception with that cause.
     */
    int getSegmentNumberByServiceId(String serviceId, String variant) throws AsamAccessMissingSegmentNumberException, ControlFlowException {
        String segmentNumber = findSegmentNumberByServiceId(serviceId, variant);
        try {
            int intValue = Integer.parseInt(segmentNumber);
            return intValue;
        } catch (NumberFormatException e) {
            logger.error(e.getMessage(), e);
            throw new AsamAccessMissingSegmentNumberException("No valid type for SegmentNumber found, cannot transform to an int value", e);
        }
    }

    private String findSegmentNumberByServiceId(String serviceId, String selectedEcuVariant)
            throws AsamAccessMissingSegmentNumberException, ControlFlowException {

        try {
            MCDDbDataPrimitive mcdDbDataPrimitive = asamSoftingAccess.getMCDDbDataPrimitiveByIdBySelectedVariant(serviceId, selectedEcuVariant);

            String semantic = mcdDbDataPrimitive.getSemantic();
            // Only affects debug logging for service ids containing "Dump"; the result does not
            // depend on it.
            if (serviceId.contains(DUMP)) {
                logger.debug("FOUND Service with " + DUMP + "= " + semantic);
            }

            // Any other semantic skips the lookup and reaches the throw after the try.
            if (VARCODEWRITEDUMP.equals(semantic)) {
                MCDDbSpecialDataGroups specialDataGroups = mcdDbDataPrimitive.getDbSDGs();
                McdSDGsResolver mcdSDGsResolver = new McdSDGsResolver(specialDataGroups);

                Optional<String> segmentNumber = mcdSDGsResolver.getSDGContentFor(SEGMENTNUMBER);

                if (segmentNumber.isPresent()) {
                    logSegmentInformations(serviceId, mcdDbDataPrimitive, semantic, segmentNumber);

                    return segmentNumber.get();
                }
            }
        } catch (MCDException | AsamAccessException e) {
            // Lookup and access errors keep their cause. The later throw has none, covering a
            // semantic mismatch or an absent SegmentNumber entry.
            logger.warn(e.getMessage());
            throw new AsamAccessMissingSegmentNumberException(message, e);
        }
        throw new AsamAccessMissingSegmentNumberException(message);
    }

    private void logSegmentInformations(String serviceId, MCDDbDataPrimitive mcdDbDataPrimitive, String semantic, Optional<String> segmentNumber)
            throws MCDException {
        // The Optional itself is concatenated, so the log shows its toString form, such as
        // Optional[12], rather than the bare number.
        logger.debug("Service ID= " + serviceId + " / FOUND Services for Semantic= " + semantic + " / Service ShortName= "
                + mcdDbDataPrimitive.getShortName() + " / Service LongName= " + mcdDbDataPrimitive.getLongName() + " / Service SegmentNummer = " + segmentNumber);
    }

}
