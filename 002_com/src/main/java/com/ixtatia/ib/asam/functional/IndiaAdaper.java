/*
 * Implements IIndiaAdaper by delegating to three collaborators that are fixed at construction and
 * never replaced. The ASAM server serves functional group lookups. The central tool access
 * supplies both global links and the isSofting flag. The sub-tactic executor and the central tool
 * access are returned exactly as they were passed in.
 */
package com.ixtatia.ib.asam.functional;

import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.teradyne.ds.gradex.core.asam3d.Asam3dFunctionalGroup;
import com.teradyne.ds.gradex.core.asam3d.Asam3dFunctionalGroupFolder;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;

public class IndiaAdaper implements IIndiaAdaper {

    private final ICAsam3dServer asam3dServer;
    private final IIbCentralToolAccess centralToolAccess;
    private final ISubTacticExecutor subTacticExecuter;

    public IndiaAdaper(final ICAsam3dServer asam3dServer, final IIbCentralToolAccess centralToolAccess,
            final ISubTacticExecutor subTacticExecuter) {
        this.asam3dServer = asam3dServer;
        this.centralToolAccess = centralToolAccess;
        this.subTacticExecuter = subTacticExecuter;
    }

    @Override
    public Asam3dFunctionalGroup getFunctionalGroupFolderViaAsamServer(
            final String asam3dFunctionalGroupFolderId) {
        // The lookup has two steps: first the server's child of folder type, then that folder's
        // child with the given ID. The result is cast to Asam3dFunctionalGroup, and the cast
        // throws ClassCastException if the child found has another type.
        final Asam3dFunctionalGroupFolder functionalGroupFolder = asam3dServer.asContainerAtom()
                .findChild(Asam3dFunctionalGroupFolder.class);
        return (Asam3dFunctionalGroup) functionalGroupFolder.asContainerAtom()
                .findChild(asam3dFunctionalGroupFolderId);
    }

    @Override
    public ICAsam3dLink getGlobalUdsAsamLink() throws DataAccessException {
        // DataAccessException from the central tool propagates unchanged.
        final ICAsam3dLink asam3dLinkUds = centralToolAccess.getGlobalUdsAsamLink();
        return asam3dLinkUds;
    }

    @Override
    public ICAsam3dLink getGlobalKwpAsamLink() throws DataAccessException {
        final ICAsam3dLink asam3dLinkKwp = centralToolAccess.getGlobalKwpAsamLink();
        return asam3dLinkKwp;
    }

    @Override
    public ISubTacticExecutor getSubTacticExecuter() {
        return subTacticExecuter;
    }

    @Override
    public boolean isSofting() throws DataAccessException, ControlFlowException {
        // isSofting is answered by the central tool's ODX flag, and both of its exceptions pass
        // through unchanged.
        return centralToolAccess.isOdxFlag();
    }

    @Override
    public IIbCentralToolAccess getCentralToolAccess() {
        return centralToolAccess;
    }

}
