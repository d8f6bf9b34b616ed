/*
 * Builds a VCDsToCodePreperator for the requested coding mode and asks it for the models to code.
 * Standard mode passes the context's tester id and scn position, while SecureVarcoding passes a
 * null tester id and position -1. Both modes then read the pre-coding data, target scn data, ECU
 * variant and Diogenes name from the context. The write mode given at construction is forwarded
 * unchanged.
 */
package com.ixtatia.ib.scn.modules.writeCs;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Prepares the VCDs, that shall be coded.
 */
public final class ScnCodingVcdPreparator {

    private final ScnCodingVcdPreparatorContext context;
    private final WriteScnMode scnMode;

    public ScnCodingVcdPreparator(ScnCodingVcdPreparatorContext context, WriteScnMode scnMode) {
        this.context = context;
        this.scnMode = scnMode;
    }

    public List<AsamVarcodeDomainModel> prepareVcdsToCode(WriteCsCodingMode csMode) throws
            ControlFlowException
            , ScnCodeWriterException {

        VCDsToCodePreperator preparator = createVcdsToCodePreparator(csMode);
        return preparator.prepareVcdsToCode(csMode);
    }


    private VCDsToCodePreperator createVcdsToCodePreparator(WriteCsCodingMode csMode) throws ControlFlowException,
            ScnCodeWriterException {
        // A null csMode throws NullPointerException at the switch, before the default branch is
        // reached.
        switch (csMode) {
            case Standard:
                return prepareVcdsToCodeStandard();
            case SecureVarcoding:
                return prepareVcdsToCodeSecure();
            default:
                throw new IllegalStateException("Unknown coding mode: " + csMode);
        }
    }

    private VCDsToCodePreperator prepareVcdsToCodeSecure() throws ControlFlowException, ScnCodeWriterException {
        return prepareVcds(null,-1, WriteCsCodingMode.SecureVarcoding);
    }

    private VCDsToCodePreperator prepareVcdsToCodeStandard() throws ControlFlowException, ScnCodeWriterException {
        // The tester id is fetched before the position; if either call throws
        // ControlFlowException, no preparator is built.
        return prepareVcds(context.getTesterId(),context.getPositionScn(), WriteCsCodingMode.Standard);
    }

    private VCDsToCodePreperator prepareVcds(String testerId, int positionScnNumber, WriteCsCodingMode mode)
            throws ControlFlowException, ScnCodeWriterException {
        // These context reads run on every preparation, so each one sees the data current at that
        // moment.
        AsamVarcodeDomainsModel varcodeDomains = context.getActualScnValuePreCodingData();
        IScnData targetScnData = context.getTargetScnDataFromBackend();
        String ecuVariant = context.getEcuVariant();
        String diogenesName = context.getDiogenesName();
        return new VCDsToCodePreperator(varcodeDomains, targetScnData, testerId, positionScnNumber, scnMode, ecuVariant, diogenesName);
    }

}
