/*
 * Carries what one SecOC IB task needs: the use case, the progress presenter and the teach-in
 * module. The ECU names and the progress value are read on demand from the teach-in ECU's service
 * context.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.asam.EcuServiceContext;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;

class SecOCIbTaskContext {

	private final EcuServiceContext teachInEcuServiceContext;
	private final CebasIbUseCase useCase;
	private final IProgressPresenter progressPresenter;
	private final ISecOcTeachInModule secOcTeachInModul;

	public SecOCIbTaskContext(EcuServiceContext teachInEcuServiceContext, CebasIbUseCase useCase, IProgressPresenter progressPresenter, ISecOcTeachInModule secOcTeachInModul) {
		this.teachInEcuServiceContext = teachInEcuServiceContext;
		this.useCase = useCase;
		this.progressPresenter = progressPresenter;
		this.secOcTeachInModul = secOcTeachInModul;
	}

	public CebasIbUseCase getUseCase() {
		return useCase;
	}

	public IProgressPresenter getProgressPresenter() {
		return progressPresenter;
	}

	public ISecOcTeachInModule getSecOcTeachInModul() {
		return secOcTeachInModul;
	}

	/**
	 * Delegates on each call instead of copying at construction, so the value is whatever the
	 * service context holds when it is asked.
	 */
	public String getDiogenesName() {
		return teachInEcuServiceContext.getDiogenesName();
	}

	public String getEcuName() {
		return teachInEcuServiceContext.getEcuName();
	}

	public String getProgress() {
		return teachInEcuServiceContext.getProgress();
	}

	public ITextBlockMapper getTextBlockMapper() {
		// The text block mapper is fetched from the service registry on every call instead of
		// being held in a field.
		return ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
	}

}
