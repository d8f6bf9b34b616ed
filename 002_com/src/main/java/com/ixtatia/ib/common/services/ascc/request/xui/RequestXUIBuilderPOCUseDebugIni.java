/*
 * Builds an XUI request whose ECU list is driven by debug.ini. The ECU-name and
 * hardware-part-number lists are paired by index into a map. The target-state reply then supplies
 * application id and version for names it shares with that map. Only entries with all three values
 * filled become request ECUs. Names found in the reply but not in debug.ini are logged and
 * skipped; debug.ini names with no reply entry fail the validity check and are logged. The map is
 * an instance field filled during build.
 */
package com.ixtatia.ib.common.services.ascc.request.xui;

import com.ixtatia.ascc.json.mags.v10.ApplicationInstancesResponse;
import com.ixtatia.ascc.json.mags.v10.ResolvedApplicationResponse;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ascc.request.RequestBaseBuilder;
import com.ixtatia.ib.common.services.ascc.request.impl.AsccRqDataFactory;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.infrastructure.ascc.request.EcuApplication;
import com.ixtatia.ib.infrastructure.ascc.request.RequestXuiEcu;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IGetXUIRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.IGetTargetStateResponse;
import com.google.common.collect.Lists;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * get ecu application data from Targetstate-Response and data from debug.ini
 * to build xui request
 */
public class RequestXUIBuilderPOCUseDebugIni extends RequestBaseBuilder
		implements
			IBuilder<IGetXUIRequestData> {

	private static final IBProtocol logger = IBProtocol
			.getLogger(RequestXUIBuilderPOCUseDebugIni.class);
	/**
	 * Keyed by ECU name from debug.ini. As a HashMap it has no defined iteration order, so the
	 * request ECUs come out in no set order.
	 */
	private final HashMap<String, EcuXUIRequestData> ecuXUIRequestDataMap = new HashMap<>();
	private final IGetTargetStateResponse targetstateResponse;
	private final DebugIni debugIni;

	public RequestXUIBuilderPOCUseDebugIni(
			final IGetTargetStateResponse getTargetStateResponse,
			final DebugIni debugIni) {
		this.targetstateResponse = getTargetStateResponse;
		this.debugIni = debugIni;
	}

	@Override
	public IGetXUIRequestData build() {
		super.prepare();

		List<RequestXuiEcu> reqEcuList = buildEcus();

		return AsccRqDataFactory.createGetXUIRequestData(sessionId, modelSeries,
				finOrVin, codes, null, reqEcuList);
	}

	private List<RequestXuiEcu> buildEcus() {
		final List<String> mbosDiogenesnames = debugIni.getMbosDiogenesnames();
		final List<String> mbosHardwareSnr = debugIni.getMbosHardwareSnr();

		// These three checks throw an unchecked IllegalStateException out of build. Both lists
		// must be non-null, non-empty and of equal length, since entries are paired by index.
		if (mbosDiogenesnames == null || mbosHardwareSnr == null) {
			throw new IllegalStateException(
					"mbos diogenesnames or mbos hardwaresnr invalid (null)!");
		}
		if (mbosDiogenesnames.isEmpty() || mbosHardwareSnr.isEmpty()) {
			throw new IllegalStateException(
					"mbos diogenesnames or mbos hardwaresnr invalid (empty)!");
		}
		if (mbosDiogenesnames.size() != mbosHardwareSnr.size()) {
			throw new IllegalStateException(
					"Size of mbos diogenesnames and size of mbos hardwaresnr in debug.ini are not equal!");
		}

		// Order matters: the map must hold the debug.ini names before addResponseData runs,
		// because that step only fills entries already present.
		initEcuXUIRequestDataMap(mbosDiogenesnames, mbosHardwareSnr);
		addResponseData();

		return createReqEcuList();
	}

	private List<RequestXuiEcu> createReqEcuList() {
		RequestXuiEcu reqEcu;
		List<RequestXuiEcu> reqEcuList = Lists.newArrayList();
		for (Map.Entry<String, EcuXUIRequestData> entry : ecuXUIRequestDataMap
				.entrySet()) {
			final String key = entry.getKey();
			final EcuXUIRequestData value = entry.getValue();
			// An entry is kept only when hardware part number, application id and version are all
			// non-empty. A debug.ini name with no match in the reply has no id or version and is
			// dropped here.
			if (value.isValid()) {
				reqEcu = buildRequestXuiEcu(key, value);
				reqEcuList.add(reqEcu);
			} else {
				logger.warn("RequestData for ecuname = " + key + "not valid: "
						+ value.toString());
			}
		}
		return reqEcuList;

	}

	private void initEcuXUIRequestDataMap(final List<String> mbosDiogenesnames,
			final List<String> mbosHardwareSnr) {
		// A repeated ECU name keeps the later index. For names [A, B, A] with numbers [1, 2, 3], A
		// maps to 3 and the map holds two entries.
		final int size = mbosDiogenesnames.size();
		for (int i = 0; i < size; i++) {
			EcuXUIRequestData ecuXUIRequestData = new EcuXUIRequestData();
			ecuXUIRequestData.setHardwarePartNumber(mbosHardwareSnr.get(i));
			ecuXUIRequestDataMap.put(mbosDiogenesnames.get(i),
					ecuXUIRequestData);
		}
	}

	private void addResponseData() {
		// A null reply, a null or empty application list, or an unmatched name only logs. The
		// affected map entries then stay without id and version and are filtered out later.
		if (targetstateResponse != null) {
			final List<ResolvedApplicationResponse> resolvedApplications = targetstateResponse
					.getResolvedApplications();
			if (resolvedApplications != null && !resolvedApplications.isEmpty()) {
				for (ResolvedApplicationResponse resolvedApplication : resolvedApplications) {
					final String ecuName = resolvedApplication.getEcuName();
					if (ecuXUIRequestDataMap.containsKey(ecuName)) {
						final EcuXUIRequestData ecuXUIRequestData = ecuXUIRequestDataMap
								.get(ecuName);
						List<ApplicationInstancesResponse> applicationInstances = resolvedApplication
								.getApplications();
						// Only the first application instance of an ECU is used. If the same ECU
						// name appears twice in the reply with instances, the later one overwrites
						// id and version.
						if (applicationInstances.size() > 0) {
							ApplicationInstancesResponse ibApplicationInstance = applicationInstances
									.get(0);
							ecuXUIRequestData.setEcuApplicationId(
									ibApplicationInstance.getAppId());
							ecuXUIRequestData.setEcuApplicationVersion(
									ibApplicationInstance.getVersion());
						}
					} else {
						logger.warn("EcuName = " + ecuName
								+ " from TargetStateResponse not found in debug.ini, will be skipped for xui request.");
					}
				}
			} else {
				logger.error("ResolvedApplications list is null or empty");
			}
		} else {
			logger.error("GetTargetStateResponse is null");
		}
	}

	private RequestXuiEcu buildRequestXuiEcu(final String diogenesname,
			final EcuXUIRequestData ecuXUIRequestData) {
		RequestXuiEcu reqEcu = new RequestXuiEcu();
		reqEcu.setEcuName(diogenesname);
		reqEcu.setHardwarePartNumber(ecuXUIRequestData.getHardwarePartNumber());

		// Each ECU gets a list with exactly one application, and no flashwares are set on it here.
		List<EcuApplication> reqEcuAppList = Lists.newArrayList();
		reqEcu.setEcuApplications(reqEcuAppList);
		EcuApplication ecuApplication = new EcuApplication();
		ecuApplication
				.setEcuApplicationId(ecuXUIRequestData.getEcuApplicationId());
		ecuApplication
				.setVersion(ecuXUIRequestData.getEcuApplicationVersion());
		reqEcuAppList.add(ecuApplication);
		return reqEcu;
	}

	/**
	 * Mutable holder for one ECU's values while they are gathered, first from debug.ini and then
	 * from the reply.
	 */
	private static class EcuXUIRequestData {
		private String hardwarePartNumber;
		private String ecuApplicationId;
		private String ecuApplicationVersion;

		/**
		 * @return hardwarePartNumber
		 */
		public String getHardwarePartNumber() {
			return hardwarePartNumber;
		}

		/**
		 * @param hardwarePartNumber
		 */
		public void setHardwarePartNumber(final String hardwarePartNumber) {
			this.hardwarePartNumber = hardwarePartNumber;
		}

		/**
		 * @return ecuApplicationId
		 */
		public String getEcuApplicationId() {
			return ecuApplicationId;
		}

		/**
		 * @param ecuApplicationId
		 */
		public void setEcuApplicationId(final String ecuApplicationId) {
			this.ecuApplicationId = ecuApplicationId;
		}

		/**
		 * @return ecuApplicationVersion
		 */
		public String getEcuApplicationVersion() {
			return ecuApplicationVersion;
		}

		/**
		 * @param ecuApplicationVersion
		 */
		public void setEcuApplicationVersion(
				final String ecuApplicationVersion) {
			this.ecuApplicationVersion = ecuApplicationVersion;
		}

		/**
		 * StringUtils.isNotEmpty is false for both null and "", so either case makes the entry
		 * invalid.
		 */
		public boolean isValid() {
			if (StringUtils.isNotEmpty(ecuApplicationId)
					&& StringUtils.isNotEmpty(ecuApplicationVersion)
					&& StringUtils.isNotEmpty(hardwarePartNumber)) {
				return true;
			} else {
				return false;
			}
		}

		@Override
		public String toString() {

			final StringBuilder builder = new StringBuilder();
			builder.append("EcuXUIRequestData [hardwarePartNumber=");
			builder.append(hardwarePartNumber);
			builder.append(", ecuApplicationId=");
			builder.append(ecuApplicationId);
			builder.append(", ecuApplicationVersion=");
			builder.append(ecuApplicationVersion);
			builder.append("]");
			return builder.toString();
		}
	}
}
