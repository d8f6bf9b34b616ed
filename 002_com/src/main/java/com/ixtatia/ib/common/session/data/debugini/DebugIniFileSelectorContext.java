/*
 * Supplies DebugIniFileSelector with its two external steps: finding candidate files on USB drives
 * and building the selection presenter. It holds the configured file name or path and the view
 * manager that both steps need.
 */
package com.ixtatia.ib.common.session.data.debugini;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiProviderService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

import java.util.List;

public class DebugIniFileSelectorContext {

  private final String debugIniFileNameAndPath;
  private final IViewManager viewManager;

  public DebugIniFileSelectorContext(String debugIniFileNameAndPath, IViewManager viewManager) {
    this.debugIniFileNameAndPath = debugIniFileNameAndPath;
    this.viewManager = viewManager;
  }

  DebugIniSelectionPresenter createPresenter(DebugIniSelectionDataModel dataModel) {
    
    // The GUI factory, component factory and text block mapper are looked up in
    // ServiceRegistry.INSTANCE on each call, not held as fields.
    GuiProviderService guiCreator = ServiceRegistry.INSTANCE
        .getService(GuiProviderService.class);
    
    ComponentFactory componentFactory = ServiceRegistry.INSTANCE
        .getService(GlobalBusinessLayerService.class)
        .getComponentFactory();
    
    ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE
        .getService(GlobalBusinessLayerService.class).getTextBlockMapper();
    
    
    // The view is bound to the same dataModel the selector later reads, which is how the user's
    // choice gets back to the selector.
    IDebugIniSelectionView view = 
        guiCreator.createDebugIniSelectionView(
            componentFactory, textBlockMapper, dataModel);
    
    
    DebugIniSelectionPresenter presenter = new DebugIniSelectionPresenter(viewManager, view);
    return presenter;
  }

  List<String> searchFilesOnUsbDrives() {
    
    // A fresh loader is built on every call, using the configured name or path and the flag false,
    // and only its USB search is used here.
    DebugIniLoaderContext context = new DebugIniLoaderContext(debugIniFileNameAndPath, false);
    DebugIniLoader loader = new DebugIniLoader(context);
    
    return loader.searchOnUsbDrives();
  }
    
}
