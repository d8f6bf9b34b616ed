/*
 * Concrete Softing-backed ASAM access: it takes the link, project and database lookups from the
 * Softing core, adds a readable logical-link state for IAsamAccess, and reports itself as a
 * Softing implementation.
 */
package com.ixtatia.flashtactic.asam.softing;

import asam.d.MCDException;

import com.ixtatia.flashtactic.asam.AsamAccessException;
import com.ixtatia.flashtactic.asam.IAsam3dLinkAccess;
import com.ixtatia.flashtactic.asam.IAsamAccess;
import com.ixtatia.flashtactic.asam.mcd.MCDStateDescriptor;
import com.ixtatia.ib.india.flash.WorkingDataModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Facade for Softing Core and Asam Access implementation 
 */
public class AsamSoftingImpl extends AbstractAsamSoftingCore implements
        IAsamAccess {

    private static final Logger logger = LogManager.getLogger(AsamSoftingImpl.class);

    /**
     * constructor, binds the IAsam3dLinkAccess.
     *
     * @param asam3dLinkAccess
     * @param workingDataModel
     */
    public AsamSoftingImpl(final IAsam3dLinkAccess asam3dLinkAccess,
            final WorkingDataModel workingDataModel) {

        // The link access is kept by the Softing core, which asks it for the active link again on
        // each lookup instead of caching a link.
        super(asam3dLinkAccess, workingDataModel);
    }

    /**
     * 
     * @return the logical link connection state
     * @throws AsamAccessException, error
     */
    @Override
    public String getLocicalLinkState() throws AsamAccessException {

        try {
            // The numeric state of the logical link from the core is turned into text by
            // MCDStateDescriptor.
            return MCDStateDescriptor.getLocicalLinkStateByValue(getMCDLogicalLink().getState());
        } catch (MCDException e) {

            logger.warn(e.getMessage());
            // MCD failures are rethrown as AsamAccessException with the cause attached, so callers
            // deal with only this module's exception type.
            throw new AsamAccessException(e.getMessage(), e);
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ixtatia.flashtactic.asam.AbstractAsamCore#isSofting()
     */
    @Override
    public boolean isSofting() {
        return true;
    }

}
