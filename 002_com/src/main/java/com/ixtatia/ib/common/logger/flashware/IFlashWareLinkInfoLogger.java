/*
 * Declares the two log calls and a factory that picks the Softing or Caesar variant for a given
 * link info.
 */
package com.ixtatia.ib.common.logger.flashware;

import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareLinkInfo;

public interface IFlashWareLinkInfoLogger {

    void log();
    void log(final String title, final boolean useHeader);


    final class Factory {

        private Factory() {
        }

        /**
         * A false flag always yields the Caesar logger; no other variant is chosen.
         */
        public static IFlashWareLinkInfoLogger getLogger(final FlashWareLinkInfo flashWareLinkInfo,
                                                         final boolean isSofting) {
            if(isSofting)
            {
                return new FlashWareLinkInfoLoggerSofting(flashWareLinkInfo);
            }

            return new FlashWareLinkInfoLoggerCaesar(flashWareLinkInfo);
        }
    }
}
