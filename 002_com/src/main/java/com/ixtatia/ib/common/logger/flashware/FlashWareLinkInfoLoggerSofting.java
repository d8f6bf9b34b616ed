/*
 * Logs FlashWare link info for the Softing case. The note "used path for linking FW by Softing"
 * goes on the absolute path line, and the relative path line is logged plain.
 */
package com.ixtatia.ib.common.logger.flashware;

import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareLinkInfo;

class FlashWareLinkInfoLoggerSofting extends AbstractFlashWareLinkInfoLogger {

    FlashWareLinkInfoLoggerSofting(final FlashWareLinkInfo flashWareLinkInfo) {
        super(flashWareLinkInfo);
    }

    @Override
    String getRelativeLogPath()
    {
        return getRelativePathToLog();
    }

    @Override
    String getAbsoluteLogPath()
    {
        return getAbsolutePathToLog() + addTextUsedLinkBy("Softing");
    }
}
