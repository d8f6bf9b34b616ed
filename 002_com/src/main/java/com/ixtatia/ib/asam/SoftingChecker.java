/*
 * Decides, from the implementor reported by an ASAM link, whether the current ECU runs on
 * Softing/Caesar. The context adapts the link, and each call reads the implementor again rather
 * than caching it.
 */
package com.ixtatia.ib.asam;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;

/**
 * Validates whether current ECU is based on Softing/Caesar or not.
 *
 */
class SoftingChecker {

    private static final IBProtocol logger = IBProtocol.getLogger(SoftingChecker.class);
    private final SoftingCheckerContext context;

    public SoftingChecker(final SoftingCheckerContext context) {
        this.context = context;
    }

    /**
     * Returns true only for the CORE implementor and false for any other non-null implementor. A
     * null context or a null implementor throws an AsamAccessException with INTERNAL_ERROR instead
     * of returning a default.
     */
    public boolean isSofting() throws AsamAccessException {
        // The context is checked on each call rather than in the constructor, so a checker built
        // with null fails only when first asked.
        if (context == null) {
            logger.error("Link check FAILED whether Caesar/Softing => AsamLink is Null!");

            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR).build();
            throw new AsamAccessException("Link check FAILED whether Caesar/Softing => AsamLink is Null!",
                    ibError);
        }

        ICAsam3d.Implementor implementor = context.getImplementor();
        if (implementor != null) {
            if (implementor == ICAsam3d.Implementor.CORE) {
                return true;
            } else {
                return false;
            }
        } else {
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR).build();
            throw new AsamAccessException("Link check FAILED whether Caesar/Softing => Implementor is Null!",
                    ibError);
        }
    }

}
