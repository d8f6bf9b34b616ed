/*
 * Runs a file clean-up for a DAS request. It turns the request's age in days into a timestamp
 * through Age, then lets CleanUpFiles delete files under the start directory, optionally recursing
 * and removing empty folders, and writes the result code into the response. A filename pattern is
 * passed on only when one is given. Any RuntimeException becomes the generic DAS connection error
 * for the CLEANUPFILES use case instead of a result code.
 */
package com.ixtatia.ib.dasinterface.usecases.copymodule;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.common.io.CleanUpFiles;
import com.ixtatia.ib.common.io.CleanUpFilesResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.time.Age;
import com.ixtatia.ib.dasinterface.DasProcessorService;
import com.ixtatia.ib.dasinterface.usecases.DASProcessorUsecase;
import com.ixtatia.ib.dasinterface.usecases.ErrorDasResponseUtil;
import com.ixtatia.ib.dasinterface.usecases.IDASProcessoerUsecase;
import com.google.common.base.Strings;

import java.io.File;

public class CleanUpFilesDasProcessor extends DasProcessorService<CleanUpFilesDasRequest, CleanUpFilesDasResponse> {

    private static final IBProtocol logger = IBProtocol.getLogger(CleanUpFilesDasProcessor.class);

    private static final IDASProcessoerUsecase USECASE = DASProcessorUsecase.CLEANUPFILES;

    @Override
    protected void process(final CleanUpFilesDasRequest request, final CleanUpFilesDasResponse response) {
        try {
            logger.info("CleanUpFiles request = " + request);

            final File startDir = request.getStartDir();
            final long timestamp = Age.fromDeltaInDays(request.getAgeInDays()).getTimestamp();
            final boolean deleteEmptyFolders = request.isDeleteEmptyFolders();
            final boolean recurse = request.isRecurse();
            final String filenamePattern = request.getFilenamePattern();

            final CleanUpFiles cleanUpFiles = new CleanUpFiles();
            CleanUpFilesResult result;

            // Null and empty both select the overload without a pattern, so an empty string never
            // reaches CleanUpFiles as a pattern.
            if (Strings.isNullOrEmpty(filenamePattern)) {
                result = cleanUpFiles.cleanUpFiles(startDir, timestamp, recurse, deleteEmptyFolders);
            } else {
                result = cleanUpFiles.cleanUpFiles(startDir, timestamp, recurse, deleteEmptyFolders, filenamePattern);
            }

            logger.info("CleanUpFiles response = " + response);

            // The response carries CleanUpFilesResult's own int code unchanged.
            response.setResponseCode(result.getCode());
        } catch (final RuntimeException e) {
            log.error("Unhandled Exception in %s", getClass().getName(), e);
            ErrorDasResponseUtil.prepareError(response, IbErrorCodesOthers.DAS_IB_CONN_001, USECASE,
                    e.getMessage(), e);
        }
    }
}
