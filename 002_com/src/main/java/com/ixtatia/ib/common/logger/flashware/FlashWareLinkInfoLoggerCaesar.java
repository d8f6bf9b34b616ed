/*
 * Logs FlashWare link info for the Caesar case. The note "used path for linking FW by Caesar" goes
 * on the relative path line, and the absolute path line is logged plain.
 */
package com.ixtatia.ib.common.logger.flashware;

import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareLinkInfo;

class FlashWareLinkInfoLoggerCaesar extends AbstractFlashWareLinkInfoLogger {

    FlashWareLinkInfoLoggerCaesar(final FlashWareLinkInfo flashWareLinkInfo)
    {
        super(flashWareLinkInfo);
    }

    @Override
    String getRelativeLogPath()
    {
        return getRelativePathToLog() + addTextUsedLinkBy("Caesar");
    }

    @Override
    String getAbsoluteLogPath()
    {
        return getAbsolutePathToLog();
    }
}
