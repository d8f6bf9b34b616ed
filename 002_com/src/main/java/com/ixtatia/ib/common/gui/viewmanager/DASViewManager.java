/*
 * Shows the views of one session in its own fixed-size, non-resizable dialog. create builds the
 * instance and then wires the dialog, a property listener and the global state panel. The dialog
 * appears only once a non-null currently displayed view is reported. The state panel controller is
 * looked up by session identifier and linked with the interrupt service in both directions at
 * start. cleanUp undoes these links, then hides and disposes the dialog.
 */
package com.ixtatia.ib.common.gui.viewmanager;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IInterruptBlService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GlobalStatePanelController;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;

import java.awt.BorderLayout;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * View manager that shows its views in its own dialog window. Instances are obtained via {@link #create(String, boolean)}.
 */
public final class DASViewManager extends AbstractViewManager
{
    final static IBProtocol log = IBProtocol.getLogger(DASViewManager.class);

    private final JDialog mainWindow = new JDialog();
    private final static int dialogCloseOperation = WindowConstants.DO_NOTHING_ON_CLOSE;
    private final boolean alwaysOnTop;
    private final String sessionIdentifier;


    private DASViewManager(final String sessionIdentifier, final boolean alwaysOnTop)
    {
        // createRootPanel is static because no instance method can run before the superclass
        // constructor.
        super(createRootPanel());
        this.sessionIdentifier = sessionIdentifier;
        this.alwaysOnTop = alwaysOnTop;
    }

    /**
     * Wiring is done after construction, so the listener receives a fully built instance.
     */
    public static DASViewManager create(final String sessionIdentifier, final boolean alwaysOnTop)
    {
        DASViewManager viewManager = new DASViewManager(sessionIdentifier, alwaysOnTop);
        viewManager.initMainDialog();
        return viewManager;
    }

    private static JPanel createRootPanel()
    {
        return new JPanel(new BorderLayout(0, 0));
    }

    private void initMainDialog()
    {
        // The window's close button does nothing; the dialog goes away only through cleanUp.
        mainWindow.setDefaultCloseOperation(DASViewManager.dialogCloseOperation);
        // The dialog is fixed at x 0 and y 107, with a size of 1000 by 650 pixels.
        mainWindow.setBounds(0, 107, 1000, 650);
        mainWindow.setResizable(false);
        mainWindow.setAlwaysOnTop(alwaysOnTop);
        // This listener makes the dialog visible when a view is first displayed.
        addPropertyChangeListener(new OnViewManagerDisplayed(this, mainWindow));
        initGlobalStatePanel();
        log.info("SwingViewManager is initialized.");
    }

    private void initGlobalStatePanel()
    {
        final GlobalStatePanelController globalStatePanelController = getGlobalBlService().getGlobalStatePanelController(sessionIdentifier);
        final IInterruptBlService interruptBlService = getGlobalBlService().getInterruptBlService();
        setGlobalStatePanel(globalStatePanelController);
        // The interrupt service is reset before its state is read, so the enabled flag reflects
        // the state after the reset.
        interruptBlService.reset();
        globalStatePanelController.setInterruptEnabled(!interruptBlService.isInterrupted());
        // Two-way link: the panel passes global interrupts to the service, and the service's
        // property changes reach the panel.
        globalStatePanelController.addGlobalInterruptListener(interruptBlService);
        interruptBlService.addPropertyChangeListener(globalStatePanelController);
        // The interrupt control starts hidden.
        globalStatePanelController.setInterruptVisible(false);
    }

    private GlobalBusinessLayerService getGlobalBlService()
    {
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
    }

    @Override
    public Window getParentComponentForDialogs()
    {
        // Dialogs and screenshot bounds are anchored to this dialog rather than to the window
        // ancestor of the layout root.
        return mainWindow;
    }

    @Override
    public void cleanUp()
    {
        // Views and layouts are cleaned up first. Then the links made in initGlobalStatePanel are
        // removed in reverse.
        super.cleanUp();
        final IInterruptBlService interruptBlService = getGlobalBlService().getInterruptBlService();
        final GlobalStatePanelController globalStatePanelController = getGlobalBlService().getGlobalStatePanelController(sessionIdentifier);
        globalStatePanelController.removeGlobalInterruptListener(interruptBlService);
        interruptBlService.removePropertyChangeListener(globalStatePanelController);
        // The controller for this session is dropped and the interrupt service is reset, so no
        // interrupt state remains afterwards.
        getGlobalBlService().removeGlobalStatePanelController(sessionIdentifier);
        getGlobalBlService().getInterruptBlService().reset();
        if (mainWindow != null)
        {
            log.info("Hiding and disposing window...");
            mainWindow.setVisible(false);
            mainWindow.dispose();
        }
        log.info("SwingViewManager has been cleaned up.");
    }

    /**
     * Listener to perform actions when a view is displayed.
     */
    static class OnViewManagerDisplayed implements PropertyChangeListener
    {
        final IViewManager viewManager;
        final JDialog mainWindow;

        public OnViewManagerDisplayed(final IViewManager viewManager, final JDialog mainWindow)
        {
            this.viewManager = viewManager;
            this.mainWindow = mainWindow;
        }

        @Override
        public void propertyChange(final PropertyChangeEvent pce)
        {
            // Only a non-null new value counts, so removing the last view leaves the dialog as it
            // is.
            if ((pce.getPropertyName().equals("currentlyDisplayedView")) && (pce.getNewValue() != null))
            {
                log.info("A View is now displayed. Making sure the Window is shown.");
                IbSwingUtilitiesWithLogging.invokeAndWaitTolerant(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        log.info("On EDT: Setting content pane");
                        // The content pane is set again for every displayed view. Showing the
                        // dialog and bringing it to the front happen only when it is hidden.
                        mainWindow.setContentPane(viewManager.getRootDisplayPanelWithState());
                        if (!mainWindow.isVisible())
                        {
                            log.info("On EDT: setVisible(true) and toFront");
                            mainWindow.setVisible(true);
                            mainWindow.toFront();
                        }
                        log.info("On EDT: Done");
                    }
                });
                // Logged after invokeAndWaitTolerant has returned.
                log.info("Back from invokeAndWaitTolerant");
            }
        }
    }
}
