/*
 * Parses a comma-separated info string into the list of latebound Flashfile entries it names,
 * alongside a FlashfileExtension that is passed through unchanged. The fifth comma field holds
 * colon-separated paths. Each path is split into a relative path and a file name, and its
 * extension decides whether it is kept.
 */
package com.ixtatia.ib.vp.copymodule.copy;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.copymodule.Extension;
import com.ixtatia.ib.vp.copymodule.FlashfileExtension;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class FittingFwInfo {

    private static final IBProtocol logger = IBProtocol.getLogger(FittingFwInfo.class);

    /**
     * Zero-based index of the fifth comma-separated field, which holds the latebound entries.
     */
    private static final int LATEBOUND_INDEX = 4;

    private final FlashfileExtension extension;
    private final List<Flashfile> latebounds;

    public FittingFwInfo(
            final String infoPart,
            FlashfileExtension flashFileExtension) {
        this.extension = flashFileExtension;
        this.latebounds = buildLatebounds(infoPart);
    }

    private List<Flashfile> buildLatebounds(String infoPart) {
        List<Flashfile> latebounds = Lists.newArrayList();
        List<String> split = convertToList(infoPart, Splitter.on(","));
        // With fewer than five fields there is no latebound field, and the list stays empty.
        // Example: "a,b,c,d,x/1.bin:2.cff" gives the field "x/1.bin:2.cff" and the entries
        // "x/1.bin" and "2.cff".
        if(split.size() > LATEBOUND_INDEX) {
            String lateboundsAsString = split.get(LATEBOUND_INDEX);
            // omitEmptyStrings drops the empty pieces left by doubled or trailing colons.
            for (String latebound : convertToList(lateboundsAsString, Splitter.on(":").omitEmptyStrings())) {
                // An absent path becomes null, which Flashfile reads as no subfolder.
                String relativePath = Paths.extractPath(latebound).orElse(null);
                String filename = Paths.extractFilename(latebound);
                String extension = FilenameUtils.getExtension(filename);
                if(isLateboundExtensionAllowed(extension)) {
                    latebounds.add(new Flashfile(relativePath, filename));
                } else {
                    logger.warn("skip add latebound file for a not allowed extension ==> filename="+filename);
                }
            }
        }
        return latebounds;
    }

    public FlashfileExtension getExtension() {
        return extension;
    }

    public List<Flashfile> getLatebounds() {
        return latebounds;
    }

    /**
     * Extensions matching BIN are kept, CFF and SMRF are rejected, and any other extension is kept
     * with a warning. The comparison ignores case.
     */
    private boolean isLateboundExtensionAllowed(String extension) {
        boolean isLateboundExtensionAllowed = false;
        if (checkExtensions(extension, Extension.BIN)) {
            isLateboundExtensionAllowed = true;
        } else if (checkExtensions(extension, Extension.CFF)) {
            isLateboundExtensionAllowed = false;
        } else if (checkExtensions(extension, Extension.SMRF)) {
            isLateboundExtensionAllowed = false;
        } else {
            logger.warn("we found an unkown latebound extension="+extension+" (but it is defined to be accepted)");
            isLateboundExtensionAllowed = true;
        }
        return isLateboundExtensionAllowed;
    }

    private boolean checkExtensions(String valueToCheck, final Extension extension) {
        return extension.getExtensionAsString().equalsIgnoreCase(valueToCheck);
    }

    private List<String> convertToList(final CharSequence lateboundsAsString, final Splitter splitter) {
        return Lists.newArrayList(splitter.split(lateboundsAsString));
    }

}
