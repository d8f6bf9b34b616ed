/*
 * Hands out one IAsamAccess per IAsam3dLinkAccess and caches each instance in a static map keyed
 * by that access object. On a cache miss it checks that the access currently yields a non-null
 * active link, then builds a Softing or a Caesar implementation depending on isSofting and stores
 * it. reset discards every cached instance.
 */
package com.ixtatia.ib.asam;

import com.ixtatia.ib.asam.caesar.AsamCaesarImpl;
import com.ixtatia.ib.asam.softing.AsamSoftingImpl;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.ISubTacticExecutorProvider;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import java.util.HashMap;
import java.util.Map;

public final class AsamAccess {

    private static Map<IAsam3dLinkAccess, IAsamAccess> asamAccessCacheMap = new HashMap<>();

    private AsamAccess() {

    }

    public static IAsamAccess getInstance(IAsam3dLinkAccess asam3dLinkAccess,
                                          ISubTacticExecutorProvider subTacticExecutorProvider) throws AsamAccessException {
        if (asam3dLinkAccess == null) {

            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR).build();
            throw new AsamAccessException(
                    "Asam3dLink Error - No Link Provider passed - Nullpointer",
                    ibError);
        }

        // On a cache hit the passed subTacticExecutorProvider is ignored, so only the provider
        // given when the instance was first created is kept for that key.
        IAsamAccess cached = asamAccessCacheMap.get(asam3dLinkAccess);
        if (cached != null) {
            return cached;
        }

        return createAsamLink(asam3dLinkAccess, subTacticExecutorProvider);
    }

    /**
     * Resets the cache.
     */
    public static void reset() {
        // Assigns a fresh map rather than clearing the old one, so later lookups rebuild their
        // implementations while instances already handed out stay with their callers.
        asamAccessCacheMap = new HashMap<>();
    }

    private static IAsamAccess createAsamLink(IAsam3dLinkAccess asam3dLinkProvider,
                                              ISubTacticExecutorProvider subTacticExecutorProvider)
            throws AsamAccessException {
        IAsamAccess asamLayerImpl;
        try {
            // The link is fetched only to confirm that one is active; the implementation receives
            // the access object, not this link.
            ICAsam3dLink asam3dLink = asam3dLinkProvider.getActiveAsam3dLink();
            if (asam3dLink == null) {
                String errorMessage =
                        "IAsam3dLinkAccess"
                                + asam3dLinkProvider.toString()
                                + " returned a NULL asam3d link!";
                IbError ibError =
                        IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_COMPONENT_ERROR).build();
                throw new AsamAccessException(errorMessage, ibError);
            }
            if (asam3dLinkProvider.isSofting()) {
                asamLayerImpl = new AsamSoftingImpl(asam3dLinkProvider, subTacticExecutorProvider);
            } else {
                asamLayerImpl = new AsamCaesarImpl(asam3dLinkProvider, subTacticExecutorProvider);
            }
            // Caching happens only after successful construction, so a null link or a
            // DataAccessException leaves no entry and the next call tries again.
            asamAccessCacheMap.put(asam3dLinkProvider, asamLayerImpl);
            return asamLayerImpl;
        } catch (DataAccessException e) {
            // A null link and a DataAccessException produce the same message and
            // INTERNAL_COMPONENT_ERROR, and in this case the cause is kept.
            String errorMessage =
                    "IAsam3dLinkAccess"
                            + asam3dLinkProvider.toString()
                            + " returned a NULL asam3d link!";
            IbError ibError =
                    IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_COMPONENT_ERROR).build();
            throw new AsamAccessException(errorMessage, ibError, e);
        }
    }

}
