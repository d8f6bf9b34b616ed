/*
 * Supports sub-tactic execution inside the view-manager setup. A tactic's presentation pane gets
 * context help, and opening a sub-tactic context is passed on to the view manager given at
 * construction.
 */
package com.ixtatia.ib.india.tactic;

import com.ixtatia.ib.india.gui.viewmanager.IIndiaViewManager;
import com.teradyne.ds.gradex.atom.GrObject;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.service.help.Help;
import com.teradyne.ds.gradex.tactic.Executable;

/**
 * SubTacticExecutor implementation for use in view-manager Gradex.
 *
 */
public class SubTacticExecutorViewManager extends SubTacticExecutorBase {

    private final IIndiaViewManager indiaViewManager;

    /**
     *
     * @param indiaViewManager view-manager root
     */
    public SubTacticExecutorViewManager(IIndiaViewManager indiaViewManager) {
        this.indiaViewManager = indiaViewManager;
    }

    @Override
    protected void tryEnableContextHelp(Executable tactic, SwingPresentation presentation) {
        // the identifier of a GrObject tactic serves as its help map ID
        if (tactic instanceof GrObject) {
            String helpMapID = ((GrObject) tactic).getIdentifier();
            Help help = (Help) Base.getService(Help.serviceSelector);
            // Help is enabled only when the help service exists and the tactic has a non-null
            // identifier. Otherwise the pane is left without context help and no error is raised.
            if (help != null && helpMapID != null) {
                help.enableHelp(presentation.getPresentationPane(), helpMapID);
            }
        }
    }

    @Override
    public ISubTacticContext openSubTacticContext() {
        // The context comes from the view manager on every call, since this class keeps only the
        // manager and holds no context of its own.
        return indiaViewManager.openSubTacticContext();
    }
}
