/*
 * Finds the IbEcuTool for a graph atom by climbing its chain of ancestors and asking each
 * Component ancestor for its enabled content item with the fixed ID. searchIbEcuTool drives the
 * walk and hands each candidate to loadIbEcuTool. loadIbEcuTool throws when the item is missing or
 * of another type, and that throw is caught so the walk moves on to the next ancestor. The first
 * ancestor that yields a tool ends the search, and running past the root ends in an
 * IndiaException.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.car.IbEcuTool;
import com.ixtatia.ib.india.exception.IndiaException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.component.Component;

/**
 * Async part of IbEcuTool
 */
class AsyncIbEcuTool {

    private final AsyncGetEnabledContentItemProvider asyncGetEnabledContentItemProvider = new AsyncGetEnabledContentItemProvider();
    private static final IBProtocol logger = IBProtocol.getLogger(AsyncIbEcuTool.class);

    /**
     * ID of IbEcuTool.
     */
    private static final String IB_ECU_TOOL_ID = "Local ECU Tool";

    /**
     * Searches the parent chain of the atom for a component providing the IbEcuTool.
     *
     * @param atom Atom.
     * @return IbEcuTool.
     */
    IbEcuTool searchIbEcuTool(final GrAtom atom) throws IndiaException {
        boolean isFound = false;
        IbEcuTool ecuTool = null;
        GrAtom parent = atom.getParent(GrAtom.class);

        logger.info(parent.getUrlString());

        // The flag turns true only once the chain is used up; a match never stops the loop through
        // the flag, because a match returns directly.
        while (!isFound) {
            if (parent instanceof Component) {
                try {
                    Component component = (Component) parent;
                    ecuTool = loadIbEcuTool(component);
                    return ecuTool;
                }
                catch (IndiaException e) {
                    logger.info("found no Ecu Tool - search again" ,e);
                }
            }
            if (parent != null) {
                parent = parent.getParent(GrAtom.class);
            }
            else {
                isFound = true;
            }
        }
        throw new IndiaException("No IbEcuTool found");
    }


    IbEcuTool loadIbEcuTool(ContainerAtom component) throws IndiaException {

        Object contentItem = asyncGetEnabledContentItemProvider.getEnabledContentItem(component, IB_ECU_TOOL_ID);

        IbEcuTool ibEcuTool = null;
        // A null item also fails instanceof, so a missing item and a wrongly typed one both end in
        // the exception.
        if (contentItem instanceof IbEcuTool) {
            ibEcuTool = (IbEcuTool) contentItem;
        }
        else {
            logger.error("searchIbEcuTool() - Did not find " + IB_ECU_TOOL_ID);
            throw new IndiaException("searchIbEcuTool() - Did not find " + IB_ECU_TOOL_ID);
        }
        return ibEcuTool;
    }

}
