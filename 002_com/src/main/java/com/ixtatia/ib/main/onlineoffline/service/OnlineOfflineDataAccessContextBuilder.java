/*
 * Builds an OnlineOfflineDataAccessContext from newly created common, flash and SCN service
 * clients. Each build call makes its own client instances, so separately built contexts never
 * share clients.
 */
package com.ixtatia.ib.main.onlineoffline.service;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class OnlineOfflineDataAccessContextBuilder implements IBuilder<OnlineOfflineDataAccessContext> {

	@Override
	public OnlineOfflineDataAccessContext build() {
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		FlashServiceClient flashServiceClient = new FlashServiceClient();
		ScnServiceClient scnServiceClient = new ScnServiceClient();
		return new OnlineOfflineDataAccessContext(commonServiceClient, flashServiceClient, scnServiceClient);
	}

}
