/*
 * Builds the list of variant coding domains to write to an ECU for a given coding mode. Both paths
 * take the latest pre-coding domains and the backend target SCN data from the ECU's
 * IsCodingDataEcu. They pass these, together with the target SCN numbers, to a
 * VCDsToCodePreperator, which builds the list. The paths differ only in tester id and SCN
 * position: Standard takes them from the ECU context, while SecureVarcoding passes null and -1.
 * The class offers only static methods and cannot be instantiated.
 */
package com.ixtatia.ib.scn.modules.writeCs;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.manager.IsCodingDataEcu;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public final class ScnCodingVcdPreperator {
 
    private ScnCodingVcdPreperator() {
        //stateless
    }
    
    public static List<AsamVarcodeDomainModel> prepareVcdsToCode(WriteCsCodingMode csMode,
            WriteCsEcuContext ecuContext, WriteScnMode scnMode) throws ControlFlowException, ScnCodeWriterException {
        
        List<AsamVarcodeDomainModel> varcodeDomainsToCode;
        // A mode other than the two handled cases ends in an IllegalStateException, and a null
        // mode throws NullPointerException at the switch.
        switch (csMode) {
        case Standard:
            varcodeDomainsToCode = prepareStandardVcdsToCode(ecuContext, scnMode);
            break;
        case SecureVarcoding:
            varcodeDomainsToCode = prepareSecureVarcodingVcdsToCode(ecuContext, scnMode);
            break;
        default:
            throw new IllegalStateException("Applikation Error unknown Coding Mode");
        }
        return varcodeDomainsToCode;
    }
    
    private static List<AsamVarcodeDomainModel> prepareSecureVarcodingVcdsToCode(WriteCsEcuContext ecuContext,
            WriteScnMode scnMode) throws ScnCodeWriterException {
        
        IsCodingDataEcu ecuCodingData = ecuContext.getIsCodingDataEcu();
        // The pre-coding getter throws if no value was recorded, and Optional.get throws
        // NoSuchElementException if no target data is set. Both must therefore be filled before
        // coding.
        AsamVarcodeDomainsModel varcodeDomains =  ecuCodingData.getActualScnValuePreCodingData();
        IScnData targetScnDataFromBackend = ecuCodingData.getTargetScnDataFromBackend().get();
        List<String> scnNumbers = targetScnDataFromBackend.getScnNumberData().getTargetScnNumberFromBackend();
        // Secure varcoding has no tester id or SCN position to give, so null and -1 are passed to
        // VCDsToCodePreperator in their place.
        String undefinedTesterId = null;
        int undefinedPositionSCNNumber = -1;
        VCDsToCodePreperator vCDsToCodePreperator = new VCDsToCodePreperator(
                varcodeDomains, 
                targetScnDataFromBackend, 
                scnNumbers, 
                undefinedTesterId, 
                undefinedPositionSCNNumber, 
                scnMode);
        return vCDsToCodePreperator.prepareVcdsToCode(WriteCsCodingMode.SecureVarcoding);
    }

    private static List<AsamVarcodeDomainModel> prepareStandardVcdsToCode(WriteCsEcuContext ecuContext, WriteScnMode scnMode) throws ControlFlowException, ScnCodeWriterException {
        IsCodingDataEcu ecuCodingData = ecuContext.getIsCodingDataEcu();
        AsamVarcodeDomainsModel varcodeDomains =  ecuCodingData.getActualScnValuePreCodingData();
        IScnData targetScnDataFromBackend = ecuCodingData.getTargetScnDataFromBackend().get();
        List<String> scnNumbers = targetScnDataFromBackend.getScnNumberData().getTargetScnNumberFromBackend();
        // Only the Standard path reads the tester id and the SCN position from the ECU context.
        String testerId = ecuContext.getTesterId();
        int positionSCNNumber = ecuContext.getPositionScn();
        VCDsToCodePreperator vCDsToCodePreperator = new VCDsToCodePreperator(
                varcodeDomains, 
                targetScnDataFromBackend, 
                scnNumbers, 
                testerId, 
                positionSCNNumber, 
                scnMode);
        return vCDsToCodePreperator.prepareVcdsToCode(WriteCsCodingMode.Standard);
    }
}
