package com.ixtatia.ib.vp.copymodule.copy;

/**
 * Selects how missing flashfiles are reported: by exception or inside CopyResult.
 */
public enum CopyResultReturnStyle {
    /** throw an exception. */
    THROW_IF_MISSING,
    /** Return the copied flashfiles and the missing flashfile as {@link CopyResult}.
     * No exception will be thrown. */
    RETURN_COPY_AND_MISSING
}
