package com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager.interfaces;

import com.teradyne.ds.gradex.base.DeviceContext;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;

/**
 * This class is the context of one hierarchy level below the current tactic which hierarchy level contains a PresenterSupportViewManager interface.
 * 
 */
public interface ISubTacticContext extends AutoCloseable {

    /**
     * Narrows AutoCloseable.close so it throws no checked exception, and try-with-resources needs
     * no catch block.
     */
    @Override
    public abstract void close();

    /**
     * Wraps close() for callers that take a Runnable callback.
     */
    public Runnable getCloseRunnable();

    public TacticContext getTacticContext();

    public SwingPresentation getSwingPresentation();

    public TacticModel getParentTacticModel();

    public ObserverAttributes createObserverAttributes();

    public DeviceContext getDeviceContext();
}
