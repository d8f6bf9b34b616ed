package com.ixtatia.ib.updatecalculation.vp.xus;

import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.Flashfile;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Enum used like static methods for XusFiles
 */
public enum XusFiles {;

    /**
     * The HashSet merges files across all FwInfos by identifier. If two FwInfos share an
     * identifier with different FBV flags, the FwInfo iterated first decides the flag.
     */
    public static Collection<XusFile> convert(Iterable<FwInfo> fwInfos) {
        Collection<XusFile> flashfiles = Sets.newHashSet();
        for (FwInfo fwInfo : fwInfos) {
            flashfiles.addAll(extractXusFrom(fwInfo));
        }
        return flashfiles;
    }

    /**
     * Extracts XUS files from a fw info.
     * Note: the mapping is done as follows:
     * <ul>
     * <li>mainflashfile to XusFile
     * <li>latebound files with a name to XusFile
     * </ul>
     *
     * @param fwInfo to extract from
     * @return A set of files that are part of the given fwinfo
     */
    private static Collection<XusFile> extractXusFrom(FwInfo fwInfo) {
        final boolean inFbv = fwInfo.isInFbv();
        // The main flashfile is always added. Latebound files are added only if their name is not
        // null or whitespace. All files of one FwInfo take that FwInfo's FBV flag.
        return Stream.concat(
                Stream
                        .of(fwInfo.getMainFlashfile())
                        .map(Flashfile::getFileIdentifier)
                        .map(fileIdentifier -> new XusFile(fileIdentifier, inFbv))
                ,
                fwInfo
                        .getLateboundFiles()
                        .stream()
                        .filter(latebound -> !StringUtils.isNullOrWhitespace(latebound.getFileIdentifier().getNameWithExtension()))
                        .map(latebound -> new XusFile(latebound.getFileIdentifier(), inFbv))
        ).collect(Collectors.toSet());
    }
}
