/*
 * Holds no state: the constructor takes a common service client but keeps nothing.
 */
package com.ixtatia.ib.scn.request;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;

public class GetScnOfflineUsecaseContext {

	public GetScnOfflineUsecaseContext(ICommonServiceClient commonServiceClient) {
		super();
	}

}
