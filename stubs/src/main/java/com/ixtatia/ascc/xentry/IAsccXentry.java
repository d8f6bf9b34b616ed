/* Replacement for the ASCC client library (served by no registry): the client as a service of the Xentry integration frame. */
package com.ixtatia.ascc.xentry;

import com.dcx.indiaes.service.interfaces.XentryService;
import com.dcx.indiaes.service.interfaces.XentryServiceException;
import com.ixtatia.ascc.client.IAscc;

public interface IAsccXentry extends XentryService {

	void initialize() throws XentryServiceException;

	IAscc getAscc();
}
