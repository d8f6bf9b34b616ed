/*
 * Contract for logging one FlashWareLinkInfo, plus a static factory that returns the Softing or
 * the Caesar variant.
 */
package com.ixtatia.flashtactic.common.logger.flashware;

import com.ixtatia.flashtactic.flash.datacontainer.flashware.FlashWareLinkInfo;

public interface IFlashWareLinkInfoLogger {

    void log();

    void log(String title, boolean useHeader);

    class Factory {

        private Factory() {
            // empty
        }

        /**
         * A true flag yields the Softing suffix and false the Caesar one; the info object is
         * passed on as given.
         */
        public static IFlashWareLinkInfoLogger getLogger(FlashWareLinkInfo flashWareLinkInfo, boolean isSofting) {
            if(isSofting) {
                return new FlashWareLinkInfoLoggerSofting(flashWareLinkInfo);
            } else {
                return new FlashWareLinkInfoLoggerCaesar(flashWareLinkInfo);
            }
        }

    }
}
