/*
 * Holds the shared collaborators the mask presenter and views need: the view manager, component
 * factory, text block mapper, the prepared data model and the listener told about Next and Back.
 * All fields are final. The constructor is package-private, so code outside this package builds
 * one through the builder.
 */
package com.ixtatia.ib.india.nrc;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.india.function.functions.NrcMaskeInputRunner;
import com.ixtatia.ib.ui.components.ComponentFactory;

public class NrcMaskeUiContext {

	/**
	 * The presenter calls this listener on Next and Back before it removes the mask view.
	 */
	private final NrcMaskeInputRunner.NrcMaskeResultListener nrcMaskeResultListener;
	private final IViewManager viewManager;
	private final ComponentFactory componentFactory;
	private final ITextBlockMapper tbMapper;
	private final NrcMaskeViewDataModel viewDataModel;

	NrcMaskeUiContext(
			IViewManager viewManager, 
			NrcMaskeViewDataModel viewDataModel,
			ComponentFactory componentFactory, 
			ITextBlockMapper tbMapper,
			NrcMaskeInputRunner.NrcMaskeResultListener nrcMaskeResultListener) {

		this.viewManager = viewManager;
		this.viewDataModel = viewDataModel;
		this.componentFactory = componentFactory;
		this.tbMapper = tbMapper;
		this.nrcMaskeResultListener = nrcMaskeResultListener;

	}

	public IViewManager getViewManager() {
		return viewManager;
	}


	public NrcMaskeInputRunner.NrcMaskeResultListener getNrcMaskeResultListener() {
		return nrcMaskeResultListener;
	}

	public ComponentFactory getComponentFactory() {
		return componentFactory;
	}

	public ITextBlockMapper getTextBlockMapper() {
		return tbMapper;
	}

	public NrcMaskeViewDataModel getViewDataModel() {
		return viewDataModel;
	}

}
