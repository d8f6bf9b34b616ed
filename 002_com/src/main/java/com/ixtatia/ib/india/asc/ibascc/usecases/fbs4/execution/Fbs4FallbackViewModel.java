/*
 * Holds a view manager, the response folder, the fallback use case and the panel mode together so
 * they can be handed on as one value. Every field is final, is set once in the constructor and is
 * exposed by its own getter, with no other logic.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.execution;

import com.ixtatia.ib.common.gui.components.panels.FallbackPanelMode;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.FallbackUsecase;

public class Fbs4FallbackViewModel {

	private final IViewManager viewManager;
	private final IbAsccResponseFolder responseFolder;
	private final FallbackUsecase usecase;
	private final FallbackPanelMode panelMode;

	/**
	 * Each argument is stored exactly as passed, with no null checks. A null given here therefore
	 * only shows up later, when a caller uses the value returned by the matching getter.
	 */
	public Fbs4FallbackViewModel(final IViewManager viewManager, final IbAsccResponseFolder responseFolder,
			final FallbackUsecase usecase, final FallbackPanelMode panelMode) {
		this.viewManager = viewManager;
		this.responseFolder = responseFolder;
		this.usecase = usecase;
		this.panelMode = panelMode;
	}

	public IViewManager getViewManager() {
		return viewManager;
	}

	public IbAsccResponseFolder getResponseFolder() {
		return responseFolder;
	}

	public FallbackUsecase getUsecase() {
		return usecase;
	}

	public FallbackPanelMode getPanelMode() {
		return panelMode;
	}
}
