/*
 * Turns the segments of the backend SCN data into the list of varcode domain models to code. Each
 * valid segment is matched to its domain by segment number, and a code string is chosen by coding
 * mode. In Standard mode that string is built from the first target SCN number, tester ID, SCN
 * number position and the name; in SecureVarcoding mode the segment's own code string is used
 * unchanged. Domains that end up with a code string get it, the segment type and an SCN number set
 * on them, and are returned in segment order.
 */
package com.ixtatia.ib.scn.modules.writeCs;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.IScnDataSegment;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

class VCDsToCodePreperator {

    private static final IBProtocol logger = IBProtocol.getLogger(VCDsToCodePreperator.class);
    private final AsamVarcodeDomainsModel varcodeDomains;
    private final IScnData scnData;
    private final List<String> scnNumbers;
    private final String testerId;
    private final int positionSCNNumber;
    private final WriteScnMode scnMode;
    private final String ecuVariant;
    private final String diogenesName;

    VCDsToCodePreperator(AsamVarcodeDomainsModel varcodeDomains, IScnData scnData, String testerId,
                         int positionSCNNumber,
                         WriteScnMode scnMode, String ecuVariant, String diogenesName) {
        this.varcodeDomains = varcodeDomains;
        this.scnData = scnData;
        this.ecuVariant = ecuVariant;
        // The SCN number list is fetched once here, and only its first element is ever used;
        // emptiness is checked where a number is needed, not here.
        this.scnNumbers = scnData.getScnNumberData().getTargetScnNumberFromBackend();
        this.testerId = testerId;
        this.positionSCNNumber = positionSCNNumber;
        this.scnMode = scnMode;
        this.diogenesName = diogenesName;
    }

    /**
     * Can return an empty list when every segment is invalid, disabled for coding or has no code
     * string; the caller decides whether that is an error.
     */
    List<AsamVarcodeDomainModel> prepareVcdsToCode(WriteCsCodingMode csMode)
            throws ScnCodeWriterException {

        List<AsamVarcodeDomainModel> listToCode = new LinkedList<>();

        List<IScnDataSegment> backendSegments = scnData.getSegments();
        for (IScnDataSegment backendSegment : backendSegments) {
            if (!backendSegment.isValid()) {
                logger.warn("Skipping invalid coding segment. Incomplete data: " + backendSegment);
                continue;
            }
            // The segment number selects the domain model from varcodeDomains, and that model is
            // changed in place and returned, not copied.
            int segmentNumber = backendSegment.getSegmentNumber().get();
            AsamVarcodeDomainModel varcodeDomainToCode =
                    varcodeDomains.getVarcodeDomainBySegnum(segmentNumber);
            // Set on each selected domain before the code string is worked out, whether or not the
            // domain ends up in the list.
            varcodeDomainToCode.setEcuVariant(ecuVariant);
            Optional<byte[]> optCsToWrite = calculateCsToWrite(csMode,
                    varcodeDomainToCode, backendSegment);
            if (optCsToWrite.isPresent()) {
                addToList(listToCode, backendSegment, varcodeDomainToCode, optCsToWrite.get());
            }
        }
        return listToCode;
    }

    /**
     * Returns an empty Optional in two cases: Standard mode with SCN coding disabled on the
     * domain, or SecureVarcoding with no code string in the segment; the segment is then dropped.
     */
    private Optional<byte[]> calculateCsToWrite(WriteCsCodingMode csMode,
                                       AsamVarcodeDomainModel varcodeDomainToCode,
                                       IScnDataSegment validSegment) throws ScnCodeWriterException {
        byte[] csToWriteBytes = null;
        switch (csMode) {
            case Standard:
                if (varcodeDomainToCode.isDoScnCodingEnabled()) {
                    csToWriteBytes = calculateStandardCodingCsToWrite(validSegment);
                } else {
                    logger.warn(Title.SCN.getText(), "BlackList VCD is disabled by Author vcd= "
                            + varcodeDomainToCode.getDomainId() + "[" + validSegment.getSegmentNumber() + "]");
                    logger.warn(Title.SCN.getText(), "VCD will not be coded");
                }
                break;
            case SecureVarcoding:
                // An absent code string becomes null here, so Optional.ofNullable below yields
                // empty.
                csToWriteBytes = validSegment.getCodeString().orElse(null);
                break;
            default:
                // Any coding mode other than these two throws rather than returning an empty
                // result.
                throw new IllegalStateException("Applikation Error unknown Coding Mode");
        }
        return Optional.ofNullable(csToWriteBytes);
    }

    private byte[] calculateStandardCodingCsToWrite(IScnDataSegment segment)
            throws ScnCodeWriterException {
        // Throws an unchecked IllegalStateException, not a ScnCodeWriterException, so callers that
        // catch only the checked exception do not catch it.
        if (scnNumbers.isEmpty()) {
            throw new IllegalStateException("Scn number list is empty");
        }
        // Only the first target number is used; for the list ["A", "B"] the code string is built
        // with "A".
        String scnNumber = scnNumbers.get(0);
        byte[] aCsToWrite =
                new CsToWriteStandardCodingBuilder(segment, scnNumber, testerId,
                        positionSCNNumber,
                        diogenesName)
                        .build();
        return aCsToWrite;
    }

    /**
     * Fills the domain with the code string, segment type and SCN number, then appends it. In
     * SINGLE mode it throws if the number list is empty.
     */
    private void addToList(List<AsamVarcodeDomainModel> listToCode, IScnDataSegment segment,
                           AsamVarcodeDomainModel varcodeDomainToCode, byte[] aCsToWrite) {
        varcodeDomainToCode.setCodeStringWriteToEcu(aCsToWrite);
        varcodeDomainToCode.setCodingType(segment.getType());
        // In MULTI mode the SCN number is cleared to null; in every other mode it is the first
        // target number, so ["A", "B"] gives "A".
        if (WriteScnMode.WRITE_SCN_MULTI.equals(scnMode)) {
            varcodeDomainToCode.setScnNumber(null);
            logger.warn("Scn number will not be written in WriteScnMode MULTI");
        } else {
            if (scnNumbers.isEmpty()) {
                throw new IllegalStateException("Scn number list is empty");
            }
            String scnNumber = scnNumbers.get(0);
            varcodeDomainToCode.setScnNumber(scnNumber);
        }
        listToCode.add(varcodeDomainToCode);
    }
}
