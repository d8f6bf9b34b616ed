/*
 * Writes a fixed sequence of info lines that describe a FlashWare link: software type, relative
 * path, absolute path, linked ECU memory name, loaded flash session key and delta flash mode.
 * Subclasses decide only the two path lines. They build them from the protected path helpers, plus
 * an optional note on which tool uses that path. An optional header and footer of separators
 * frames the output.
 */
package com.ixtatia.ib.common.logger.flashware;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashLinkType;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareLinkInfo;
import com.google.common.base.Strings;

abstract class AbstractFlashWareLinkInfoLogger implements IFlashWareLinkInfoLogger
{

    private static final IBProtocol logger = IBProtocol.getLogger(AbstractFlashWareLinkInfoLogger.class);

    abstract String getRelativeLogPath();
    abstract String getAbsoluteLogPath();

    private final FlashWareLinkInfo flashWareLinkInfo;

    AbstractFlashWareLinkInfoLogger(final FlashWareLinkInfo flashWareLinkInfo)
    {
        this.flashWareLinkInfo = flashWareLinkInfo;
    }

    @Override
    public void log()
    {
        // Plain variant: an empty title and no header, so every line goes through the untitled
        // info call.
        log("", false);
    }

    @Override
    public void log(final String title, final boolean useHeader)
    {
        if (useHeader)
        {
            logger.logSeparationLong();
            // The header names the link by the search flash session key from its description, not
            // by the loaded key logged further down.
            final String linkFlashKey = flashWareLinkInfo.getFlashWareDescription().getSearchFlashSessionKey();
            logger.info(title, "FlashWare Link Infos (" + linkFlashKey + ")");
            logger.logSeparationShort();            
        }

        final FlashLinkType flashLinkType = flashWareLinkInfo.getFlashLinkType();
        final String softwareType = flashLinkType.getDescription();
        doLog(title, "software type=" + flashLinkType.toString() + " [" + softwareType + "]");

        doLog(title, getRelativeLogPath());
        doLog(title, getAbsoluteLogPath());

        final String linkedEcuMemName = flashWareLinkInfo.getLinkedEcuMemName();
        // This line is skipped when no ECU memory name is linked. The session key line below
        // always appears, with a placeholder text when the key is absent.
        if (linkedEcuMemName != null)
        {
            final String ecuMemName = "linked ecuMem name= " + linkedEcuMemName;
            doLog(title, ecuMemName);
        }

        String linkedFlashSessionKeyText;
        if (flashWareLinkInfo.getLoadedFlashSessionKey() != null)
        {
           linkedFlashSessionKeyText ="linked FlashSessionKey= " + flashWareLinkInfo.getLoadedFlashSessionKey();
        }
        else
        {
           linkedFlashSessionKeyText="linked FlashSessionKey= not available";
        }    
        doLog(title, linkedFlashSessionKeyText);
             
        final String deltaModeText = "deltaFlashen Mode= " + flashWareLinkInfo.isDeltaFlashMode();
        doLog(title, deltaModeText);
          
        if (useHeader)
        {
            logger.logSeparationLong();
        }
    }

    protected String getAbsolutePathToLog()
    {
        return "absolute path= " + flashWareLinkInfo.getAbsoluteLinkPathAndFileName();
    }

    protected String getRelativePathToLog()
    {
        return "relative linking path= " +
                flashWareLinkInfo.getRelativeLinkPathAndFileNameWithoutExtension();
    }

    protected String addTextUsedLinkBy(final String user)
    {
        return " (used path for linking FW by " + user + ")";
    }

    /**
     * A null or empty title selects the single-argument info call, so lines are not tagged with a
     * blank title.
     */
    private void doLog(final String title, final String message)
    {
        if (!Strings.isNullOrEmpty(title))
        {
            logger.info(title, message);
        }
        else
        {
            logger.info(message);
        }
    }
}
