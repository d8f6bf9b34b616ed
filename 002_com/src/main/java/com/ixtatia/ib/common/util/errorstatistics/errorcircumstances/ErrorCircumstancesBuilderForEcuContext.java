/*
 * Builds the error circumstances for one ECU from its loaded ECU context: boot mode, fingerprint
 * problems of its flashware and, once communication is ensured, an unknown diagnostic variant.
 * build catches the ASAM, service and context exceptions of buildResult and turns each into one
 * entry via CircumstancesCollectionContext.tacticException, while a ControlFlowException goes to
 * the caller. All service access runs through the context passed in.
 */
package com.ixtatia.ib.common.util.errorstatistics.errorcircumstances;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamEcuVariantInfo;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextHelper;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Sets;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Set;

/**
 * This Builder returns error circumstance Strings for the ecuContext of an ecu.
 *
 * @see CircumstancesCollectionContext#createEcuContextHelper(IEcuBl)
 */
public class ErrorCircumstancesBuilderForEcuContext {

    private static final IBProtocol logger = IBProtocol.getLogger(ErrorCircumstancesBuilderForEcuContext.class);

    private final CircumstancesCollectionContext context;
    private final IEcuBl ecu;

    ErrorCircumstancesBuilderForEcuContext(IEcuBl ecu, CircumstancesCollectionContext context) {
        this.ecu = ecu;
        this.context = context;
    }

    List<String> build() throws ControlFlowException {
        try {
            return buildResult();
        } catch (AsamAccessException | EcuBlServiceException | EcuContextException e) {
            return context.tacticException(e);
        }
    }


    private List<String> buildResult() throws ControlFlowException, AsamAccessException, EcuBlServiceException, EcuContextException {

        ImmutableList.Builder<String> builder = ImmutableList.builder();

        EcuContextHelper ecuContextHelper = context.createEcuContextHelper(ecu);
        // Loaded before communication is ensured, so the boot mode and fingerprint data come from
        // the context read here; an EcuContextException at this point becomes
        // "EcuContextRead=EcuContextException" in build.
        EcuContext ecuContext = ecuContextHelper.loadEcuContextByRefEcuInfoTool();

        collectEcuContextInfos(builder, ecuContext, ecu);

        boolean isCommunicationOk = context.ensureCommuncation();

        // Without communication, the entries gathered so far are dropped and the result is only
        // "EcuCommunication=NOK".
        if (!isCommunicationOk) {
            return context.createNokCommunicationResult();
        }
        AsamEcuVariantInfo activeEcuAndVariantInfo = context.getActiveEcuAndVariantInfo(ecu);


        // A variant that is not OK adds "DiagVar=UNKNOWN" followed by the hex suffix, giving e.g.
        // "DiagVar=UNKNOWN(0000FF)" or just "DiagVar=UNKNOWN".
        if (!activeEcuAndVariantInfo.isVariantOK()) {
            // consider diagVar + dioVar of the ecuContext
            String diagVarHexId = parseDiagVarForUnknownDiagVarMessage(ecuContext);
            builder.add("DiagVar=" + "UNKNOWN" + diagVarHexId);
        }
        return builder.build();
    }

    /**
     * Here the EcuContext parameter named context hides the CircumstancesCollectionContext field,
     * but keyForFingerprintProblems still reaches the field.
     */
    private void collectEcuContextInfos(ImmutableList.Builder<String> builder, EcuContext context, IEcuBl ecu)
            throws ControlFlowException {

        if (context.isInBootmode()) {
            builder.add("BootloaderModus=" + "YES");
        }

        // A TreeSet drops duplicates across flashware and sorts the codes, so flashware with HWSW
        // and CRC problems yields "ValueOfFingerprint=CRC_SIGNATURE_INVALID,HWSW_MISMATCH".
        Set<String> fingeprintProblems = Sets.newTreeSet();

        for (IEcuContextFlashware flashware : context.getFwSnrList()) {


            if (flashware.hasCrcInvalidFingerprint()) {
                fingeprintProblems.add("CRC_SIGNATURE_INVALID");
            }
            if (flashware.hasHwSwMismatch()) {
                fingeprintProblems.add("HWSW_MISMATCH");
            }
            if (flashware.hasSwSwMismatch()) {
                fingeprintProblems.add("SWSW_MISMATCH");
            }
        }
        // No entry is added when the flashware list is empty or when no flashware reports a
        // problem.
        if (!fingeprintProblems.isEmpty()) {
            builder.add(keyForFingerprintProblems(ecu) + "=" + Joiner.on(',').join(fingeprintProblems));
        }

    }

    private String keyForFingerprintProblems(IEcuBl ecu) throws ControlFlowException {
        // Whether fingerprinting is disabled for this ECU in the India data changes only the key,
        // not the listed values.
        boolean fingerprintDisabledByAuthor = context.isFingerprintDisabled(ecu);

        if (fingerprintDisabledByAuthor) {
            return "ValueOfDisabledFingerprint";
        } else {
            return "ValueOfFingerprint";
        }
    }

    /**
     * @return empty or the DioVar as hex id in parentheses
     */
    private String parseDiagVarForUnknownDiagVarMessage(EcuContext context){
        // We are trying to use decimal value from DioVar inside DiagVar
        String diagVar = context.getDiagVar();
        // DioVar is parsed only when DiagVar is non-empty. Its decimal text becomes at least six
        // upper-case hex digits, so "255" gives "(0000FF)" and "-1" gives "(FFFFFFFF)".
        if (!Strings.isNullOrEmpty(diagVar)) {
            try {
                int parsed = Integer.parseInt(context.getDioVar());
                return String.format("(%06X)", parsed);
            } catch (NumberFormatException e) {
                // ignoring
                logger.debug("Ignoring Exception", e);
                // A null or unparsable DioVar leaves the suffix empty.
                return "";
            }
        } else {
            return "";
        }
    }

}
