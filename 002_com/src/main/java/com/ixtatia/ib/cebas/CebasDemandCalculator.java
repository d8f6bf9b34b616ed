package com.ixtatia.ib.cebas;

import com.ixtatia.ib.cebas.certrepl.CertEcuCalcData;
import com.ixtatia.ib.cebas.certrepl.CertUpdateCalcResult;
import com.ixtatia.ib.cebas.secoc.SecOcCalcResult;
import com.ixtatia.ib.cebas.secoc.SecOcEcuCalcData;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.CebasDemandException;
import com.ixtatia.ib.common.serviceclient.CebasDemandInputModel;
import com.ixtatia.ib.common.serviceclient.CebasDemandResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.ping.SecOCEcuPingDataModel;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Calculates the update demand for certififcation update and secOC IB, sort them for the correct execute order with the VSM for
 * the final list of all ecus , which needed an update.
 *
 */
public class CebasDemandCalculator
{
	private static final IBProtocol logger = IBProtocol.getLogger(CebasDemandCalculator.class);
	private final String title = this.getClass().getSimpleName();

	private final CebasDemandCalculatorContext context;

	public CebasDemandCalculator(CebasDemandCalculatorContext context)
	{
		this.context = context;
	}

	/**
	 * Calculates the update demand for certificate update and secOC IB of all relevant ECUs.
	 *
	 * The VSM will be the first ECU of the sorted update list.
	 *
	 * @param inputModel
	 * @throws CebasDemandException
	 * @throws ControlFlowException
	 *
	 */
	public CebasDemandResult calculate(CebasDemandInputModel inputModel) throws CebasDemandException, ControlFlowException
	{
		// useCaseInfo is only appended to the log messages below, so every log line of one run
		// names its use case.
		var useCaseInfo = context.getUseCaseInfo(inputModel.getUseCase());
		// (1) Check personalized
		logger.logSeparationLong();
		boolean isPersonalized = context.isPersonalized();
		// When the vehicle is not personalized, the not-personalized handler builds the whole
		// result, and no VSM check or demand calculation runs.
		if (!isPersonalized)
		{
			return context.handleNotPeronalized(inputModel);
		}
		// (2) Check VSM connection
		boolean isVsmConnected = context.ensureVsmConnection();
		boolean isVsmConfiguredAsCebasEcu = context.checkVsmIsConfiguredAsCebasEcu();
		// Both conditions must hold. If either fails, the result below carries no demand.
		boolean isVsmUsable = isVsmConnected && isVsmConfiguredAsCebasEcu;
		// (3) if vsm is not usable, we can not execute the cebas methods
		if (!isVsmUsable)
		{
			String message = "Cebas methods can not be executed " + "because vsm=" + context.getVsmDiogenesName()
					+ " is not usable" + useCaseInfo;
			logger.warn(title, message);
			logger.warn(title, "vsmConneted=" + isVsmConnected);
			logger.warn(title, "isVsmConfiguredAsCebasEcu=" + isVsmConfiguredAsCebasEcu);
			// Instead of throwing, this returns empty certificate and SecOC results and an empty
			// ECU list, so the caller sees no update demand.
			CebasDemandResult result = new CebasDemandResult(inputModel, new CertUpdateCalcResult(),
					new SecOcCalcResult(), Lists.newArrayList());
			return result;
		}

		// ********** PING detected SecOC IB ECUs*******************
		logger.info(title, "start certificate update demand calculation for the relevant ECUs" + useCaseInfo);
		logger.logSeparationShort();

		// The ping results are stored on the input model before either calculation runs, so both
		// managers receive them with the input model.
		List<SecOCEcuPingDataModel> pingDetectedSecOCIbEcus = context.getNotConsumedExternalPingDetectedSecOCIbEcusFor(inputModel.getUseCase());
		inputModel.setPingDetectedSecOCIbEcus(pingDetectedSecOCIbEcus);

		// ********* CERTIFICATE UPDATE *************
		logger.logSeparationShort();
		CertUpdateCalcResult certUpdateCalcResult = context.calculateCertificateUpdateDemand(inputModel);
		List<String> certUpdateDiogenesNames = getCertUpdateDiogenesNames(certUpdateCalcResult);
		logger.info(title, "Certificate update relevant ECUs=" + certUpdateDiogenesNames);

		// ************ secOC Ib UPDATE *************
		logger.logSeparationShort();
		SecOcCalcResult secOcCalcResult = context.calculateSecOcIbDemand(inputModel);
		List<String> secOCDiogenesNames = logSecOCDiogenesNames(secOcCalcResult);

		// build the sorted list of all relevant ECUs
		logger.logSeparationShort();
		// The merge runs after both calculations because one ECU can have both kinds of demand and
		// must appear only once.
		List<IEcuBl> sortedEcusToUpdate = buildSortedEcus(certUpdateCalcResult, secOcCalcResult);
		// The names come from the sorted list, so this log shows the execution order.
		List<String> sortedDiogenesnamesToUpdate = sortedEcusToUpdate.stream().map(e -> context.getDiogenesName(e)).toList();
		logger.info(title, "Summarize all needed update ECUs, sorted by order =" + sortedDiogenesnamesToUpdate);
		logger.info(title, buildCertUpdateInfo(certUpdateCalcResult, certUpdateDiogenesNames));
		logger.info(title, buildSecOcIbUpdateInfo(secOcCalcResult, secOCDiogenesNames));
		// bundle all the calculation information together
		CebasDemandResult cebasDemandResult = new CebasDemandResult(inputModel, certUpdateCalcResult, secOcCalcResult,
				sortedEcusToUpdate);
		logger.info(title, "finished Certificate update demand calculation for the  relevant ecus" + useCaseInfo);

		return cebasDemandResult;

	}

	private String buildSecOcIbUpdateInfo(SecOcCalcResult secOcCalcResult, List<String> secOCDiogenesNames)
	{
		boolean empty = secOcCalcResult.getEcuDataList().isEmpty();
		return "secOCIb update status=" + getDemandInfo(empty) + getEcuInfo(secOCDiogenesNames);
	}

	private String buildCertUpdateInfo(CertUpdateCalcResult certUpdateCalcResult, List<String> certUpdateDiogenesNames)
	{
		boolean empty = certUpdateCalcResult.getEcuDataList().isEmpty();
		return "certififcation update status=" + getDemandInfo(empty) + getEcuInfo(certUpdateDiogenesNames);
	}

	private String getEcuInfo(List<String> updateDiogenesNames)
	{
		return updateDiogenesNames.isEmpty() ? "" : updateDiogenesNames.toString();
	}

	private String getDemandInfo(boolean isEmpty)
	{
		// The trailing space separates the demand text from the ECU names appended after it.
		return isEmpty ? "NO UPDATE DEMAND" : "UPDATE DEMAND ";
	}

	private List<String> getCertUpdateDiogenesNames(CertUpdateCalcResult certUpdateCalcResult)
	{
		List<CertEcuCalcData> ecuDataList = certUpdateCalcResult.getEcuDataList();
		List<String> diogenesNameList = ecuDataList.stream().map(e -> context.getDiogenesName(e.getTargetEcu())).toList();
		return diogenesNameList;
	}

	/**
	 * Besides logging, this returns the names. The detailed ping data is logged only when there is
	 * at least one ECU.
	 */
	private List<String> logSecOCDiogenesNames(SecOcCalcResult secOcCalcResult)
	{
		List<SecOcEcuCalcData> ecuDataList = secOcCalcResult.getEcuDataList();
		List<String> diogenesNameList = ecuDataList.stream().map(e -> context.getDiogenesName(e.getTargetEcu())).toList();
		logger.info(title, "SecOC IB update relevant ECUs=" + diogenesNameList);
		if (!ecuDataList.isEmpty())
		{
			List<SecOCEcuPingDataModel> ecuSecOCPingDataModelList = ecuDataList.stream().map(e -> e.getSecOCDataModel())
					.toList();
			logger.info(title, "SecOC IB update relevant detailed data=" + ecuSecOCPingDataModelList);
		}
		return diogenesNameList;
	}

	/**
	 * Merge the certificate replacement and secOC IB results to one sorted list of ECUs without duplicates.
	 *
	 * @param certReplDemand
	 * @param secOcDemand
	 * @return
	 */

	List<IEcuBl> buildSortedEcus(CertUpdateCalcResult certReplDemand, SecOcCalcResult secOcDemand)
	{
		List<IEcuBl> certUpdateDemandEcus = certReplDemand.getEcuDataList().stream().map(e -> e.getTargetEcu())
				.collect(Collectors.toList());
		List<IEcuBl> secOcIbDemandDemandEcus = secOcDemand.getEcuDataList().stream().map(e -> e.getTargetEcu())
				.collect(Collectors.toList());

		// The set removes ECUs present in both results, based on IEcuBl equality. Apart from the
		// two ECUs that sort moves to the front, the order follows the HashSet iteration order,
		// not the input order.
		var allEcus = new HashSet<IEcuBl>(certUpdateDemandEcus);
		allEcus.addAll(secOcIbDemandDemandEcus);
		return sort(allEcus);
	}

	/**
	 * Sort the given set of ECu and apply following rules
	 *
	 * <ol>
	 * <li>VSM is first ECU</li>
	 * <li>Entry Master ECU follows the VSM</li>
	 * </ol>
	 *
	 * @param allEcusSet
	 */
	List<IEcuBl> sort(Set<IEcuBl> allEcusSet)
	{
		var allEcus = Lists.newArrayList(allEcusSet);
		// The order of the two moves matters. The entry master goes first, then the VSM is placed
		// ahead of it. For example, [A, M, V] becomes [M, A, V] and then [V, M, A]. If both are
		// the same ECU, it ends up first once.
		moveToFirstPosition(allEcus, context.getEntryMasterEcu());
		moveToFirstPosition(allEcus, context.getVsmEcu());
		return allEcus;
	}

	/**
	 * Does nothing if the ECU is not in the list or is already first. The list comes from a set,
	 * so removing the first match removes the only one.
	 */
	private void moveToFirstPosition(List<IEcuBl> ecuList, IEcuBl ecu)
	{
		boolean containsEcu = ecuList.contains(ecu);
		if (containsEcu && ecuList.indexOf(ecu) > 0)
		{
			ecuList.remove(ecu);
			ecuList.add(0, ecu);
		}
	}

	/**
	 * Merges both lists, keeping the order and dropping duplicates.
	 *
	 * @param list1
	 * @param list2
	 * @return
	 */
	public List<String> mergeWithoutDuplicates(List<String> list1, List<String> list2)
	{
		// The LinkedHashSet keeps each string's first position. For example, [a, b] and [b, c]
		// give [a, b, c]. The returned list is unmodifiable.
		List<String> collectWithoutDublicates = Stream.concat(list1.stream(), list2.stream())
				.collect(Collectors.toCollection(LinkedHashSet::new)).stream().toList();
		return collectWithoutDublicates;
	}

}
