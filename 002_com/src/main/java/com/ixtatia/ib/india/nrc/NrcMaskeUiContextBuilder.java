/*
 * Collects the raw inputs for the code mask and turns them into a context in build. These are the
 * view manager, the plus, minus and vedoc code lists, the VIN, the code list URL and the result
 * listener. build gets the component factory and text block mapper from the global business layer
 * service at call time. It then packs the lists, VIN and URL into a new view data model and
 * returns a new context on every call.
 */
package com.ixtatia.ib.india.nrc;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.india.function.functions.NrcMaskeInputRunner;
import com.ixtatia.ib.ui.components.ComponentFactory;

import java.net.URL;
import java.util.List;

public class NrcMaskeUiContextBuilder {

	private final IViewManager viewManager;
	private final NrcMaskeInputRunner.NrcMaskeResultListener nrcMaskeResultListener;
	private final List<String> plusCodeList;
	private final List<String> minusCodeList;
	private final List<String> vedocCodes;
	private final String vin;
	private final URL codeListUrl;

	public NrcMaskeUiContextBuilder(IViewManager viewManager, List<String> plusCodeList,
			List<String> minusCodeList, List<String> vedocCodes, String vin,
			URL codeListUrl,
			NrcMaskeInputRunner.NrcMaskeResultListener nrcMaskeResultListener) {

		this.viewManager = viewManager;
		this.plusCodeList = plusCodeList;
		this.minusCodeList = minusCodeList;
		this.vedocCodes = vedocCodes;
		this.vin = vin;
		this.codeListUrl = codeListUrl;
		this.nrcMaskeResultListener = nrcMaskeResultListener;

	}

	public NrcMaskeUiContext build() {
		// Looked up on each build, so GlobalBusinessLayerService must be registered before build
		// is called.
		ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class)
				.getComponentFactory();
		ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class)
				.getTextBlockMapper();

		// The lists are passed on as given; a null list is allowed because the data model's
		// getters return an empty list for it.
		NrcMaskeViewDataModel viewDataModel = new NrcMaskeViewDataModel(this.plusCodeList, this.minusCodeList,
				this.vedocCodes, this.vin, this.codeListUrl);

		return new NrcMaskeUiContext(this.viewManager, viewDataModel, componentFactory, textBlockMapper,
				nrcMaskeResultListener);
	}

}
