/*
 * Compares variant-coding domain data in two ways and logs the results: pre-coding against
 * post-coding code strings read from the ECU, and backend target code strings against post-coding
 * ECU reads. compare() hands the pre/post check to the pre-coding model and caches the result in
 * lastCompareResult. It then fills a map, keyed by segment number, of post-coding domains whose
 * ECU code string differs from the backend one. The query and log methods read either the cached
 * result, which getLastCompareResult() computes on first use, or that map, which stays empty until
 * a compare has run. Masked segments are reported with both original and masked strings, and a
 * mask counts as having worked only when the masked read and masked write strings are exactly
 * equal.
 */
package com.ixtatia.ib.asam.varcoding;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.scn.datacontainer.IScnDataSegments;
import com.ixtatia.ib.scn.util.CodingUtil;
import com.ixtatia.ib.scn.util.ScnDataException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class AsamVarcodeDomainsPrePostDiffModel {
    /**
     * Offset handed to logger.logWarnTable for every table built here; logCodeStringInformations
     * passes the same value as a literal 1.
     */
    private static final int TABLE_OFFSET = 1;
    private static final IBProtocol logger = IBProtocol.getLogger(AsamVarcodeDomainsPrePostDiffModel.class);
    private final AsamVarcodeDomainsModel scnValuePreCodingDomainsModel;
    private final AsamVarcodeDomainsModel scnValuePostCodingDomainsModel;
    private final IScnDataSegments targetMScnDataSegmentsFromBackend;
    /**
     * Post-coding domains whose ECU code string differs from the backend target, keyed by segment
     * number. Only compare() adds to it and nothing clears it, so a later domain with the same
     * segment number replaces an earlier one, and entries from an earlier compare() call remain.
     */
    private final HashMap<Integer, AsamVarcodeDomainModel> hashMapBackendTargetScnDataAndReadEcuDifferentVcds;
    /**
     * Null until compare() has stored a result; getLastCompareResult() relies on this null to
     * decide whether to run compare().
     */
    private AsamVarcodeDomainsDiffModel lastCompareResult;
    private final String logTitle;

    private static final String PRE__CODING_TEXT = "Previous coding ecu: ";
    private static final String POST_CODING_TEXT = "Current coding ecu: ";
    private static final String BACKEND_CODING_TEXT = "Backend coding ecu: ";

    /**
     * Row suffixes that tell raw code strings apart from their masked form in the log tables.
     */
    private static final String org_Text = " [original]";
    private static final String maskText = " [masked]";
    /**
     * Each code string placed in a log table is wrapped in these tags by getAsHtmlCode.
     */
    private static final String HTML_CODE_OPEN = "<code>";
    private static final String HTML_CODE_CLOSE = "</code>";


    public AsamVarcodeDomainsPrePostDiffModel(final IScnDataSegments targetMScnDataSegmentsFromBackend,
            final AsamVarcodeDomainsModel currentScnValuePreCodingDomainsModel,
            final AsamVarcodeDomainsModel currentScnValuePostCodingDomainsModel, final String logTitle) {
        this.scnValuePreCodingDomainsModel = currentScnValuePreCodingDomainsModel;
        this.scnValuePostCodingDomainsModel = currentScnValuePostCodingDomainsModel;
        this.targetMScnDataSegmentsFromBackend = targetMScnDataSegmentsFromBackend;
        this.hashMapBackendTargetScnDataAndReadEcuDifferentVcds = new HashMap<>();
        this.logTitle = logTitle;

    }

    /**
     * The cache is cleared first, so if comparePrePost throws it stays null and the next
     * getLastCompareResult() retries. The backend check runs after the cache is set and marks the
     * same returned diff model when it finds a mismatch.
     */
    public AsamVarcodeDomainsDiffModel compare() {
        lastCompareResult = null;
        AsamVarcodeDomainsDiffModel domainsDiffModel = scnValuePreCodingDomainsModel.comparePrePost(scnValuePostCodingDomainsModel, logTitle);
        lastCompareResult = domainsDiffModel;

        calculateBackendEcuVcdDifferences(domainsDiffModel);

        return domainsDiffModel;
    }

    /**
     * Walks the post-coding domains in index order and checks only those with coding enabled. A
     * domain whose read failed with a connection error, or whose backend segment raises
     * ScnDataException, is skipped and never recorded as different.
     */
    private void calculateBackendEcuVcdDifferences(AsamVarcodeDomainsDiffModel domainsDiffModel) {

        // A null post-coding model yields size 0, so nothing is checked and the map stays empty.
        final int size = (scnValuePostCodingDomainsModel != null)? scnValuePostCodingDomainsModel.size():0;
        for (int i = 0; i < size; i++) {
            AsamVarcodeDomainModel actualScnValuePostCodingDomain = scnValuePostCodingDomainsModel.getItemByIndex(i);
            if (actualScnValuePostCodingDomain.isDoScnCodingEnabled()) {
                String domainId = actualScnValuePostCodingDomain.getDomainId();

                boolean isReadFailedDueConnectionError = actualScnValuePostCodingDomain.getReadSegmentResult().isReadFailedConnectionError();
                if(isReadFailedDueConnectionError) {
                    logger.warn(getLogTitle(), "calculation of differences between TBE and ECU VCD with domain id " + domainId
                            + " skipped, because domain could not be read from ECU or was skipped because of ECU connection problems");

                    continue;
                }

                int segmentNumber = actualScnValuePostCodingDomain.getSegmentNumber();
                String compareTargetCodeStringFromBackend = "";
                try {
                    compareTargetCodeStringFromBackend = getSpecifiedScnCodinDataFromTbe(segmentNumber);
                } catch (ScnDataException e) {
                    logger.debug(getLogTitle(), "Ignoring exception.", e);
                    continue;
                }

                String compareActualCodeStringReadFromEcu = "";
                String postCodeStringFromEcu = actualScnValuePostCodingDomain.getCodeStringFromEcuAsString();
                compareActualCodeStringReadFromEcu = postCodeStringFromEcu;

                // Case-insensitive, so backend "0a ff" and ECU "0A FF" match, while any difference
                // in spacing or length counts as a mismatch.
                boolean isEqualScnCsBinary = compareTargetCodeStringFromBackend.
                        equalsIgnoreCase(compareActualCodeStringReadFromEcu);
                // A mismatch both flags the diff model returned by compare() and records the
                // domain for the query and log methods below.
                if (!isEqualScnCsBinary) {
                    domainsDiffModel.setVcdIncorrectWrittenToEcu(true);
                    hashMapBackendTargetScnDataAndReadEcuDifferentVcds.
                            put(segmentNumber, actualScnValuePostCodingDomain);
                }
            }
        }
    }

    /**
     * Looks the segment up in the backend data and renders its optional byte array with
     * CodingUtil.toString; an absent code string is passed on as null, so the result then depends
     * on CodingUtil.
     */
    private String getSpecifiedScnCodinDataFromTbe(final int segmentNumber) throws ScnDataException {
        Optional<byte[]> optCodeString = targetMScnDataSegmentsFromBackend.getSegmentBySegmentNumber(segmentNumber).getCodeString();
        byte[] specifiedCodingDataBySegmentNumber = optCodeString.orElse(null);
        String specifiedCodeStringReadFromScn = CodingUtil.toString(specifiedCodingDataBySegmentNumber);
        return specifiedCodeStringReadFromScn;
    }
    /**
     * True only when the last compare recorded a backend/ECU mismatch for this segment number, so
     * false for every segment before compare() has run.
     */
    public boolean isMscnDataVcdDifferentToEcu(int segmentNumber) {
        if(hashMapBackendTargetScnDataAndReadEcuDifferentVcds.get(segmentNumber) != null){
            return true;
        }
        return false;
    }

    /**
     * Reports whether any segment was recorded by the backend/ECU check; false before compare()
     * has run.
     */
    public boolean hasBackendTargetScnDataAndEcuReadDifferentVcds(){
        if(hashMapBackendTargetScnDataAndReadEcuDifferentVcds.size()> 0){
            return true;
        }else {
            return false;
        }
    }


    /**
     * Logs the masks in use, then a four-row warn table: backend write string original and masked,
     * then post-coding ECU read original and masked.
     */
    private void logOriginalAndModifiedMaskData(ScnCodingData segmentData) {
        String maskedByteCodeStringReadFromEcu = segmentData.getStringMaskedByteCodeStringReadFromEcu();
        String maskedByteCodeStringWriteToEcu = segmentData.getStringMaskedByteCodeStringWriteToEcu();
        String originalReadCsDataFromEcu = segmentData.getStringOriginalReadCsDataFromEcu();
        String originalWriteCsDataToEcu = segmentData.getStringOriginalWriteCsDataToEcu();

        logMaskInfo(segmentData);
        logger.logSeparationShort();

        List<String[]> tableContent = new ArrayList<>();
        tableContent.add(new String[] { BACKEND_CODING_TEXT, getAsHtmlCode(originalWriteCsDataToEcu) ,org_Text });
        tableContent.add(new String[] { BACKEND_CODING_TEXT, getAsHtmlCode(maskedByteCodeStringWriteToEcu) ,maskText });
        tableContent.add(new String[] { POST_CODING_TEXT, getAsHtmlCode(originalReadCsDataFromEcu) ,org_Text });
        tableContent.add(new String[] { POST_CODING_TEXT, getAsHtmlCode(maskedByteCodeStringReadFromEcu) ,maskText });
        logger.logWarnTable(getLogTitle(), tableContent, TABLE_OFFSET);
    }

    /**
     * The ECU length is printed first and the backend length second; scnMessage(10, 12) reads "...
     * ecu [12] and backend codingstring lenght [10] differs".
     */
    private String scnMessage(int csBackendLength, int csEcuLength) {
        StringBuilder message = new StringBuilder();
        message.append("response length of codingstring ecu [").append(csEcuLength);
        message.append("] and backend codingstring lenght [").append(csBackendLength);
        message.append("] differs");
        return message.toString();
    }

    // The read service is expected to be the write service with WRITE replaced by READ,
    // unless the plain domain id is part of both service ids.
    private boolean checkIsReadServiceValide(String domainId, String writeDumpServiceId, String readDumpServiceId) {
        String writeUpperCase = writeDumpServiceId.toUpperCase();
        String readUpperCase = readDumpServiceId.toUpperCase();
        String domainIdUpperCase = domainId.toUpperCase();
        boolean isValid = false;
        // When the domain id itself contains WRITE or READ, finding it in both ids proves nothing,
        // so the service name is derived instead.
        boolean domainIdContainsServicePostFixes = domainIdUpperCase.contains("WRITE")||domainIdUpperCase.contains("READ");
        // This substring test is case-sensitive on the original ids, unlike the upper-cased flag
        // above. Example: domain "CODING1", write "WRITE_CODING1", read "READ_CODING1" gives true
        // because the read id contains the domain id.
        if(!domainIdContainsServicePostFixes && writeDumpServiceId.contains(domainId)) {
            isValid =  readDumpServiceId.contains(domainId);
        } else {
            // Only the first WRITE is replaced. Example: write "Vcd_Write_Dump" becomes
            // "VCD_WRITE_DUMP", then "VCD_READ_DUMP", which is valid only if the upper-cased read
            // id equals it.
            String calcReadService = writeUpperCase.replaceFirst("WRITE", "READ");
            isValid = calcReadService.equals(readUpperCase);
        }
        return isValid;
    }


    /**
     * Returns the recorded post-coding domain, or null when no mismatch was recorded for this
     * segment.
     */
    public AsamVarcodeDomainModel getDifferentVcd(int segmentNumber) {
        AsamVarcodeDomainModel asamVarcodeDomainModel = hashMapBackendTargetScnDataAndReadEcuDifferentVcds.get(segmentNumber);
        return asamVarcodeDomainModel;
    }

    /**
     * On first use this runs compare(), so it also fills the backend mismatch map as a side
     * effect.
     */
    public AsamVarcodeDomainsDiffModel getLastCompareResult() {
        if (null == lastCompareResult) {
            lastCompareResult = compare();
        }
        return lastCompareResult;
    }

    /**
     * Can trigger compare() through getLastCompareResult(); a null different-domains model counts
     * as no differences.
     */
    public boolean hasPreAndPostReadEcuDifferentVcds() {
        AsamVarcodeDomainsDiffModel differentDomainsDiffModel = getLastCompareResult().getDifferentDomainsDiffModel();

        if(null != differentDomainsDiffModel && differentDomainsDiffModel.hasDifferences()){
            return true;
        }else{
            return false;
        }
    }



    /**
     * Reads the pre/post result through getLastCompareResult(), so it may run compare() first;
     * differing domains are numbered from 1 in the order getItems() returns them.
     */
    public void logLastComparedDomainsDifferences(String preText){
        AsamVarcodeDomainsDiffModel differentDomains =
        getLastCompareResult().getDifferentDomainsDiffModel();
        boolean hasDifferences = differentDomains.hasDifferences();
        String header = preText+"- cs comparison check (pre/post cs read from ecu)";
        if(hasDifferences){
            logger.info(getLogTitle(),header+" found different/unequal vcds (size=" + differentDomains.size()+")");
            int i = 0;
            for (AsamVarcodeDomainDiffModel varcodeDomainDiffModel : differentDomains.getItems()) {
                i++;
                logBinaryDiff(varcodeDomainDiffModel, i);
            }
        }else {
            logger.logSeparationShort();
            logger.info(getLogTitle(), header + " found NO different/unequal vcds");
        }
    }

    /**
     * The source domain holds the pre-coding read and the compare domain the post-coding read. The
     * header and mask outcome come from the post domain, but the choice between the masked and
     * plain table follows the pre domain's mask flag.
     */
    private void logBinaryDiff(AsamVarcodeDomainDiffModel varcodeDomainDiffModel, int index) {
        AsamVarcodeDomainModel preCodingDomain = varcodeDomainDiffModel.getSrcDomain();
        AsamVarcodeDomainModel postCodingDomain = varcodeDomainDiffModel.getCompareDomain();

        logger.logSeparationLong();

        String header = "(" + index + ") different vcd: " + preCodingDomain.getDomainId() + " segmentNumber = " + preCodingDomain.getSegmentNumber();
        logModifiedSegmentUsingMaskText(postCodingDomain, header);

        if (preCodingDomain.wasSegmentModifiedUsingMask()) {
            logPrePostMaskedAndOriginalDiffData(preCodingDomain, postCodingDomain);
        } else {
            String preCodingCsFromEcuAsString = preCodingDomain.getCodeStringFromEcuAsString();
            String postCodingCsFromEcuAsString = postCodingDomain.getCodeStringFromEcuAsString();
            List<String[]> tableContent = new ArrayList<>();
            tableContent.add(new String[] { PRE__CODING_TEXT, getAsHtmlCode(preCodingCsFromEcuAsString) });
            tableContent.add(new String[] { POST_CODING_TEXT, getAsHtmlCode(postCodingCsFromEcuAsString) });
            logger.logWarnTable(getLogTitle(),tableContent, TABLE_OFFSET);
        }
    }

    /**
     * Builds a four-row table of original and masked strings for pre and post; the mask list
     * printed before it comes from the pre-coding segment data only.
     */
    private void logPrePostMaskedAndOriginalDiffData(AsamVarcodeDomainModel preCodingDomain, AsamVarcodeDomainModel postCodingDomain) {
        ScnCodingData preCodingSegmentData = preCodingDomain.getMaskedSegmentData();
        ScnCodingData postCodingSegmentData = postCodingDomain.getMaskedSegmentData();
        String originalPreCodingCsFromEcuAsString = preCodingSegmentData.getStringOriginalReadCsDataFromEcu();
        String originalPostCodingCsFromEcuAsString = postCodingSegmentData.getStringOriginalReadCsDataFromEcu();

        String maskedPreCodingCsFromEcuAsString = preCodingSegmentData.getStringMaskedByteCodeStringReadFromEcu();
        String maskedPostCodingCsFromEcuAsString = postCodingSegmentData.getStringMaskedByteCodeStringReadFromEcu();

        List<String[]> tableContent = new ArrayList<>();
        tableContent.add(new String[] { PRE__CODING_TEXT, getAsHtmlCode(originalPreCodingCsFromEcuAsString) ,org_Text });
        tableContent.add(new String[] { PRE__CODING_TEXT, getAsHtmlCode(maskedPreCodingCsFromEcuAsString) ,maskText });
        tableContent.add(new String[] { POST_CODING_TEXT, getAsHtmlCode(originalPostCodingCsFromEcuAsString) ,org_Text });
        tableContent.add(new String[] { POST_CODING_TEXT, getAsHtmlCode(maskedPostCodingCsFromEcuAsString) ,maskText });
        logMaskInfo(preCodingSegmentData);
        logger.logSeparationShort();
        logger.logWarnTable(getLogTitle(), tableContent, TABLE_OFFSET);
    }

    private String getAsHtmlCode(String orgString){
        return HTML_CODE_OPEN+orgString+HTML_CODE_CLOSE;
    }

    /**
     * Goes through the map in HashMap order, not segment order, and reads the backend string again
     * for each segment. Segments whose lookup throws are skipped before index is incremented, so
     * the logged entries stay numbered 1, 2, 3 without gaps.
     */
    public void logLastComparedDifferentDomains(String preText){
        Collection<AsamVarcodeDomainModel> values = hashMapBackendTargetScnDataAndReadEcuDifferentVcds.values();
        int size = values.size();
        String header = preText + "- cs comparison check (cs from TBE/post cs read from ecu)";

        if(size > 0) {
            logger.warn(getLogTitle(),header+" found different vcds (size=" + size + ")");
            int index = 0;
            for (AsamVarcodeDomainModel domainModel : values) {
                int segmentNumber = domainModel.getSegmentNumber();
                String specifiedCodeStringReadFromScn = null;
                try {
                    specifiedCodeStringReadFromScn = getSpecifiedScnCodinDataFromTbe(segmentNumber);
                } catch (ScnDataException e) {
                    logger.debug(getLogTitle(), "Ignoring exception.", e);
                    continue;
                }
                logger.logSeparationLong();
                index++;
                logDifferentVcd(index, domainModel, specifiedCodeStringReadFromScn);
            }
        }else {
        logger.info(getLogTitle(), header + " NO different vcds found");
        }
    }




    /**
     * Each mask is printed through its own toString.
     */
    private void logMaskInfo(ScnCodingData segmentData) {
        logger.logSeparationShort();
        logger.info(getLogTitle(),"MaskInfo: used following cs masks:");
        for(CsCheckMask csCheckMask: segmentData.getMask()){
            logger.info(getLogTitle(),"mask="+csCheckMask);
        }
    }


    /**
     * Logs one mismatched segment in a fixed order: header and mask outcome, then the code string
     * tables, then the read/write service check.
     */
    private void logDifferentVcd(int index, AsamVarcodeDomainModel domainModel,
            String specifiedCodeStringReadFromScn) {
        String domainId = domainModel.getDomainId();
        int segmentNumber = domainModel.getSegmentNumber();
        String header = "(" + index + ") different vcd: "+domainId+" segment= "+segmentNumber;

        logModifiedSegmentUsingMaskText(domainModel, header);
        logCodeStringInformations(domainModel, specifiedCodeStringReadFromScn);
        logServiceInformation(domainModel, specifiedCodeStringReadFromScn);
    }

    /**
     * Both strings are upper-cased, and only space characters are removed before their lengths are
     * compared, so "0A FF" and "0AFF" both count as 4. A masked segment gets the four-row table
     * and returns early; otherwise a plain two-row table follows.
     */
    private void logCodeStringInformations(AsamVarcodeDomainModel domainModel,
            String backendCodeStringReadFromScn) {

        final String backendCsValue = backendCodeStringReadFromScn.toUpperCase();
        final String csEcuReadValue = domainModel.getCodeStringFromEcuAsString().toUpperCase();

        int csBackendLength = removeWhiteSpaces(backendCsValue).length();
        int csEcuLength = removeWhiteSpaces(csEcuReadValue).length();
        boolean isCsLengthValid = csBackendLength == csEcuLength;
        if(!isCsLengthValid){
            logger.error(getLogTitle(),scnMessage(csBackendLength, csEcuLength));
        }

        if(domainModel.wasSegmentModifiedUsingMask()){
            ScnCodingData segmentData = domainModel.getMaskedSegmentData();
            logOriginalAndModifiedMaskData(segmentData);
            return;
        }else if(scnValuePostCodingDomainsModel.hasMaskedSegments()){
            logger.warn(getLogTitle(),"MaskInfo: No matching mask (for segment/EcuVariant) defined ");
        }

        List<String[]> tableContent = new ArrayList<>();
        tableContent.add(new String[] { BACKEND_CODING_TEXT, getAsHtmlCode(backendCsValue) });
        tableContent.add(new String[] { POST_CODING_TEXT, getAsHtmlCode(csEcuReadValue) });
        logger.logWarnTable(getLogTitle(),tableContent, 1);
    }

    private String removeWhiteSpaces(String csDialog) {
        return csDialog.replace(" ", "");
    }


    /**
     * Runs only when both service ids are set. Here the lengths include spaces, so "0A FF" (5)
     * against "0AFF" (4) fails and gives the warnings, even though logCodeStringInformations found
     * the lengths equal.
     */
    private void logServiceInformation(AsamVarcodeDomainModel domainModel,
            String backendCodeStringReadFromScn) {
        String writeDumpServiceId = domainModel.getWriteDumpServiceId();
        String readDumpServiceId = domainModel.getReadDumpServiceId();
        if(writeDumpServiceId != null && readDumpServiceId != null){
            final String csDialog = backendCodeStringReadFromScn.toUpperCase();
            final String csEcu = domainModel.getCodeStringFromEcuAsString().toUpperCase();

            int csDialogLength = csDialog.length();
            int csEcuLength = csEcu.length();
            boolean isCsLengthValid = csDialogLength == csEcuLength;

            String domainId = domainModel.getDomainId();
            logger.info(getLogTitle(),"used Write Service= "+writeDumpServiceId);
            boolean isReadServiceDefinitionValid = checkIsReadServiceValide(domainId, writeDumpServiceId, readDumpServiceId);
            // The read service is logged at info only when both the length check and the name
            // check pass; otherwise it is logged as a warning with hints.
            if(isCsLengthValid && isReadServiceDefinitionValid){
                logger.info(getLogTitle(),"used Read Service= "+readDumpServiceId);
            }else{
                logger.warn(getLogTitle(),"used Read Service= "+readDumpServiceId);
                logger.warn(getLogTitle(),"1) please check your read/write Service definition in india - may be the read service is not the correctly defined");
                logger.warn(getLogTitle(),"see India #SG/Detached_ECU/Asam3d Link/Var-Coding");
                logger.warn(getLogTitle(),"Or 2) please check the backend response codestring defintion - may be it is not correctly defined ");
            }
        }else{
            // Unlike the other messages, this one is logged without the log title.
            logger.debug("No Read/Write Service info available");
        }
    }

    /**
     * The header is always logged as a warning; the mask OK/NOK line follows only for segments
     * modified by a mask.
     */
    private void logModifiedSegmentUsingMaskText(AsamVarcodeDomainModel domainModel, final String message) {
        logger.warn(message);
        boolean segmentModified = domainModel.wasSegmentModifiedUsingMask();
        if (!segmentModified) {
            return;
        }
        ScnCodingData segmentData = domainModel.getMaskedSegmentData();
        logMaskWorkedOrNotForTbeEcuCheck(segmentData);
    }

    /**
     * Returns the field itself, not a copy, so a caller that changes the map changes what
     * isMscnDataVcdDifferentToEcu, getDifferentVcd and the log methods see.
     */
    public Map<Integer, AsamVarcodeDomainModel> getHashMapIncorrectWrittenVcds(){
        return hashMapBackendTargetScnDataAndReadEcuDifferentVcds;
    }
    

    /**
     * Goes through the post-coding masked segments in the order of that map. The pre-coding map
     * must hold an entry for each of those segment numbers, because its data is used without a
     * null check. The segment line and the masked backend/post lines are raised to warnings when
     * the masked strings do not match.
     */
    public void logAllMaskedVarcodeDomainInfos() {
        if(scnValuePostCodingDomainsModel.hasMaskedSegments()){
            logger.info("log all masked VCDs/Segments Info");
            LinkedHashMap<Integer, ScnCodingData> preMaskedMapVarcodeDomainsBySegNum = scnValuePreCodingDomainsModel.getMaskedMapVarcodeDomainsBySegNum();
            Map<Integer, ScnCodingData> postMaskedMapVarcodeDomainsBySegNum = scnValuePostCodingDomainsModel.getMaskedMapVarcodeDomainsBySegNum();
            for(Map.Entry<Integer, ScnCodingData> entry: postMaskedMapVarcodeDomainsBySegNum.entrySet()){
                int segNo = entry.getKey();
                ScnCodingData preScnCodingData = preMaskedMapVarcodeDomainsBySegNum.get(segNo);
                ScnCodingData postScnCodingData = entry.getValue();
                boolean hasCheckError = hasCheckError(postScnCodingData);
                logger.logSeparationLong();
                logSegmentInfo(segNo, hasCheckError);
                logMaskInfo(postScnCodingData);
                logMaskWorkedOrNotForTbeEcuCheck(postScnCodingData);
                logger.logSeparationShort();
                logger.info(getLogTitle(),"original pre/post read ecu values");
                logger.info(getLogTitle(),"Previous coding ecu: "+preScnCodingData.getStringOriginalReadCsDataFromEcu()+org_Text);
                logger.info(getLogTitle(),"Current coding ecu: "+postScnCodingData.getStringOriginalReadCsDataFromEcu()+org_Text);

                logger.logSeparationShort();
                logger.info(getLogTitle(),"masked pre/post read ecu values");
                logger.info(getLogTitle(),"Previous coding ecu: "+preScnCodingData.getStringMaskedByteCodeStringReadFromEcu()+maskText);
                String maskedPostCodingText="Current coding ecu: "+postScnCodingData.getStringMaskedByteCodeStringReadFromEcu()+maskText;
                logger.info(getLogTitle(),maskedPostCodingText);

                logger.logSeparationShort();
                logger.info(getLogTitle(),"masked check tbe/post read ecu");
                logger.info(getLogTitle(),"Backend coding ecu: "+postScnCodingData.getStringOriginalWriteCsDataToEcu()+org_Text);
                String maskedTbeCodingText="Backend coding ecu: "+postScnCodingData.getStringMaskedByteCodeStringWriteToEcu()+maskText;
                if(hasCheckError){
                    logger.warn(getLogTitle(),maskedTbeCodingText);
                    logger.warn(getLogTitle(),maskedPostCodingText);
                }else {
                    logger.info(getLogTitle(),maskedTbeCodingText);
                    logger.info(getLogTitle(),maskedPostCodingText);
                }
            }
        }else{
            logger.info("no masked VCDs/Segments Info available");
        }
    }


    private void logSegmentInfo(int segNo, boolean hasCheckError) {
        String segmentText = "Segment segNr="+segNo;
        if(hasCheckError){
            logger.warn(getLogTitle(),segmentText);
        }else {
            logger.info(getLogTitle(),segmentText);
        }
    }

    /**
     * Logs NOK as a warning when the masked read and write strings differ, and OK at info when
     * they match.
     */
    private void logMaskWorkedOrNotForTbeEcuCheck(ScnCodingData segmentData) {
        boolean hasCheckError = hasCheckError(segmentData);
        if(hasCheckError){
            logger.warn("NOK [domain/segment was modified using the defined mask(s), but mask(s) did not help!]");
        }else {
            logger.info("OK [domain/segment was modified using the defined mask(s), mask(s) did help!]");
        }
    }

    /**
     * Exact, case-sensitive equality, unlike the case-insensitive backend check in
     * calculateBackendEcuVcdDifferences, so masked "0a" against "0A" counts as an error here.
     */
    private boolean hasCheckError(ScnCodingData segmentData) {
        boolean isNotEqualMaskedEcuValues = !segmentData.getStringMaskedByteCodeStringReadFromEcu().equals(
                segmentData.getStringMaskedByteCodeStringWriteToEcu());
        return isNotEqualMaskedEcuValues;
    }

    private String getLogTitle() {
        return logTitle;
    }
}
