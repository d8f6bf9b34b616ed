/*
 * Turns each authored programming-relevant ECU from the VP service client into a row of view data.
 * Each row holds the name, the current firmware and hardware part numbers, and the flashware
 * update calculation result, plus extra fields chosen by that result. ECUs whose tool and
 * programming-for-tool are disabled are logged and left out. ECU-specific clients are looked up
 * again on every use through the two helpers at the end. Rows keep the order of the list returned
 * by the service client.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.flash.datacontainer.FlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.vp.datacontainer.VpResultContainerEcu;
import com.ixtatia.ib.vp.serviceclient.IVpEcuServiceClient;
import com.ixtatia.ib.vp.serviceclient.IVpServiceClient;
import com.ixtatia.ib.vp.sympflash.model.Function;
import com.ixtatia.ib.vp.sympflash.model.MappedCommonSymptom;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.List;

public class VpViewEcuInfoModelBuilder {
	private static final IBProtocol logger = IBProtocol
			.getLogger(VpViewEcuInfoModelBuilder.class);

	private final IVpServiceClient vpSericeClient;
	private final ICommonServiceClient commonServiceClient;

	public VpViewEcuInfoModelBuilder(IVpServiceClient vpSericeClient,
			ICommonServiceClient commonEcuServiceClient) {
		this.vpSericeClient = vpSericeClient;
		this.commonServiceClient = commonEcuServiceClient;
	}

	/**
	 * An empty list gives an empty model, as does a null list. Service exceptions other than
	 * EcuContextException reach the caller and abort the whole build.
	 */
	public VpResultViewEcuInfoModel build() throws ControlFlowException,
			EcuBlServiceException {
		VpResultViewEcuInfoModel ecuInfoModel = new VpResultViewEcuInfoModel();
		List<IEcuBl> authoredProgrammingRelevantEcus = vpSericeClient
				.getAuthoredProgrammingRelevantEcus();
		// A null list is treated as no ECUs, so the loop never dereferences it.
		if (null == authoredProgrammingRelevantEcus) {
			return ecuInfoModel;
		}

		for (IEcuBl ecu : authoredProgrammingRelevantEcus) {
		    // A disabled ECU gets no row at all, only a warning that carries its name, so the view
		    // never sees it.
		    if(getVpEcuServiceClientsFor(ecu).isToolAndProgrammingForToolDisabled()){
                logger.warn("drop disabled ECU"+getCommonEcuServiceClient(ecu).getEcuNameAsString());
		    } else {
    			VpResultViewEcuData vpResultViewEcuData = new VpResultViewEcuData();
    			FlashwareUpdateCalculationResult vpResult = getVpEcuServiceClientsFor(
    					ecu).getFlashwareUpdateCalculationResult();
    			vpResultViewEcuData.setVpResult(vpResult);
    
    			final String ecuNameLong = getCommonEcuServiceClient(ecu)
    					.getEcuNameAsString();
    			vpResultViewEcuData.setEcuName(ecuNameLong);
    			// Part numbers are filled for every ECU that is kept, whatever its result.
    			setCurrentHwAndSwPartnumber(ecu, vpResultViewEcuData);
    			// Only two results add data. PROG_RECOMMENDED adds the new firmware, the download
    			// time, symptoms and functions. NO_NEW_FW adds the unfinished-state flag. Every
    			// other result keeps only the name, the result and the part numbers.
    			switch (vpResult) {
    			case PROG_RECOMMENDED:
    				setProgRecValues(ecu, vpResultViewEcuData);
    				break;
    			case NO_NEW_FW:
    				setInUnfinishedState(ecu, vpResultViewEcuData);
    				break;
    			default:
    				break;
    			}
    			// The row is added even when one of the helpers caught an EcuContextException, so
    			// an ECU is never dropped for lack of context.
    			ecuInfoModel.getEcuDataList().add(vpResultViewEcuData);
		    }
		}
		return ecuInfoModel;
	}

	/**
	 * Reads the pre-flashdata-request EcuContext for the current firmware part numbers and the
	 * hardware part number. If there is no context, the error is logged and the part numbers stay
	 * unset.
	 */
	private void setCurrentHwAndSwPartnumber(IEcuBl ecu,
			VpResultViewEcuData vpResultViewEcuData)
			throws EcuBlServiceException {
		try {
			EcuContext ecContext = getCommonEcuServiceClient(ecu)
					.getEcuDataCommon().getEcuContextPreFlashdataRequest();
			EcuContextFlashwareList aFwSnrAct = ecContext.getFwSnrList();

			String strFwSnrAct = aFwSnrAct.getFwSnrAsStringGui();
			vpResultViewEcuData.setCurrentFwSnr(strFwSnrAct);

			String hwSnr = ecContext.getMbSnr();
			vpResultViewEcuData.setCurrentHwSnr(hwSnr);
		} catch (EcuContextException e) {
			logger.error("No EcuContext available.", e);
		}
	}

	/**
	 * On EcuContextException the flag stays unset and only a warning is logged.
	 */
	private void setInUnfinishedState(IEcuBl ecu,
			VpResultViewEcuData vpResultViewEcuData)
			throws ControlFlowException, EcuBlServiceException {
		try {
			final boolean inUnfinishedState = getCommonEcuServiceClient(ecu)
					.isInUnfinishedState();
			vpResultViewEcuData.setInUnfinishedState(inUnfinishedState);
		} catch (EcuContextException e) {
			logger.warn(
					"We can not determine the state of the ECU. "
							+ "Therefore no Aqua logging of fingerprint mismatch or bootmode.",
					e);
		}
	}

	/**
	 * Fills the fields that only a PROG_RECOMMENDED ECU has, all taken from its VP result
	 * container. The new firmware part numbers and the formatted download time come from the flash
	 * data container. The symptom texts are split into plain symptoms and functions.
	 */
	private void setProgRecValues(IEcuBl ecu,
			VpResultViewEcuData vpResultViewEcuData)
			throws ControlFlowException, EcuBlServiceException {
		final VpResultContainerEcu vpResultContainerEcu = getVpEcuServiceClientsFor(ecu).getVpResultContainer();

		FlashDataContainer flashDataContainer = vpResultContainerEcu.getFlashDataContainer();
		FlashWareList flashWareForDownload = flashDataContainer.getFlashWaresForDownload();
		String strFwSnrNew = flashWareForDownload.getFwSnrAsStringGui();
		vpResultViewEcuData.setNewFwSnr(strFwSnrNew);

		String formattedTotalTimeForDownload = flashDataContainer.getFormattedTotalTimeForDownload();
		vpResultViewEcuData.setTotalTimeForDownload(formattedTotalTimeForDownload);

		// Symptoms and functions come from the same list and are split by whether each entry is a
		// Function. They are appended with addAll, so entries already in the row's lists stay.
		List<String> symptomList = extractTipsSymptomAndSymptomText(vpResultContainerEcu.getSymptoms());
		vpResultViewEcuData.getSymptomList().addAll(symptomList);

		List<String> functionList = extractFunctionText(vpResultContainerEcu.getSymptoms());
		vpResultViewEcuData.getFunctionList().addAll(functionList);
	}

	/**
	 * Keeps the entries that are not Function instances, in list order, with the entity converted.
	 * For example, a list holding symptom S and function F gives only S's text.
	 */
	private static List<String> extractTipsSymptomAndSymptomText(
			List<MappedCommonSymptom> symptoms) {
		List<String> resultList = new ArrayList<String>();
		for (MappedCommonSymptom symptom : symptoms) {
			if (!(symptom instanceof Function)) {
				String strText = symptom.getDisplayText();
				strText = replaceClosingTag(strText);
				resultList.add(strText);
			}
		}
		return resultList;
	}

	/**
	 * The counterpart of extractTipsSymptomAndSymptomText: it keeps only Function instances, so
	 * the two results together hold each entry exactly once.
	 */
	private static List<String> extractFunctionText(
			List<MappedCommonSymptom> symptoms) {
		List<String> resultList = new ArrayList<String>();
		for (MappedCommonSymptom symptom : symptoms) {
			if (symptom instanceof Function) {
				String strText = symptom.getDisplayText();
				strText = replaceClosingTag(strText);
				resultList.add(strText);
			}
		}
		return resultList;
	}

	/**
	 * Turns the escaped greater-than entity into a spaced arrow, e.g. "A&gt;B" becomes "A > B".
	 * Other entities are left as they are.
	 */
	private static String replaceClosingTag(String text) {
		// replaceAll treats the pattern as a regular expression, but this pattern contains no
		// metacharacters, so it matches literally. Null text throws NullPointerException.
		return text.replaceAll("&gt;", " > ");
	}

	/**
	 * Looks up the ECU-specific VP client on each call. build calls it up to three times per ECU.
	 */
	private IVpEcuServiceClient getVpEcuServiceClientsFor(IEcuBl ecu) {
		return vpSericeClient.getVpEcuServiceClientFor(ecu);
	}

	/**
	 * The same per-call lookup for the common ECU client, used for the ECU name, the ECU context
	 * and the unfinished state.
	 */
	private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

}
