/*
 * Guava Function that turns an FwInfo into a one-line text of its main flash file name and
 * latebound file names, mapping null to null.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy;

import com.ixtatia.ib.updatecalculation.vp.common.copymodule.Flashfile;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;
import com.google.common.base.Function;

import java.util.stream.Collectors;

/**
 * Mappt ein {@link FwInfo} auf seine enthaltenen Dateinamen.
 */
final class FwInfoToFilenamesFunction implements Function<FwInfo, String> {
    @Override
    public String apply(FwInfo fwInfo) {
        if(fwInfo == null) {
            return null;
        }

        String main = fwInfo.getMainFlashfile().getFlashfilenameWithExtension();
        String latebounds = fwInfo.getLateboundFiles().stream()
                .map(Flashfile::getFlashfilenameWithExtension)
                .collect(Collectors.joining(", "));
        // E.g. main "a.bin" with latebounds "b.bin","c.bin" gives "Main Flashfile: a.bin,
        // Latebounds: b.bin, c.bin". With no latebounds the list shows "-".
        return "Main Flashfile: " + main + ", Latebounds: " + (latebounds.isEmpty() ? "-" : latebounds);
    }
}
