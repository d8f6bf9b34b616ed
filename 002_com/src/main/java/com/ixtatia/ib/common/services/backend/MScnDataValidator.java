/*
 * Validates SCN data from the ASCC backend and fails with error E0031 under the GET_MSCN use case.
 * doChecks runs three checks in order and stops at the first failure. First, segments written by
 * SID and LID must carry both a SID and a DID. Second, no segment number may appear on more than
 * one valid segment. Third, the SCN number data must hold a target list and, for single-ECU
 * requests, either a group SCN or a VeDoc list. The request type given to the constructor affects
 * only the last check.
 */
package com.ixtatia.ib.common.services.backend;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilderByDef;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.IScnDataSegment;
import com.ixtatia.ib.scn.datacontainer.IScnNumberData;
import com.ixtatia.ib.scn.datacontainer.ScnRequestType;
import com.ixtatia.ib.scn.datacontainer.ScnWriteMethod;
import com.ixtatia.ib.scn.util.CodingUtil;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class MScnDataValidator {

    private static final IBProtocol logger = IBProtocol.getLogger(MScnDataValidator.class);

    private final IScnData scnData;
    /**
     * Decides whether the VeDoc check in checkScnNumberData applies.
     */
    private final ScnRequestType requestType;


    public MScnDataValidator(final IScnData scnData, final ScnRequestType requestType) {
        this.scnData = scnData;
        this.requestType = requestType;
    }


    /**
     * Checks a and b return only a boolean, so their exceptions carry no extra info. Check c
     * throws by itself with a message naming the empty list.
     */
    public void doChecks() throws IbBackendException {
        // a) check if for type mbosSegments, sid and did is filled or not
        if (!checkTypeByteCompatibility()) {
            throw IbBackendExceptionBuilder.byDefinition(Usecase.GET_MSCN, BackendErrorCodeDefinition.E0031).build();
        }
        // b) check if for segmentnumber the data segment is unique or not
        if (checkForSegmentnumberWithDifferentSegmentdata()) {
            throw IbBackendExceptionBuilder.byDefinition(Usecase.GET_MSCN, BackendErrorCodeDefinition.E0031).build();
        }
        // c) check if the scn number data is valid or not
        checkScnNumberData();
    }

    private boolean checkTypeByteCompatibility() {
        for (final IScnDataSegment segment : scnData.getSegments()) {
            // Only segments with the SID_LID write method are checked; segments of other types
            // pass regardless of SID or DID. The first failing segment ends the loop with false.
            if ((segment.getType() == ScnWriteMethod.SCN_WRITE_BY_SID_LID)
                && (!segment.getSid().isPresent() || !segment.getDid().isPresent())) {
                logger.error("Incompatibility found in ASCC response data. Segment number: "
                    + segment.getSegmentNumber() + " / SCN write method (TypeByte): "
                    + segment.getType().getAquaLogIdentifier() + " / SID: "
                    + segment.getSid().orElse("missing") + " / DID: " + segment.getLid().orElse("missing"));
                return false;
            }
        }
        return true;
    }

    private boolean checkForSegmentnumberWithDifferentSegmentdata() {
        final Map<Integer, List<IScnDataSegment>> numberSegmentMap = Maps.newHashMap();
        for (final IScnDataSegment segment : scnData.getSegments()) {
            // Invalid segments are skipped, so they never count as duplicates.
            if (!segment.isValid()) {
                logger.warn("Skipping invalid coding segment. Incomplete data: " + segment);
                continue;
            }
            final Integer segmentNumber = segment.getSegmentNumber().get();
            // Groups segments by number; for example, segments numbered 1, 2, 1 give {1=[first,
            // third], 2=[second]}.
            if (numberSegmentMap.containsKey(segmentNumber)) {
                numberSegmentMap.get(segmentNumber).add(segment);
            }
            else {
                final List<IScnDataSegment> segmentList = Lists.newArrayList();
                segmentList.add(segment);

                numberSegmentMap.put(segmentNumber, segmentList);
            }
        }

        final Collection<List<IScnDataSegment>> values = numberSegmentMap.values();
        final Iterator<List<IScnDataSegment>> iter = values.iterator();
        List<IScnDataSegment> dataSegmentList = null;
        int segmentnumber = 0;
        while (iter.hasNext()) {
            dataSegmentList = iter.next();
            // Any group with two or more entries fails, and the segment data itself is not
            // compared. If several groups qualify, which one gets logged depends on HashMap order.
            if (dataSegmentList.size() > 1 && dataSegmentList.get(0).getSegmentNumber().isPresent()) {
                segmentnumber = dataSegmentList.get(0).getSegmentNumber().get();
                logger.error("Segment list for segmentnumber " + segmentnumber
                    + " has more than one entry with different data:");
                logDataSegmentList(dataSegmentList);
                return true;
            }
        }
        return false;
    }

    private void checkScnNumberData() throws IbBackendException {
        final IScnNumberData scnNumberData = scnData.getScnNumberData();
        // An empty target list fails for every request type.
        if (scnNumberData.getTargetScnNumberFromBackend().isEmpty()) {
            final IbBackendExceptionBuilderByDef builderByDefinition = IbBackendExceptionBuilder.byDefinition(Usecase.GET_MSCN, BackendErrorCodeDefinition.E0031);
            builderByDefinition.withAdditionalInfo("Scn list to write to ecu is empty");
            throw builderByDefinition.build();
        }
        // Check VeDoc is only necessary for single ECU requests
        if (ScnRequestType.SINGLE_ECU == requestType) {
            // For SINGLE_ECU, a present group SCN is enough even when the VeDoc list is empty. The
            // check fails only when both are missing.
            if (!scnNumberData.getGroupScn().isPresent() && scnNumberData.getScnVedoc().isEmpty()) {
                final IbBackendExceptionBuilderByDef builderByDefinition = IbBackendExceptionBuilder.byDefinition(Usecase.GET_MSCN, BackendErrorCodeDefinition.E0031);
                builderByDefinition.withAdditionalInfo("Vedoc scn list is empty");
                throw builderByDefinition.build();
            }
        }
        else {
            // For any other request type the VeDoc check is skipped, and this line is written
            // without looking at the list.
            logger.info("Vedoc scn list is empty, which is ok for scnRequestType=" + requestType.name());
        }
    }


    private void logDataSegmentList(final List<IScnDataSegment> dataSegmentList) {
        IScnDataSegment dataSegment = null;
        final int size = dataSegmentList.size();
        for (int i = 0; i < size; i++) {
            dataSegment = dataSegmentList.get(i);

            // The code string is shown in upper case, and an absent SID or LID appears as null.
            logger.info("SegmentData {segmentNumber=" + dataSegment.getSegmentNumber() + ", type="
                + dataSegment.getType() + ", sid=" + dataSegment.getSid().orElse(null) + ", lid="
                + dataSegment.getLid().orElse(null) + ", codeString="
                + CodingUtil.toString(dataSegment.getCodeString().orElse(null)).toUpperCase() + "}");
        }
    }
}
