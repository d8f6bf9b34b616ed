/*
 * Handles a CleanFbv request in four steps: it derives a cutoff timestamp from the request's
 * default age through Age, reads the FBV path from the global settings, works out how many bytes
 * exceed the requested size limit, and passes all of this to CleanFBV. The outcome, including the
 * two handled failures, becomes a CleanFbvResult, and that result's int code is the response code.
 * Any RuntimeException instead fills the response with the generic DAS connection error for the
 * CLEANFBV use case.
 */
package com.ixtatia.ib.dasinterface.usecases.copymodule;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.GlobalSystemSettings;
import com.ixtatia.ib.common.time.Age;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.dasinterface.DasProcessorService;
import com.ixtatia.ib.dasinterface.usecases.DASProcessorUsecase;
import com.ixtatia.ib.dasinterface.usecases.ErrorDasResponseUtil;
import com.ixtatia.ib.dasinterface.usecases.IDASProcessoerUsecase;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CleanFbvResult;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.DiskspaceCalculator;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.clean.CleanFBV;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.utils.SISizes;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;

/**
 * DAS Server Implementation that processes CleanFbv Calls. Implementation must be in sync with
 * CleanFbvResult which contains the mapping of result to int values.
 */
public class CleanFbvDasProcessor extends DasProcessorService<CleanFbvDasRequest, CleanFbvDasResponse> {

    /**
     * Decimal multiplier, so megabytes become bytes as value * 1000 * 1000, not 1024 * 1024.
     */
    private static final long KILO = 1000L;

    private static final IDASProcessoerUsecase USECASE = DASProcessorUsecase.CLEANFBV;

    private static final IBProtocol logger = IBProtocol.getLogger(CleanFbvDasProcessor.class);

    @Override
    protected void process(final CleanFbvDasRequest request, final CleanFbvDasResponse response) {
        try {
            logger.info("CleanFbv request = " + request);

            final long defaultTimestamp = Age.fromDeltaInDays(request.getDefaultAgeInDays()).getTimestamp();

            final CleanFBV cleanFbv = new CleanFBV();
            CleanFbvResult result;
            try {
                // On a blank path, determineFbvPath has already set COULD_NOT_DETERMINE_FBVPATH on
                // the response. The early return keeps that code and skips the assignment after
                // the catch blocks.
                final String fbvPath = determineFbvPath(response);
                if (StringUtils.isBlank(fbvPath)) {
                    return;
                }

                final File fbv = new File(fbvPath);
                final long spaceToCleanUp = getSizeToClean(fbv, request.getMaxFbvSizeInMegabyte());
                // result is assigned on every path that reaches setResponseCode: here on success,
                // or in one of the two catch blocks below.
                result = cleanFbv.cleanFbv(defaultTimestamp, spaceToCleanUp, fbv);
            } catch (final CopyModuleException e) {
                // A CopyModuleException from computing or cleaning the space is reported as
                // COULD_NOT_DELETE_ALL_FILES.
                logger.error("DAS could not call CleanFbv successfully.", e);
                result = CleanFbvResult.COULD_NOT_DELETE_ALL_FILES;
            } catch (final MissingConfigurationDataException e) {
                logger.error("DAS could not determine fbv path.", e);
                result = CleanFbvResult.COULD_NOT_DETERMINE_FBVPATH;
            }
            response.setResponseCode(result.getCode());

            logger.info("CleanFbv response = " + response);
        } catch (final RuntimeException e) {
            // Catches only what the inner handlers let through and reports it as DAS_IB_CONN_001
            // instead of a CleanFbvResult code.
            log.error("Unhandled Exception in %s", getClass().getName(), e);
            ErrorDasResponseUtil.prepareError(response, IbErrorCodesOthers.DAS_IB_CONN_001, USECASE,
                    e.getMessage(), e);
        }
    }

    /**
     * Converts the megabyte limit to bytes and asks DiskspaceCalculator how far the FBV's current
     * size, taken with FileUtils.sizeOf, exceeds it. For example, a limit of 500 gives 500,000,000
     * bytes. The product is a long, so limits above roughly 9.2 trillion megabytes overflow.
     */
    private long getSizeToClean(final File fbv, final long maxFbvSizeInMegabyte) {
        final long maxDiskUsage = maxFbvSizeInMegabyte * KILO * KILO;

        final DiskspaceCalculator calc = new DiskspaceCalculator(1073741824L, maxDiskUsage);
        final long sizeToClean = calc.getExcessSpace(FileUtils.sizeOf(fbv));
        logger.info(String.format("%s must be deleted to meet the maxDiskUsage/maxFbvSize (%s) criteria.",
                SISizes.format(sizeToClean), SISizes.format(maxDiskUsage)));
        return sizeToClean;
    }

    /**
     * Reads the FBV path from the GlobalSystemSettings singleton. A blank value is logged and
     * COULD_NOT_DETERMINE_FBVPATH is set here, but the blank string is still returned and process
     * decides to stop.
     */
    private String determineFbvPath(final CleanFbvDasResponse response) throws MissingConfigurationDataException {
        final String fbvPath = GlobalSystemSettings.INSTANCE.getIbFbvPath();
        if (StringUtils.isBlank(fbvPath)) {
            logger.error("Got a blank string from GlobalSystemSettings instead of the FBV path.");
            response.setResponseCode(CleanFbvResult.COULD_NOT_DETERMINE_FBVPATH.getCode());
        }
        return fbvPath;
    }

}
