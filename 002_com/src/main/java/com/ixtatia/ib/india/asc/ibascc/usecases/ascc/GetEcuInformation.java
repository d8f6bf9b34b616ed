/*
 * Looks up one ECU of a vehicle in the extended vehicle information returned by the backend. It
 * copies that ECU's additional component ids and ECU parameter values into the response folder.
 * process reads the VIN and the Diogenes name from the request folder and resolves the identifier
 * to send through IbAsccTacticUtil.determineFinToUse. It then runs the backend call and fills the
 * response for every ECU whose Diogenes name matches. A failed request read becomes an
 * IbBackendException with code E0023, while a missing response subfolder is only logged and that
 * part of the response stays unfilled.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.backend.usecases.GetExtendedVehicleInfoConvenience;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticUtil;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.Collection;

class GetEcuInformation {

	private static final IBProtocol logger = IBProtocol
			.getLogger(GetEcuInformation.class);

	/**
	 * Use case attached to every exception built in this class, matching the one backend call the
	 * class makes.
	 */
	private final static Usecase usecase = Usecase.EXTENDED_VEHICLE_INFORMATION;

	/**
	 * FIN read from the vehicle, passed with the request VIN to determineFinToUse. It is the only
	 * instance state and process never changes it.
	 */
	private final String finFromVehicle;

	public GetEcuInformation(final String finFromVehicle) {
		super();
		this.finFromVehicle = finFromVehicle;
	}

	public void process(IbAsccRequestFolder requestFolder,
			IbAsccResponseFolder responseFolder) throws IbBackendException {

		final String vinFromRequest = getIndiaStringValue(requestFolder, "vin");
		final String vin = IbAsccTacticUtil.determineFinToUse(finFromVehicle, vinFromRequest);

		final String diogenesName = getIndiaStringValue(requestFolder,
				"Diogenes Name");

		// The backend is queried only after both request values are read, so a missing request
		// field fails before any backend call.
		final BackendResponseData.GetExtendedVehicleInfoResponse response = executeBackendUsecase(vin);

		// Every ECU with a matching name is written, not just the first. With two matches the
		// later one overwrites any item both provide, and with no match the response folder is
		// left unchanged.
		for (final BackendCommons.IEcuResponseType ecu : response.getEcus()) {
			if (ecu.getDiogenesName().equals(diogenesName)) {
				setAdditionalComponents(responseFolder, ecu);
				setEcuParameter(responseFolder, ecu);
			}
		}
	}

	private BackendResponseData.GetExtendedVehicleInfoResponse executeBackendUsecase(final String fin)
			throws IbBackendException {
		GetExtendedVehicleInfoConvenience backendUsecase = new GetExtendedVehicleInfoConvenience(
				fin);
		BackendResponseData.GetExtendedVehicleInfoResponse response = backendUsecase.execute();
		return response;
	}

	/**
	 * General: reading strings from ibascctactic request folder
	 *
	 * @param request
	 *            node containing the data
	 */
	private String getIndiaStringValue(IbAsccRequestFolder requestFolder, String request) throws IbBackendException {
		// The empty default is never returned: either readString succeeds or the catch throws,
		// naming the missing field through withAdditionalInfo.
		String retValue = "";
		try {
			retValue = IndiaAccessWithRelativePath.readString(requestFolder, request);
		} catch (IndiaAccessException e) {
			throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0023)
					.withAdditionalInfo(request).withThrowable(e).build();
		}
		return retValue;
	}

	private void setAdditionalComponents(IbAsccResponseFolder responseFolder, final BackendCommons.IEcuResponseType ecu) {
		try {
			// Only the enabled string atoms of this folder are filled. Each atom's identifier is
			// matched against a component alias, and the matching component's id becomes the
			// atom's value.
			SimpleInternalFolder folder = IndiaAccessWithRelativePath.getFolder(responseFolder, "Additional Components");

			Collection<StringVariableAtom> enabledContents = IndiaAccessWithRelativePath.getEnabledContents(folder, StringVariableAtom.class);

			for (StringVariableAtom item : enabledContents) {
				final String id = item.getIdentifier();
				for (BackendResponseData.ComponentResponseType additionalComponent : ecu.getAdditionalComponents()) {
					final String usage = additionalComponent.getAlias();
					// The break keeps the first component with a given alias. An atom with no
					// matching alias keeps whatever value it had.
					if (usage.equals(id)) {
						item.setStringValue(additionalComponent.getId());
						break;
					}
				}
			}
		} catch (IndiaAccessException e) {
			// A missing folder is logged, not rethrown, so setEcuParameter still runs for the same
			// ECU.
			logger.error(
					"Folder: Additional Components is not available in respone folder of IBAsccTactic.",
					e);
		}
	}

	private void setEcuParameter(IbAsccResponseFolder responseFolder,
			final BackendCommons.IEcuResponseType ecu) {
		try {
			SimpleInternalFolder folder = IndiaAccessWithRelativePath.getFolder(responseFolder, "ECU Parameter");

			Collection<StringVariableAtom> enabledContents = IndiaAccessWithRelativePath.getEnabledContents(folder, StringVariableAtom.class);

			for (StringVariableAtom item : enabledContents) {
				final String id = item.getIdentifier();
				// Same matching as setAdditionalComponents, keyed on the parameter usage and
				// writing the parameter value. For example, an atom named X receives the value of
				// the first parameter whose usage is X.
				for (BackendRequestData.IUsageParameterType ecuParameter : ecu.getEcuParameters()) {
					final String usage = ecuParameter.getUsage();
					if (usage.equals(id)) {
						item.setStringValue(ecuParameter.getValue());
						break;
					}
				}
			}
		} catch (IndiaAccessException e) {
			// Logged only, so the loop in process goes on to the next ECU.
			logger.error("Folder: ECU Parameter is not available in response folder of IBAsccTactic.", e);
		}
	}

}
