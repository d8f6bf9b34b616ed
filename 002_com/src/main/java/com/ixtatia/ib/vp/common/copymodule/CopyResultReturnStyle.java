package com.ixtatia.ib.vp.common.copymodule;

/**
 * Controls how a copy run reports flashfiles that are missing from every search path.
 */
public enum CopyResultReturnStyle {

    /**
     * Throws an exception if a flashfile (family) could not be found in any search path
     */
    THROW_IF_MISSING,

    /**
     * Will include the missing FwInfos in the copymodule's returned object {@link CopyModuleResult}
     */
    RETURN_COPY_AND_MISSING;

}
