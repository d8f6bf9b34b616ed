/*
 * Link info logger variant whose only change is tagging both path lines with " (link used by
 * Caesar)"; the factory builds it when isSofting is false.
 */
package com.ixtatia.flashtactic.common.logger.flashware;

import com.ixtatia.flashtactic.flash.datacontainer.flashware.FlashWareLinkInfo;

class FlashWareLinkInfoLoggerCaesar extends AbstractFlashWareLinkInfoLogger {

    FlashWareLinkInfoLoggerCaesar(FlashWareLinkInfo flashWareLinkInfo) {
        super(flashWareLinkInfo);
    }

    @Override
    String getPathAndFileNameExtension() {
        return " (link used by Caesar)";
    }

}
