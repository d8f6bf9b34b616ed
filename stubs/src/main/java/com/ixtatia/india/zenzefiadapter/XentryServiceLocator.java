/* Replacement for the maker's certificate-tool adapter (served by no registry): finds frame services by their names. */
package com.ixtatia.india.zenzefiadapter;

import com.dcx.indiaes.iframe.IntegrationFrameManager;
import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationService;

public final class XentryServiceLocator {

	private XentryServiceLocator() {
	}

	public static ZenZefiDummyService getZenZefiService() throws ServiceNotFoundException {
		return (ZenZefiDummyService) IntegrationFrameManager.getInstance().getService("ZenZefiService");
	}

	public static UserInformationService getUserInformationService() throws ServiceNotFoundException {
		return (UserInformationService) IntegrationFrameManager.getInstance().getService("UserInformationService");
	}
}
