/*
 * Builds a target-state request. Base vehicle and session fields come from RequestBaseBuilder,
 * then a creation timestamp is added, along with the body style and release id read from the debug
 * INI of the injected common service client.
 */
package com.ixtatia.ib.vui.modules.preparation.request.targetstate;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.infrastructure.ascc.request.GetTargetStateRequest;
import com.ixtatia.ib.vui.modules.preparation.request.RequestBaseBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RequestTargetstateBuilder extends RequestBaseBuilder implements IBuilder<GetTargetStateRequest>  {

	private final ICommonServiceClient commonServiceClient;

	public RequestTargetstateBuilder(ICommonServiceClient commonServiceClient) {
		this.commonServiceClient = commonServiceClient;
	}

	@Override
	public GetTargetStateRequest build() {

		DebugIni debugIni = commonServiceClient.getDebugIni();

		String mbosBodyStyle = debugIni.getMbosBodyStyle();
		// A null or empty body style in the debug INI falls back to "FC".
		if (mbosBodyStyle == null || mbosBodyStyle.isEmpty()) {
			mbosBodyStyle = "FC";
		}

		GetTargetStateRequest requestTargetState = new GetTargetStateRequest();
		// base data
		super.build(requestTargetState);

		// time
		
		String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		
		// The timestamp has 14 digits, from year down to second, in the JVM's default time zone,
		// taken at the moment build runs.
		requestTargetState.setRequestCreationTime(timestamp);

		requestTargetState.setBodyStyle(mbosBodyStyle);

		String releaseId = debugIni.getMbosReleaseID(); 
		// The release id is set only when the debug INI provides a non-empty value; otherwise the
		// request's field is left untouched.
		if (releaseId != null && !releaseId.isEmpty()) {
			requestTargetState.setReleaseId(releaseId);
		}
		return requestTargetState;
	}
}
