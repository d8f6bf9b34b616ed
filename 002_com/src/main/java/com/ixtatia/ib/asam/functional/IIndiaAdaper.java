/*
 * Access point to diagnostic infrastructure. It looks up an ASAM functional group by ID, hands out
 * the global UDS and KWP links, the sub-tactic executor and the central tool access, and answers a
 * boolean flag query.
 */
package com.ixtatia.ib.asam.functional;

import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.teradyne.ds.gradex.core.asam3d.Asam3dFunctionalGroup;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

public interface IIndiaAdaper {

    /**
     * The argument is the ID of the wanted functional group inside the functional group folder.
     */
    Asam3dFunctionalGroup getFunctionalGroupFolderViaAsamServer(final String asam3dFunctionalGroupFolderId);

    ICAsam3dLink getGlobalUdsAsamLink() throws DataAccessException;

    ICAsam3dLink getGlobalKwpAsamLink() throws DataAccessException;

    ISubTacticExecutor getSubTacticExecuter();
    
    IIbCentralToolAccess getCentralToolAccess();

    boolean isSofting() throws DataAccessException, ControlFlowException;
}
