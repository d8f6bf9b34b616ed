/*
 * Lists three flash file formats, each keeping the dotted extension of its FileExtension in upper
 * case; forString maps loosely written text back to a constant.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import com.ixtatia.ib.common.io.FileExtension;

public enum FlashfileExtension {
    CFF(FileExtension.CFF), SMRF(FileExtension.SMR_F), ODXF(FileExtension.ODX_F);

    private final String extensionWithDot;

    private FlashfileExtension(FileExtension fileExtension) {
        // Upper-cased once here, so getFileExtension and toString both return that form.
        this.extensionWithDot = fileExtension.getWithDot().toUpperCase();
    }

    public String getFileExtension() {
        return extensionWithDot;
    }
    
    @Override
    public String toString() {
        return extensionWithDot;
    }

    /**
     * 
     * @param extension
     * @return the file extension. A non-correctly parsed file extension will result in {@link FlashfileExtension#CFF}.
     */
    public static FlashfileExtension forString(String extension) {
        // The suffix match ignores case and accepts a dash, an underscore or no separator, so
        // file.ODX-F gives ODXF; anything unmatched, including an empty string, falls back to CFF,
        // and null throws.
        if (extension.toLowerCase().endsWith("cff")) {
            return CFF;
        } else if (extension.toLowerCase().endsWith("smr-f") || extension.toLowerCase().endsWith("smr_f") || extension.toLowerCase().endsWith("smrf")) {
            return SMRF;
        } else if (extension.toLowerCase().endsWith("odx-f") || extension.toLowerCase().endsWith("odx_f") || extension.toLowerCase().endsWith("odxf")) {
            return ODXF;
        } else {
            return CFF;
        }
    }
}
