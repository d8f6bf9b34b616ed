/*
 * Bundles what the USB selection presenter needs: the view manager, the file chooser support, the
 * view model with the files to copy, the component factory and the text block mapper. Each getter
 * returns the instance passed to the package-private constructor. So the presenter's write of the
 * total size and the view's later read go through one view model object.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

public class CopyToUsbUiContext {

    private final ICopyToUsbViewModel viewModel;
    private final IViewManager viewManager;
    /**
     * The presenter uses this to open the chooser and then to get the chosen drive.
     */
    private final ICopyToUsbFileChooserSupport fileChooserSupport;
    private final ITextBlockMapper tbMapper;
    private final ComponentFactory componentFactory;

    CopyToUsbUiContext(IViewManager viewManager, ICopyToUsbFileChooserSupport fileChooserSupport, ICopyToUsbViewModel viewModel,
            ComponentFactory componentFactory, ITextBlockMapper tbMapper) {
        this.viewManager = viewManager;
        this.fileChooserSupport = fileChooserSupport;
        this.viewModel = viewModel;
        this.componentFactory = componentFactory;
        this.tbMapper = tbMapper;
    }

    public IViewManager getViewManager() {
        return viewManager;
    }

    public ICopyToUsbViewModel getViewModel() {
        return viewModel;
    }

    public ICopyToUsbFileChooserSupport getCopyToUsbFileChooserSupport() {
        return fileChooserSupport;
    }
    
    public ComponentFactory getComponentFactory() {
        return componentFactory;
    }

    public ITextBlockMapper getTextBlockMapper() {
        return tbMapper;
    }
}
