/*
 * Moves per-ECU SCN data from a GetMScn backend response into each ECU's coding-data container,
 * writing Aqua log items along the way, and checks whether an offline GetMScn response fits the
 * part numbers that were requested. transferMScnResponseToEcus walks the enabled IB-scope ECUs
 * supplied by ScnHelperContext and pairs each ECU with response entries by Diogenes name. For each
 * pair it builds IScnData with MScnDataBuilderLegacy and hands it to
 * storeBackendResponseToDataModel, which logs first and stores second. mscnResponseMatches leaves
 * the part-number check to ScnPartnumberComparator. Apart from its logger, the class holds no
 * state.
 */
package com.ixtatia.ib.scn.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse.EcuResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse.EcuResponse.EcuScnData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse.EcuResponse.EcuScnData.MScnPart;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.ScnRequestType;
import com.ixtatia.ib.scn.datacontainer.mscn.IMScnData;
import com.ixtatia.ib.scn.datacontainer.mscn.IMScnEcuData;
import com.ixtatia.ib.scn.datacontainer.mscn.IMScnPartData;
import com.ixtatia.ib.scn.datacontainer.mscn.MScnDataBuilderLegacy;
import com.ixtatia.ib.scn.manager.EcuCodingDataContainer;
import com.ixtatia.ib.scn.request.GetMScnRequestDataProvider;
import com.ixtatia.ib.scn.request.GetScnOfflineUsecase;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public final class ScnHelper {
    private ScnHelper() {
        /*
         * only static utility methods
         */
    }

    private static final IBProtocol logger = IBProtocol.getLogger(ScnHelper.class);

    /**
     * For each ECU, the inner loop scans every response entry. An ECU with two matching entries
     * therefore has both built and stored in turn, and an ECU with no matching entry is left
     * untouched. ControlFlowException can come from the secure-coding lookup.
     */
    public static void transferMScnResponseToEcus(final GetMScnResponse getMScnResponse,
            final ScnHelperContext scnHelperEcuContext) throws ControlFlowException {
        // For each enabled and in IB scope ECU
        for (IEcuBl ecu : scnHelperEcuContext.getEnabledIbScopeEcus()) {
            String ecuDiogenesName = scnHelperEcuContext.getDiogenesName(ecu);
            // find ECU response from backend by diogenes name
            List<EcuResponse> ecuResponses = getMScnResponse.getEcuResponses();
            for (EcuResponse ecuData : ecuResponses) {
                // The comparison ignores case, so "ECU_A" matches "ecu_a". The builder on the next
                // lines still receives the response's own spelling of the name.
                if (ecuDiogenesName.equalsIgnoreCase(ecuData.getDiogenesName())) {
                    logger.info("Transferring getMScnResponse into " + ecuDiogenesName + " datamodel");
                    boolean isEcuSecureRelevant = scnHelperEcuContext.isEcuSecureCodingRelevant(ecu);
                    // The Aqua items are keyed by this name from the context, not by the
                    // response's spelling of it.
                    String lastKnownDiogenesName = scnHelperEcuContext.getDiogenesName(ecu);
                    EcuCodingDataContainer ecuDataHandlerScn = scnHelperEcuContext.getEcuDataHandlerScn(ecu);
                    // The builder receives the whole response, the secure-coding flag and
                    // SINGLE_ECU. build then selects the entry by the response's name.
                    MScnDataBuilderLegacy scnDataBuilder =
                            new MScnDataBuilderLegacy(getMScnResponse, isEcuSecureRelevant, ScnRequestType.SINGLE_ECU);
                    IScnData scnData = scnDataBuilder.build(ecuData.getDiogenesName());
                    storeBackendResponseToDataModel(lastKnownDiogenesName, ecuDataHandlerScn, scnData,
                            scnHelperEcuContext.getAquaLogger());
                }
            }
        }
    }

    /**
     * Writes the Aqua items before handing scnData to the container, so the log entries are
     * already written when the store runs.
     */
    public static void storeBackendResponseToDataModel(final String diogenesName,
            final EcuCodingDataContainer ecuCodingData, final IScnData scnData, final AquaLoggerInterface aquaLogger) {
        doScnDataAquaLogging(diogenesName, scnData, aquaLogger);
        ecuCodingData.setTargetScnDataFromBackend(scnData);
    }

    /**
     * Writes all items under SCN and SCN_PREPARATION, keyed by diogenesName. The order is name,
     * type identifier, WRONGDATA and then the cvEqual summary.
     */
    private static void doScnDataAquaLogging(final String diogenesName, final IScnData scnData,
            final AquaLoggerInterface aquaLogger) {
        aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_PREPARATION, diogenesName, AquaItems.DIOG_NAME,
                diogenesName);
        aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_PREPARATION, diogenesName, AquaItems.TYPBYTE,
                scnData.getTypeForAquaLogging().getAquaLogIdentifier());
        // On this path WRONGDATA is always logged with the constant "OK".
        aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_PREPARATION, diogenesName, AquaItems.WRONGDATA, "OK");
        determineAndLogCvEqualToAqua(aquaLogger, diogenesName, scnData);
    }

    /**
     * Reduces the per-part cvEqual values, each of which can be true, false or null, to at most
     * one Aqua value. Examples: parts [null, true, false] log FALSE; [null, true] logs TRUE;
     * [null, null] or an empty list log nothing.
     */
    private static void determineAndLogCvEqualToAqua(final AquaLoggerInterface aquaLogger, final String diogenesName,
            final IScnData scnData) {
        IMScnData mScnData = scnData.getMScnData();
        IMScnEcuData ecuData = mScnData.getEcuData();

        List<IMScnPartData> parts = ecuData.getParts();
        // isCvEqual yields a Boolean that may be null. Counting the nulls lets one early return
        // cover both an empty list and a list where every value is null.
        long partsWithCvEqualNull = parts.stream().filter(p -> Objects.isNull(p.isCvEqual())).count();
        if (parts.isEmpty() || parts.size() == partsWithCvEqualNull) {
            // no part or all parts with cvEqual = null => don't log cvEqual = null to Aqua
            return;
        }
        // Nulls are removed first because the lambdas below unbox p.isCvEqual(), and unboxing a
        // null Boolean throws NullPointerException.
        List<IMScnPartData> partsWithCvEqual =
                parts.stream().filter(p -> Objects.nonNull(p.isCvEqual())).collect(Collectors.toList());
        long partsWithCvEqualTrue = partsWithCvEqual.stream().filter(p -> p.isCvEqual()).count();
        boolean partsWithCvEqualFalseFound = partsWithCvEqual.stream().anyMatch(p -> !p.isCvEqual());

        // Logging of cvEqual to Aqua (parts with cvEqual = null are ignored):
        // - If cvEqual = false for at least one Part: log cvEqual = FALSE to Aqua
        // - Otherwise, if cvEqual = true for at least one Part: log cvEqual = TRUE to Aqua

        if (partsWithCvEqualFalseFound) {
            // FALSE is logged if any non-null part is false, whatever the other parts hold.
            aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_PREPARATION, diogenesName, AquaItems.SCN_CVEQUAL,
                    Boolean.FALSE.toString().toUpperCase()); // log exactly "FALSE" in Uppercase
        } else {
            if (partsWithCvEqualTrue > 0) {
                aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_PREPARATION, diogenesName,
                        AquaItems.SCN_CVEQUAL, Boolean.TRUE.toString().toUpperCase());// log exactly "TRUE" in Uppercase
            } // else don't log cvEqual
        }

    }

    /**
     * Takes the first response entry whose Diogenes name equals the use case's name. It collects
     * the part numbers of that entry's new ECU SCN data and asks the comparator whether each one
     * appears among the request's current SW, new SW or HW part numbers. It returns false, after
     * an error log, when no entry has the name.
     */
    public static boolean mscnResponseMatches(final GetScnOfflineUsecase usecaseModel,
            final BackendResponseData.GetMScnResponse mscnResponse) {
        final List<BackendResponseData.GetMScnResponse.EcuResponse> list =
                mscnResponse.getEcuResponses().stream().filter(x -> x.getDiogenesName().equals(
                        usecaseModel.getDiogenesName())).collect(Collectors.toList());
        if (!list.isEmpty()) {
            // When several entries share the name, only the first one is checked.
            BackendResponseData.GetMScnResponse.EcuResponse scnResponseForDiogenesName = list.get(0);

            final GetMScnRequestDataProvider mScnRequestDataProvider =
                    usecaseModel.getRequest().getMScnRequestDataProvider();

            final List<String> currentSwPartNumbers = mScnRequestDataProvider.getCurrentSoftwarePartNumbers();
            final List<String> newSwPartNumbers = mScnRequestDataProvider.getNewSoftwarePartNumbers();
            final String hwPartNumber = mScnRequestDataProvider.getHwPartNumber();

            if (scnResponseForDiogenesName != null) {
                final EcuScnData newEcuScnData = scnResponseForDiogenesName.getNewEcuScnData();
                final List<MScnPart> mScnParts = newEcuScnData.getMScnParts();
                // The list may hold null or empty part numbers. The comparator skips those but
                // returns false for an empty list.
                final List<String> responsePartnumbers =
                        mScnParts.stream().map(MScnPart::getPartNumber).collect(Collectors.toList());
                return ScnPartnumberComparator.allPartnumbersInMscnRequest(responsePartnumbers,
                        currentSwPartNumbers, newSwPartNumbers, hwPartNumber);
            } else {
                logger.error(String.format("Diogenesname %s was not in GetMScn Offline Response: %s",
                        usecaseModel.getDiogenesName(), mscnResponse));
                return false;
            }
        } else {
            // The message embeds the whole response through its string form.
            logger.error(String.format("Diogenesname %s was not in GetMScn Offline Response: %s",
                    usecaseModel.getDiogenesName(), mscnResponse));
            return false;
        }
    }
}
