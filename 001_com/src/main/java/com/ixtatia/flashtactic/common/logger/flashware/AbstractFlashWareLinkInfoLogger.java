/*
 * Writes the fields of one FlashWareLinkInfo to the log at info level, one message per field,
 * through a shared log4j logger. Subclasses only supply the suffix appended to both path lines,
 * and the factory in IFlashWareLinkInfoLogger picks the subclass. Each message passes through
 * doLog, which adds the optional title as a prefix.
 */
package com.ixtatia.flashtactic.common.logger.flashware;

import com.ixtatia.flashtactic.flash.datacontainer.flashware.FlashLinkType;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.FlashWareLinkInfo;
import com.google.common.base.Strings;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

abstract class AbstractFlashWareLinkInfoLogger implements IFlashWareLinkInfoLogger {

    private static final Logger logger = LogManager.getLogger(AbstractFlashWareLinkInfoLogger.class);

    private final FlashWareLinkInfo flashWareLinkInfo;

    AbstractFlashWareLinkInfoLogger(FlashWareLinkInfo flashWareLinkInfo) {
        this.flashWareLinkInfo = flashWareLinkInfo;
    }

    @Override
    public void log() {
        // An empty title and no header mean every line is logged bare, for example "deltaFlashen
        // Mode= false".
        log("", false);
    }

    @Override
    public void log(String title, boolean useHeader) {

        // The header names the search flash session key taken from the delta description; without
        // the header that description is never read.
        if(useHeader) {
            final String linkFlashKey = flashWareLinkInfo.getFlashWareDeltaDescription().getSearchFlashSessionKey();
            logger.info("FlashWare Link Infos (" + linkFlashKey + ")");
        }
        // software type
        FlashLinkType flashLinkType = flashWareLinkInfo.getFlashLinkType();

        // relative path and file name
        final String relativePath = flashWareLinkInfo.getFilePathForLoadingFlashFile().isPresent() ? flashWareLinkInfo.getFilePathForLoadingFlashFile().get() : "Empty";
        String softwareType = flashLinkType.getDescription();

        // Both path lines print the literal Empty when their Optional is absent and end with the
        // subclass suffix, e.g. "absolute path= Empty (link used by Caesar)".
        doLog(title, "software type=" + flashLinkType.toString() + " [" + softwareType + "]");
        String relativeLinkPathText = "relative linking path= " + relativePath + getPathAndFileNameExtension();
        doLog(title, relativeLinkPathText);
        // absolute path and file name
        final String absfilePath = flashWareLinkInfo.getLinkPathAndFileName().isPresent() ? flashWareLinkInfo.getLinkPathAndFileName().get() : "Empty";
        String absoulutePathText = "absolute path= " + absfilePath  + getPathAndFileNameExtension();
        doLog(title, absoulutePathText);

        final String linkedEcuMemName = flashWareLinkInfo.getLinkedEcuMemName();
        // The ecuMem line is left out entirely when the name is null, while a null session key
        // below still yields a line.
        if(linkedEcuMemName != null) {
            String ecuMemName = "linked ecuMem name= " + linkedEcuMemName;
            doLog(title, ecuMemName);
        }

        String linkedFlashSessionKeyText;
        if(flashWareLinkInfo.getLoadedFlashSessionKey() != null) {
            linkedFlashSessionKeyText = "linked FlashSessionKey= " + flashWareLinkInfo.getLoadedFlashSessionKey();
        } else {
            linkedFlashSessionKeyText = "linked FlashSessionKey= not available";
        }
        doLog(title, linkedFlashSessionKeyText);

        String deltaModeText = "deltaFlashen Mode= " + flashWareLinkInfo.isDeltaFlashMode();
        doLog(title, deltaModeText);

    }

    private void doLog(String title, String message) {

        // A null or empty title gives the bare message; otherwise title "Flash" and message "x"
        // are logged as "Flash : x".
        if(!Strings.isNullOrEmpty(title)) {
            logger.info(title + " : " + message);
        } else {
            logger.info(message);
        }
    }

    abstract String getPathAndFileNameExtension();

}
