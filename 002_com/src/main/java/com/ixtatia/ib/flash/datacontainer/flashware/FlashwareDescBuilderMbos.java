/*
 * Builds a flashware description by pulling the first standalone 10-digit part number, with an
 * optional 3-digit ZGS and 6-digit part, out of a key and looking the main part up among
 * target-state ECU applications given at construction. A hit yields link type MBOS with the
 * application's flash key as search key. No part number, an empty list or no hit yields a
 * description holding only the origin key.
 */
package com.ixtatia.ib.flash.datacontainer.flashware;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.time.StringTracker;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationFlashwareMeta;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class to search for a valid FlashwareDescriptioin based on origin key from IFlashLink (e.g. flashware's path, flashfile's filename).
 *
 */
public class FlashwareDescBuilderMbos implements FlashWareDescBuilder {

    /**
     * Group indexes refer to PARTNUMBER_PATTERN: group 1 is the main part, 3 the ZGS, 5 the
     * 6-digit part; groups 2 and 4 include leading underscores.
     */
    private static final int GROUP_YWP_PART = 5;
    private static final int GROUP_ZGS_PART = 3;

    private static final IBProtocol logger = IBProtocol.getLogger(FlashwareDescBuilderMbos.class);

    /**
     * The lazy prefix takes the earliest 10-digit run not bordered by other digits; e.g.
     * "fw_1234567890_001_123456.bin" gives 1234567890, 001 and 123456, while an 11-digit run never
     * serves as the main part.
     */
    private static final String PARTNUMBER_PATTERN = ".*?(?<!\\d)(\\d{10})(_(\\d{3})(_(\\d{6}))?)?(?!\\d).*$";

    private final List<TargetStateEcuApplication> ecuApplicationFlashwares;

    public FlashwareDescBuilderMbos(List<TargetStateEcuApplication> ecuApplicationFlashwares) {
        this.ecuApplicationFlashwares = ecuApplicationFlashwares;
    }

    /** {@inheritDoc} */
    @Override
    public FlashWareDescription buildStrict(final String partnumberWithZgs) {
        // Strict and lenient builds behave identically here.
        return build(partnumberWithZgs);
    }

    /** {@inheritDoc} */
    @Override
    public FlashWareDescription build(final String originBaseKey) {
        logger.trace("Build FlashwareDescription based on: " + originBaseKey);
        FlashWareDescription fwDescription;
        Matcher matcher = Pattern.compile(PARTNUMBER_PATTERN).matcher(originBaseKey);
        if (matcher.matches()) {
            String swPnrMainPart = matcher.group(1);
            String swPnrZgs = matcher.group(GROUP_ZGS_PART);
            String swPnrYwp = matcher.group(GROUP_YWP_PART);
            fwDescription = buildWithPartnumbers(originBaseKey, swPnrMainPart, swPnrZgs, swPnrYwp);
        } else {
            fwDescription = createUndefinedFlashWareDescription(originBaseKey);
        }
        // Logs at debug only for descriptions with a target part number that
        // StringTracker.isStringFresh accepts for a 3-minute window; all others go to trace.
        if (fwDescription.getTargetPartNumber() != null && StringTracker.isStringFresh(fwDescription.toString(), 3L, TimeUnit.MINUTES)) {
            logger.debug("Returning FlashWareDescription: " + fwDescription);
        } else {
            logger.trace("Returning FlashWareDescription: " + fwDescription);
        }
        return fwDescription;
    }

    private FlashWareDescription buildWithPartnumbers(String originBaseKey, String partnumber, String zgs, String ywp) {

        String completePartnumber = buildCompletePartnumber(partnumber, zgs, ywp);
        logger.trace("BuildWithPartnumbers - perfect match PARTNUMBER AND ZGS matches: " + completePartnumber);
        // Checked first so an empty list yields the undefined description with its own log
        // message.
        if (ecuApplicationFlashwares.isEmpty()) {
            logger.debug("NO TargetStateEcuApplicationSoftware available for partNumber " + completePartnumber);
            return createUndefinedFlashWareDescription(originBaseKey);
        }

        // Only the 10-digit main part is compared; the ZGS and the 6-digit part play no role in
        // the lookup.
        TargetStateEcuApplication tsEcuFlashware = getFlashwareWithMatchingSwPartnr(partnumber);
        if (tsEcuFlashware == null) {
            logger.debug("Found NO matching TargetStateEcuApplicationSoftware for partNumber " + completePartnumber);
            return createUndefinedFlashWareDescription(originBaseKey);
        }
        logger.trace("Found matching TargetStateEcuApplicationSoftware: " + tsEcuFlashware);
        // getFlashwareWithMatchingSwPartnr only returns applications whose metadata is present, so
        // this get() has a value.
        TargetStateEcuApplicationFlashwareMeta tsEcuFlashwareMeta = tsEcuFlashware.getFlashwareMeta().get();
        // The target part number keeps main part and ZGS but drops the 6-digit part, e.g.
        // 1234567890_001 for the pattern example.
        return new FlashWareDescription.Builder(originBaseKey)
                .searchFlashSessionKey(tsEcuFlashwareMeta.getFlashKey())
                .flashLinkType(FlashLinkType.MBOS)
                .targetZgs(zgs)
                .targetPartNumber(buildSoftwarePartnumberWithReducedMetadata(partnumber, zgs))
                .build();
    }

    private SoftwarePartnumber buildSoftwarePartnumberWithReducedMetadata(String partnumber, String zgs) {

        return new SoftwarePartnumber(buildCompletePartnumber(partnumber, zgs, null));
    }

    /**
     * Appends the ZGS only when present and the 6-digit part only after a ZGS, e.g. (1234567890,
     * null, 123456) gives 1234567890.
     */
    private String buildCompletePartnumber(String partnumber, String zgs, String ywp) {
        String complete = partnumber;
        if (zgs != null) {
            complete += "_" + zgs;
            if (ywp != null) {
                complete += "_" + ywp;
            }
        }
        return complete;
    }

    private TargetStateEcuApplication getFlashwareWithMatchingSwPartnr(String swPnr) {
        // Returns the first application in list order whose metadata is present and whose software
        // part number equals the main part, or null.
        TargetStateEcuApplication findFirst = ecuApplicationFlashwares
                .stream()
                .filter(x -> x.getFlashwareMeta().isPresent())
                .filter(x -> swPnr.equals(x.getFlashwareMeta().get().getSoftwarePartNumber())).findFirst()
                .orElse(null);
        return findFirst;
    }


    private FlashWareDescription createUndefinedFlashWareDescription(String originBaseKey) {
        return new FlashWareDescription.Builder(originBaseKey).build();
    }
}
