/*
 * Immutable bundle of the view manager, prebuilt view model, component factory, text block mapper
 * and interrupt use case, created by the builder and read by the presenter.
 */
package com.ixtatia.ib.common.gui.views.interrupt;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.manager.IbInterruptUseCase;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.interrupt.IInterruptInformationViewModel;

/**
 * UI context holding layout relevant information for InterruptInformationView.
 */
public class InterruptInformationUiContext {
	private final IViewManager viewManager;

	private final IInterruptInformationViewModel viewModel;

	private final ComponentFactory componentFactory;

	private final ITextBlockMapper tbMapper;

	private final IbInterruptUseCase interruptUsecase;

	/**
	 * Package-private, so instances come only from code in this package, such as the builder.
	 */
	InterruptInformationUiContext(IViewManager viewManager, ComponentFactory componentFactory,
			ITextBlockMapper tbMapper, IbInterruptUseCase interruptUsecase,
			IInterruptInformationViewModel viewModel) {

		this.viewManager = viewManager;
		this.componentFactory = componentFactory;
		this.tbMapper = tbMapper;
		this.interruptUsecase = interruptUsecase;
		this.viewModel = viewModel;
	}

	/**
	 * Visible only inside this package, unlike the other getters.
	 */
	IViewManager getViewManager() {
		return viewManager;
	}

	public IInterruptInformationViewModel getViewModel() {
		return viewModel;
	}

	public ComponentFactory getComponentFactory() {
		return componentFactory;
	}

	public ITextBlockMapper getTextBlockMapper() {
		return tbMapper;
	}

	/**
	 * Delegates to the view model, so a null view model makes this throw a NullPointerException.
	 */
	public String getViewName() {
		return viewModel.getViewName();
	}

	public IbInterruptUseCase getInterruptUsecase() {
		return interruptUsecase;
	}
}
