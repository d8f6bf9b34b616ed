/*
 * Accepts a path only if it is a non-null directory whose content Files.listFiles can list without
 * a RuntimeException, and which still exists afterwards. Every rejection is logged as a warning
 * and returns false rather than throwing.
 */
package com.ixtatia.ib.vp.copymodule.copy;

import com.ixtatia.ib.common.io.Files;
import com.ixtatia.ib.common.logger.IBProtocol;

import java.io.File;
import java.util.function.Predicate;

final class ValidPathFilter implements Predicate<File> {

    private static final IBProtocol logger = IBProtocol.getLogger(ValidPathFilter.class);

    @Override
    public boolean test(File file) {
        if (file == null) {
            logger.warn("Input to ValidSearchPathFilter was null.");
            return false;
        } else if (!file.isDirectory()) {
            logger.warn(String.format("Can't search in '%s' because it is not a directory.", file.getAbsolutePath()));
            return false;
        } else {
            try {
                // The listing itself is discarded; only whether the call throws matters.
                Files.listFiles(file);
            } catch(RuntimeException e) {
                logger.warn(String.format("'%s' is not a valid searchPath, because it's content could not be listed (listFiles()).",
                    file.getAbsolutePath()), e);
                return false;
            }
            return file.exists();
        }
    }

}
