/*
 * Creates a context with new instances of the VP, flash and common service clients and of the
 * telematics CDS helper. The title is read from the state machine manager's current title at build
 * time.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.postVpCbAdaptation;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.VpServiceClient;
import com.ixtatia.ib.updatecalculation.vp.util.pkw.telematic.IsTelematikCdsHelper;

public class PostVpCbAdaptationModuleContextBuilder implements IBuilder<PostVpCbAdaptationModuleContext>{

	@Override
	public PostVpCbAdaptationModuleContext build() {
		VpServiceClient vpServiceClient = new VpServiceClient();
		FlashServiceClient flashServiceClient = new FlashServiceClient();
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		IsTelematikCdsHelper telematikCdsHelper = new IsTelematikCdsHelper();
		// The title is read once, here. If the state machine's current title changes after build,
		// the context keeps the old value.
		String title = commonServiceClient.getIbManager().getStatemachineManager().getCurrentTitle();
		return new PostVpCbAdaptationModuleContext(title, telematikCdsHelper, vpServiceClient, flashServiceClient, commonServiceClient);
	}

}
