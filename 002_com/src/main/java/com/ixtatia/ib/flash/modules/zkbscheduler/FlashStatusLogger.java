/*
 * Writes one log line that describes the current pre-flash ZKB schedule stage, read from the flash
 * service client. Each of the four known PreFlashZkbStatus values has its own info message. Any
 * other value is logged as a warning with the status name. Both scheduler contexts create a new
 * instance for each log call.
 */
package com.ixtatia.ib.flash.modules.zkbscheduler;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.flash.util.PreFlashZkbStatus;

class FlashStatusLogger {

    private static final IBProtocol logger = IBProtocol.getLogger(FlashStatusLogger.class);
    private final IFlashServiceClient flashServiceClient;

    FlashStatusLogger(IFlashServiceClient flashServiceClient) {
        this.flashServiceClient = flashServiceClient;
    }

    void log() {
        // The status is read fresh on every call, so the log shows the state at the moment log is
        // called.
        final PreFlashZkbStatus status = flashServiceClient.getFlashStatus();
        switch (status) {
        case FINISHED: {
            logger.info("Pre-Flash Status: Finished flashing all FW parts.");
            break;
        }
        case ZBK_BOOT: {
            logger.info("ZKB ECU Pre-Flash Status: Scheduling to flash the BOOT part separately as part of a ZKB ECU.");
            break;
        }
        case ZKB_CODE_DATA: {
            logger.info(
                    "ZKB ECU Pre-Flash Status: Scheduling to flash the CODE/DATA part separately as part of a ZKB ECU.");
            break;
        }
        case BOOT_CODE_DATA: {
            logger.info("NON-ZKB ECU Pre-Flash Status: Scheduling to flash the BOOT/CODE/DATA part of a non-ZKB ECU.");
            break;
        }
        // If getFlashStatus returned null, the switch would throw NullPointerException before
        // reaching this branch.
        default:
            logger.warn("Unknow flashstatus for logging. FlashManager.getFlashStatus = " + status.name());
            break;
        }
    }
}
