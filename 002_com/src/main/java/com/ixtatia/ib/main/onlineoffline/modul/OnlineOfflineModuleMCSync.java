/*
 * Blocking form of the module: it creates the asynchronous module from the context and initializes
 * it before the superclass receives it, so the presenter logic only wraps an initialized module.
 */
package com.ixtatia.ib.main.onlineoffline.modul;

import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * OnlineOffline auf der Synchronen Ebene (blocking).
 */
class OnlineOfflineModuleMCSync extends OnlineOfflineModulePresenterSupport {
public OnlineOfflineModuleMCSync(OnlineOfflineModuleMCContext onOffMcContext) throws ControlFlowException {
    super(createAndInitAsyncModule(onOffMcContext));
}

private static OnlineOfflineModuleMCAsync createAndInitAsyncModule(OnlineOfflineModuleMCContext onOffMcContext) throws ControlFlowException {
	OnlineOfflineModuleMCAsync asyncModule = new OnlineOfflineModuleMCAsync(onOffMcContext);
    asyncModule.initialize();
    return asyncModule;
}
}
