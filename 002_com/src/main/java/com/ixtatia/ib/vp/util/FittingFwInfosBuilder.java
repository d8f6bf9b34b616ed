package com.ixtatia.ib.vp.util;

import com.ixtatia.ib.vp.common.copymodule.FittingFwInfo;
import com.ixtatia.ib.vp.common.copymodule.Flashfile;
import com.ixtatia.ib.vp.common.copymodule.FlashfileExtension;
import com.ixtatia.ib.vp.common.copymodule.Paths;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Builds one FittingFwInfo per entry, in input order, so positions match the entries they came
 * from.
 */
class FittingFwInfosBuilder {

    /** FinLog.ini entry at index 4 contains the latebounds list of files. */
    private static final int LATEBOUND_INDEX = 4;
    /** Parial fw info-entries as found in FinLog.ini. */
    private final List<String> infoParts;

    /** file extension of the flash files. */
    private final FlashfileExtension extension;

    FittingFwInfosBuilder(List<String> infoParts, FlashfileExtension extension) {
        this.infoParts = infoParts;
        this.extension = extension;
    }

    /**
     * The original partial-fw entries as found in the FinLog.ini are of the following form:
     *
     * <pre>
     * troBatchfile, vcromFullPartName, signFile, routinePartName, lateboundString
     * </pre>
     *
     * We concentrate on the parts 5 'lateboundString', that itself is a ':' separated list of files, e.g.:
     *
     * <pre>
     * :B_ZD_Session:i3_sg4kzd_3de8832ecc20_v0260.sgbd:
     * </pre>
     *
     * @return one fitting fw info per partial fw entry
     */
    List<FittingFwInfo> build() {
        List<FittingFwInfo> retFwInfos = Lists.newArrayList();
        for (String infoPart : infoParts) {
            List<Flashfile> latebounds = buildLatebounds(infoPart);
            // Entries without a latebound field still add an info with an empty list, which keeps
            // the index alignment.
            retFwInfos.add(new FittingFwInfo(latebounds, extension));
        }
        return retFwInfos;
    }

    /**
     * @param infoPart
     * @return
     */
    private List<Flashfile> buildLatebounds(String infoPart) {
        List<Flashfile> latebounds = Lists.newArrayList();
        List<String> split = convertToList(infoPart, Splitter.on(","));
        // Five comma-separated fields are needed to reach index 4. Empty fields count, so
        // "a,,,,:x:" has five.
        if (split.size() >= (LATEBOUND_INDEX + 1)) {

            String lateboundsAsString = split.get(LATEBOUND_INDEX);
            // omitEmptyStrings drops the leading and trailing colons; ":x:y:" yields just "x" and
            // "y".
            List<String> latebound = convertToList(lateboundsAsString, Splitter.on(":").omitEmptyStrings());
            for (String filename : latebound) {
                // Only the file name is kept; any directory part is dropped.
                String filename1 = Paths.extractFilename(filename);
                latebounds.add(new Flashfile(filename1));
            }
        }
        return latebounds;
    }

    /**
     * @param lateboundsAsString
     * @return a list with the splitted strings from the input
     */
    private List<String> convertToList(CharSequence lateboundsAsString, Splitter splitter) {

        return Lists.newArrayList(splitter.split(lateboundsAsString));
    }

}
