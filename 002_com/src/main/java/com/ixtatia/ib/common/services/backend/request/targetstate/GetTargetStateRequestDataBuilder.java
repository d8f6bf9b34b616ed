/*
 * Builds the target-state request from a context that holds the requested ECUs, session and
 * vehicle data, and debug-ini switches. build() fails with a BuilderException when no ECUs are
 * requested. Otherwise the context's initEcus supplies a map from each ECU to its EcuContext, and
 * every map entry becomes one ECU record. Each record combines part numbers and the hardware
 * version from the ECU context, flashware filtered by fingerprint, a calculated flash-always flag,
 * a code-always flag from the debug ini, and current coding built from the ECU's varcode domain
 * models. The records, ids, release id, VIN, SA codes and test flags then go to the context's
 * backend data factory.
 */
package com.ixtatia.ib.common.services.backend.request.targetstate;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.backend.request.impl.TargetStateRequestEcuFlashwareImpl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.SACodeleiste;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.types.SwVersionYwpFormatter;
import com.ixtatia.ib.common.util.FlashAlwaysCalculator;
import com.ixtatia.ib.common.util.FlashAlwaysCalculatorContext;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.updatecalculation.common.preparation.FlashwareFilterByFingerprintBuilder;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

public class GetTargetStateRequestDataBuilder implements IBuilder<BackendRequestData.TargetStateRequestData> {
    private static final IBProtocol logger = IBProtocol.getLogger(GetTargetStateRequestDataBuilder.class);

    /**
     * This is the builder's only instance state, so each build() call reads everything fresh from
     * the context.
     */
    private final GetTargetStateRequestDataBuilderContext context;

    public GetTargetStateRequestDataBuilder(GetTargetStateRequestDataBuilderContext context) {
        this.context = context;
    }


    @Override
    public BackendRequestData.TargetStateRequestData build() throws ControlFlowException, BuilderException{
        // Checked before any logging or ECU initialisation, so an empty request fails fast, and
        // the exception carries the same text that is logged.
        if (context.checkRequestEcusEmpty()) {
            String message = "request ecus =[no Ecus found]";
            logger.info(message);
            throw new BuilderException(message);

        }
        logger.info("Requested ecus: " + context.getDiogenesNames());
        return createGetTargetStateRequestData();
    }

    private BackendRequestData.TargetStateRequestData createGetTargetStateRequestData() throws ControlFlowException {
        // Record order follows the iteration order of whatever map initEcus returns.
        Map<IEcuBl, EcuContext> mapEcu = context.initEcus();

        List<BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuData> ecuList = createEcuData(mapEcu);
        String requestId = context.getRequestId();
        String sessionId = context.getSessionId();
        Date requestCreationTime = new Date();
        String releasedId = context.getReleaseId();
        // Both test flags come from debug-ini settings read through the context.
        boolean isInternalTest = context.isMbosInternalTestViaDebugIni();
        boolean isMbosEcuApplicationIncompleteViaDebugIni = context.isMbosEcuApplicationIncompleteViaDebugIni();
        String vin = context.getVin();

        SACodeleiste codes = context.getCodes();

        BackendRequestData.TargetStateRequestData data=  context.getBackendDataFactory().createGetTargetStateRequestData(ecuList,
                requestId, sessionId, requestCreationTime, releasedId, isInternalTest,
                isMbosEcuApplicationIncompleteViaDebugIni,
                vin, codes);
        return data;
    }

    private List<BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuData> createEcuData(Map<IEcuBl, EcuContext> mapEcu)
            throws ControlFlowException {
        List<BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuData> ecuDataList = Lists.newArrayList();
        for (Map.Entry<IEcuBl, EcuContext> e : mapEcu.entrySet()) {
            IEcuBl ecu = e.getKey();
            EcuContext ecuContext = e.getValue();
            ecuDataList.add(createSingleEcuData(ecuContext, ecu));
        }
        return ecuDataList;
    }

    private BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuData createSingleEcuData(EcuContext ecuContext, IEcuBl ecu)
            throws ControlFlowException {
        String mbSnr = ecuContext.getMbSnr();
        // The ECU context's flashware part numbers are narrowed by the ECU's fingerprint filter
        // before they become request flashware.
        List<BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuFlashware> flashWareList = createFlashWareList(ecuContext.getFwSnrList(), ecu);
        String ecuDiogenesName = ecuContext.getEcuDiogenesName();
        // Calculated per ECU. A calculation failure yields false rather than failing the whole
        // request.
        boolean flashalways = determineFlashAlways(ecu);
        boolean codealways = context.isCodingAlwaysActivatedViaDebugIniFor(ecuDiogenesName);
        String hardwareYwpVersion = ecuContext.getHwYywwppVersion();
        BackendRequestData.TargetStateRequestData.GetTargetStateCurrentEcuCodingData currentCoding =
                createCurrentCoding(ecu);
        return context.getBackendDataFactory().createTargetStateRequestEcuData(mbSnr, flashWareList, ecuDiogenesName,
                flashalways, codealways, hardwareYwpVersion, currentCoding);
    }

    private boolean determineFlashAlways(IEcuBl ecu) throws ControlFlowException {
        // A fresh calculator context and calculator are created for each ECU.
        FlashAlwaysCalculatorContext flashAlwaysCalculatorContext = context.createFlashAlwaysCalculatorContext();
        boolean flashAlways = false;
        try {
            flashAlways = new FlashAlwaysCalculator(flashAlwaysCalculatorContext).calculateFlashAlwaysFlag(ecu);
        } catch (EcuBlServiceException e) {
            logger.error("Flashalways flag could not be calculated", e.getMessage());
        }
        return flashAlways;
    }

    private BackendRequestData.TargetStateRequestData.GetTargetStateCurrentEcuCodingData createCurrentCoding(IEcuBl ecu) {
        // The SCN list is requested without the ECU as an argument. It and the coding hash are
        // read before the segments are built, even if the segments turn out empty.
        final List<String> scnReadFromEcu = context.getScnReadFromEcu();
        final String varCodeDomainsModelEcuHashValueFor = context.getVarCodeDomainsModelEcuHashValueFor(ecu);
        final List<BackendRequestData.TargetStateRequestData.GetTargetStateCurrentEcuSegement> segments = createSegments(ecu);
        // Example: an ECU whose varcode domain model list is empty gets null current coding, so
        // its SCN list and hash are dropped as well.
        if (Check.isNullOrEmpty(segments)) {
            return null;
        }
        // An anonymous value object that returns the three captured values on every call.
        return new BackendRequestData.TargetStateRequestData.GetTargetStateCurrentEcuCodingData() {

            @Override
            public List<BackendRequestData.TargetStateRequestData.GetTargetStateCurrentEcuSegement> getSegments() {
                return segments;
            }

            @Override
            public List<String> getScnReadFromEcu() {
                return scnReadFromEcu;
            }

            @Override
            public String getCodingHashValue() {
                return varCodeDomainsModelEcuHashValueFor;
            }
        };
    }

    private List<BackendRequestData.TargetStateRequestData.GetTargetStateCurrentEcuSegement> createSegments(IEcuBl ecu) {
        // Creates one segment per varcode domain model, in list order.
        List<AsamVarcodeDomainModel> varcodeDomainModelList = context.getActualScnValuePreCodingDataFor(ecu);
        return varcodeDomainModelList.stream()
                .map(vcdm -> createSegment(vcdm))
                .collect(Collectors.toList());
    }

    private BackendRequestData.TargetStateRequestData.GetTargetStateCurrentEcuSegement createSegment(AsamVarcodeDomainModel varcodeDomainModel) {
        return new GetTargetStateCurrentEcuSegment(varcodeDomainModel);
    }

    private List<BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuFlashware> createFlashWareList(EcuContextFlashwareList fwSnrList,
                                                                                                                  IEcuBl ecu) throws ControlFlowException {
        // The fingerprint filter is built from this ECU and applied only to this ECU's flashware
        // list.
        FlashwareFilterByFingerprintBuilder fwFilterByFingerprintBuilder = new FlashwareFilterByFingerprintBuilder(
                ecu);
        EcuContextFlashwareList fwFilteredByFingerprint = fwFilterByFingerprintBuilder
                .build()
                .filter(fwSnrList);
        return fwFilteredByFingerprint.stream()
                .map(x -> createFlashWare(x))
                .collect(Collectors.toList());
    }

    private BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuFlashware createFlashWare(
            IEcuContextFlashware fw) {
        String flashWareId = fw.getFlashWareId();
        // The software id is always sent as null. Only the flashware id and the normalized version
        // carry data.
        String softwareId = null;
        String ywpVersion = determineSwVersionYwp(fw.getSwVersionYwp());
        return new TargetStateRequestEcuFlashwareImpl(flashWareId, softwareId, ywpVersion);
    }

    /**
     * Returns the empty string when no version is present. Otherwise it returns the formatter's
     * normalized form, even when that form is still invalid; an invalid form is only logged as an
     * error.
     */
    private String determineSwVersionYwp(Optional<String> swVersionOpt) {
        String swVersionYwp = "";
        if (swVersionOpt.isPresent()) {
            String swVersion = swVersionOpt.get();
            SwVersionYwpFormatter swVersionYwpFormatter = new SwVersionYwpFormatter(swVersion);
            logger.debug("Normalized " + swVersionYwpFormatter + " with given verbatim version: " + swVersion);
            if (!swVersionYwpFormatter.isValid()) {
                logger.error("Software version from ecu context has invalid format, even after normalization: " + swVersionYwpFormatter);
            }
            swVersionYwp = swVersionYwpFormatter.getNormalizedVersion();
        }
        return swVersionYwp;
    }


    /**
     * Adapts one varcode domain model to a request segment. SID and LID are always null, and only
     * the segment number and hash come from the model.
     */
    private final class GetTargetStateCurrentEcuSegment implements BackendRequestData.TargetStateRequestData.GetTargetStateCurrentEcuSegement {
        private final AsamVarcodeDomainModel varcodeDomainModel;

        private GetTargetStateCurrentEcuSegment(AsamVarcodeDomainModel varcodeDomainModel) {
            this.varcodeDomainModel = varcodeDomainModel;
        }

        @Override
        public String getCodingHashValue() {
            // A missing segment hash yields an empty string plus a warning. Nothing is cached, so
            // the warning repeats on every call.
            String cHashValue = "";
            if (this.varcodeDomainModel.getSegmentHashValue().isPresent()) {
                cHashValue = this.varcodeDomainModel.getSegmentHashValue().get();
            } else {
                logMissingSegmentHashValue(this.varcodeDomainModel);
            }
            return cHashValue;
        }

        @Override
        public String getSid() {
            return null;
        }

        @Override
        public String getLid() {
            return null;
        }

        @Override
        public Integer getSegmentNumber() {
            return this.varcodeDomainModel.getSegmentNumber();
        }

    }

    /**
     * The warning names the domain id, domainNameThesauriert and segment number, so the segment
     * with the missing hash can be identified.
     */
    private void logMissingSegmentHashValue(AsamVarcodeDomainModel varcodeDomainModel) {
        logger.warn("Segment hash value for " + "segment "+"(domainId=" + varcodeDomainModel.getDomainId() + ""
                + ", domainNameThesauriert=" + varcodeDomainModel.getDomainNameThesauriert() + "" + ", segmentNumber="
                + varcodeDomainModel.getSegmentNumber()
                + ") not available");
    }
}
