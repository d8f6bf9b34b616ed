/*
 * Static helpers that map a control tree result to an error source category and a flash check
 * exception to a process step; the class cannot be instantiated.
 */
package com.ixtatia.ib.common.util.errorstatistics;

import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.modules.FlashCheckException;
import com.ixtatia.ib.india.aqualogger.constants.AquaErrorStatisticsProcessStep;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;

final class ErrorStatisticsUtil {

    private ErrorStatisticsUtil() {

    }

    /**
     * Only FAIL_REASON_USER_ABORT_SUPPRESS_ERRORVIEW counts as USER; a null result or any other
     * result type gives OTHER.
     */
    static ErrorSourceCategory getErrorSourceByCallbackResult(final ControlTreeResult ctResult) {
        return ctResult != null
                && ctResult.getResultType() == ControlTreeResultType.FAIL_REASON_USER_ABORT_SUPPRESS_ERRORVIEW
                        ? ErrorSourceCategory.USER
                        : ErrorSourceCategory.OTHER;
    }

    /**
     * COMPARISON_FAILED maps to the firmware comparison step; any other overwrite result type,
     * null included, maps to the read context step.
     */
    static AquaErrorStatisticsProcessStep getStepForFlashCheckException(
            final FlashCheckException flashCheckException) {
        AquaErrorStatisticsProcessStep step;

        final FlashResult resultType = flashCheckException.getOverwriteResultType();
        if(resultType == FlashResult.COMPARISON_FAILED) {
            step = AquaErrorStatisticsProcessStep.POST_FLASH_CHECK_FW_COMPARISON;
        } else {
            step = AquaErrorStatisticsProcessStep.POST_FLASH_CHECK_READ_CONTEXT;
        }

        return step;
    }

}
