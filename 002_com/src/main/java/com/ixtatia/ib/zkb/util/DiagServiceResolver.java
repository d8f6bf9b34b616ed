package com.ixtatia.ib.zkb.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.base.Preconditions;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDataPrimitiveSupport;

/**
 * Hilfsklasse zum Ermitteln des zuständigen Diensts.
 *
 */
public final class DiagServiceResolver {

    private static final IBProtocol logger = IBProtocol.getLogger(DiagServiceResolver.class);

    /**
     * @noinstantiate This class is not intended to be instantiated by clients.
     */
    private DiagServiceResolver() {
    }

    /**
     * Signalisiert, dass der zum gegebenen GrAtom gehörende Dienst nicht gefunden wurde.
     */
    public static final class DiagServiceNotFoundException extends Exception {

        /**
         * @noinstantiate This class is not intended to be instantiated by clients.
         */
        private DiagServiceNotFoundException(final String message, final Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * Finde den Dienst, zu dem das gegebene {@link GrAtom} gehört.
     *
     * @param candidate ein GrAtom, das zu einem Dienst gehört
     * @return Der Dienst, dem das GrAtom direkt oder über seine Besitzer gehört.
     * @throws DiagServiceNotFoundException das GrAtom ist null oder es wurde kein besitzender Dienst gefunden.
     */
    public static ICAsam3dDataPrimitiveSupport resolve(final GrAtom candidate) throws DiagServiceNotFoundException {
        // Any RuntimeException, from the checks or from getOwner, is turned into
        // DiagServiceNotFoundException.
        try {
            Preconditions.checkNotNull(candidate, "Atom was null. Does the configured service exist?.");

            // The candidate itself is never returned, even if it is a diag service. Only its
            // owners are tested.
            final GrAtom owner = candidate.getOwner();

            Preconditions.checkNotNull(owner, "Could not find the diag service for the given atom. "
                    + "The given atom seems to have no owning diag service.");

            // walk up the owner chain until a diag service is reached
            if (owner instanceof ICAsam3dDataPrimitiveSupport) {
                return (ICAsam3dDataPrimitiveSupport) owner;
            } else {
                // Recursion goes one level per owner until a service or a null owner is reached.
                return resolve(owner);
            }
        } catch (final RuntimeException e) {
            logger.debug(e.getMessage(), e);
            // Deeper calls throw this checked exception, which the outer catch does not match. It
            // therefore passes up wrapped only once and is logged only once.
            throw new DiagServiceNotFoundException(e.getMessage(), e);
        }
    }
}
