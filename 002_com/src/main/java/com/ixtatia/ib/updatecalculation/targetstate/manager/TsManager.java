package com.ixtatia.ib.updatecalculation.targetstate.manager;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.IIbManager;
import com.ixtatia.ib.common.primitives.Strings;
import com.ixtatia.ib.common.services.backend.response.IRedocDataFromSwUpdateInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.updatecalculation.targetstate.modules.datacontainer.TsProcessResult;
import com.ixtatia.ib.updatecalculation.targetstate.modules.datacontainer.UpdateSwCalculationResultContainerEcu;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class TsManager implements IIbManager {

	private File highestPrioritySearchPath;
	private final EcuManager ecuManager;

	/**
	 * Keyed by IEcuBl in a HashMap, so lookups depend on that type's equals and hashCode. Each ECU
	 * holds at most one container, and the last one added wins.
	 */
	private final Map<IEcuBl, UpdateSwCalculationResultContainerEcu> flashWareForProgrammingMap = Maps.newHashMap();
	private final Map<IEcuBl, EcuContextFlashwareList> filteredFlashwareMap = Maps.newHashMap();

	private boolean tsManagerActive;

	private boolean flashWareForProgrammingFound;

	private ISwUpdateInstructionResponse swUpdateInstResponse;

	private List<IEcuBl> backendRequestEcus;

	private IRedocDataFromSwUpdateInstructionResponse swInstructionResponseRedocData;

	/**
	 * The setter replaces the reference and the getter hands out the live list; the same holds for
	 * ecusToUpdateViaVum.
	 */
	private List<IEcuBl> ecusUpdatedViaIb = Lists.newArrayList();

	private List<IEcuBl> ecusToUpdateViaVum = Lists.newArrayList();

	private final List<String> unexpectedResponseEcus = Lists.newArrayList();

	private TsProcessResult commonTsProcessResult;

	public TsManager(final EcuManager ecuManager) {
		this.ecuManager = ecuManager;
		// Stays TS_DEFAULT until setCommonTsProcessResult changes it.
		this.commonTsProcessResult = TsProcessResult.TS_DEFAULT;
	}

	public List<IEcuBl> getBackendRequestEcus() {
		return this.backendRequestEcus;
	}

	public void setBackendRequestEcus(final List<IEcuBl> requestEcus) {
		this.backendRequestEcus = requestEcus;
	}

	public ISwUpdateInstructionResponse getSwUpdateInstructionResponse() {
		return this.swUpdateInstResponse;
	}

	public void setSwUpdateInstructionResponse(final ISwUpdateInstructionResponse swUpdateInstructionResponse) {
		this.swUpdateInstResponse = swUpdateInstructionResponse;
	}

	/**
	 * Gets the list of ECUs with update calculation response. ECUs with any
	 * result of the ts call are added.
	 *
	 * @return the ecus with <code>UpdateCalculationResult</code> present.
	 */
	public List<IEcuBl> getEcusWithUpdateCalculationResponse() {
		if (isTsManagerActive()) {
			return getEcusWithUpdateResponse(false);
		}
		else {
			return Collections.emptyList();
		}
	}

	/**
	 * Gets the ECUs with flashware update calculation response. Only ECUs with
	 * flashware update response are added.
	 *
	 * @return the ecus with flashware update calculation response.
	 */
	public List<IEcuBl> getEcusWithFlashwareUpdateCalculationResponse() {
		if (isTsManagerActive()) {
			return getEcusWithUpdateResponse(true);
		}
		else {
			return Collections.emptyList();
		}
	}

	public void setFilteredFlashwareList(final IEcuBl ecuBl, final EcuContextFlashwareList filteredFlashwareList) {
		this.filteredFlashwareMap.put(ecuBl, filteredFlashwareList);
	}

	/**
	 * An unknown ECU gives an empty list, never null. Otherwise there is one getFlashWareIdAndZgs
	 * entry per flashware, in list order.
	 */
	public List<String> getFilteredFlashwareListAsStringList(final IEcuBl ecuBl) {
		EcuContextFlashwareList filteredFlashwareList = this.filteredFlashwareMap.get(ecuBl);
		List<String> list = Lists.newArrayList();
		if(filteredFlashwareList != null){
			for (IEcuContextFlashware flashWare : filteredFlashwareList) {
				list.add(flashWare.getFlashWareIdAndZgs());
			}
			return list;
		}
		return list;
	}

	/**
	 * Gets the ECU's flash data container.
	 *
	 * @param ecuBl
	 *            the ecu for which flash data container has to be fetched.
	 * @return the resultFor the ECU.
	 */
	public Optional<EcuFlashDataContainer> getFlashDataContainer(final IEcuBl ecuBl) {
		Optional<UpdateSwCalculationResultContainerEcu> tsResultContainer = getTsResultContainer(ecuBl);
		if (tsResultContainer.isPresent()) {
			// An ECU can have a container without a flash data container, so the result may still
			// be empty.
			return Optional.ofNullable(tsResultContainer.get().getFlashDataContainer());
		}
		else {
			return Optional.empty();
		}
	}

	/**
	 * Gets the flash wares as <code>FlashWareList</code> for download request.
	 */
	public FlashWareList getFlashWaresForDownload(final IEcuBl ecuBl) {
		Optional<EcuFlashDataContainer> ecuFlashDataContainer = this.getFlashDataContainer(ecuBl);
		if (ecuFlashDataContainer.isPresent()) {
			return ecuFlashDataContainer.get().getNewFlashWares();
		}
		// A new empty list is returned when the ECU has no container or no flash data container.
		return new FlashWareList();
	}

	public void addTsResultContainer(final IEcuBl ecuBl, final UpdateSwCalculationResultContainerEcu tsResultContainerEcu) {
		// Replacing an ECU's container does not clear the global flag. Once any ECU was
		// PROG_RECOMMENDED, hasFlashWareForProgrammingFound stays true for the life of this
		// manager.
		flashWareForProgrammingMap.put(ecuBl, tsResultContainerEcu);
		// Globally set the flag program found if programming is recommended for any ECU.
		if (!flashWareForProgrammingFound && tsResultContainerEcu.isProgrammingRecommended()) {
			flashWareForProgrammingFound = true;
		}
	}

	/**
	 * Gets the ts result container for the particular ECU.
	 *
	 * @param ecuBl
	 *            ECU for which the ts result container is queried.
	 * @return the ts result container, if present. Otherwise, an empty Optional.
	 */
	public Optional<UpdateSwCalculationResultContainerEcu> getTsResultContainer(final IEcuBl ecuBl) {
		// ofNullable also covers a null stored for a present key.
		if (flashWareForProgrammingMap.containsKey(ecuBl)) {
			return Optional.ofNullable(flashWareForProgrammingMap.get(ecuBl));
		}
		else {
			return Optional.empty();
		}
	}

	/**
	 * Checks if programming is recommended for the ECU.
	 *
	 * @param ecuBl
	 *            ECU for which result is queried.
	 * @return true, if programming is recommended. Otherwise false.
	 */
	public boolean isProgrammingRecommended(final IEcuBl ecuBl) {
		if (flashWareForProgrammingMap.containsKey(ecuBl)) {
			return flashWareForProgrammingMap.get(ecuBl).isProgrammingRecommended();
		}
		else {
			return false;
		}
	}

	public Optional<FlashwareUpdateCalculationResult> getUpdateCalculatonResultFor(final IEcuBl ecuBl) {
		if (flashWareForProgrammingMap.containsKey(ecuBl)) {
			// A stored container wins, even when its result is still UNDEFINED. Without one, an
			// ECU listed in the backend flashware response is reported as ERROR, and any other ECU
			// gives an empty Optional.
			return Optional.of(flashWareForProgrammingMap.get(ecuBl).getFlashwareUpdateCalculationResult());
		}
		// When the manager is inactive, that list is empty, so there is no ERROR fallback and only
		// stored containers count.
		return getEcusWithFlashwareUpdateCalculationResponse().contains(ecuBl) ? Optional.of(FlashwareUpdateCalculationResult.ERROR)
				: Optional.empty();
	}

	public void setTsManagerActive(final boolean value) {
		tsManagerActive = value;
	}

	public boolean isTsManagerActive() {
		return tsManagerActive;
	}

	/**
	 * Gets the highest priority search path for flashware data.
	 *
	 * @return the path to the highest priority search path for flashware data, if present as Optional.
	 */
	@SuppressWarnings("null")
	public Optional<File> getHighestPrioritySearchPath() {
		return Optional.ofNullable(highestPrioritySearchPath);
	}

	/**
	 * Sets the highest priority search path for flashware data.
	 *
	 * @param highestPrioritySearchPath
	 *            the highest priority search path for flashware data.
	 */
	public void setHighestPrioritySearchPath(final File highestPrioritySearchPath) {
		this.highestPrioritySearchPath = highestPrioritySearchPath;
	}

	/**
	 * Checks if flashware for programming is found for any of the ECU.
	 *
	 * @return true, if flashware for programming is found for atleast one ECU. Otherwise false.
	 */
	public boolean hasFlashWareForProgrammingFound() {
		return flashWareForProgrammingFound;
	}

	public boolean hasFlashwareCalculationErrorFor(final IEcuBl ecuBl) {
		// An inactive manager never reports an error, even if result containers were added for the
		// ECU.
		if (!isTsManagerActive()) {
			return false;
		}
		final Optional<FlashwareUpdateCalculationResult> optUpdateCalculatonResultFor = getUpdateCalculatonResultFor(ecuBl);
		if (optUpdateCalculatonResultFor.isPresent()) {
			return optUpdateCalculatonResultFor.get().isError();
		}
		return false;
	}

	@Override
	public String getId() {
		return TsManager.class.getSimpleName();
	}

	private List<IEcuBl> getEcusWithUpdateResponse(final boolean addOnlyFlashResults) {
		// The list is rebuilt from the stored response on every call and is not cached. If no
		// response was set, the builder gets null.
		final EcusWithUpdateResponseBuilderContext context = new EcusWithUpdateResponseBuilderContext(swUpdateInstResponse, ecuManager,
				addOnlyFlashResults);
		return new EcusWithUpdateResponseBuilder(context).build();
	}

	public void setSwInstructionResponseRedocData(final IRedocDataFromSwUpdateInstructionResponse swInstructionResponseRedocData) {
		this.swInstructionResponseRedocData = swInstructionResponseRedocData;
	}

	/**
	 * Returns the redoc data extracted from swUpdateInstructionResponse.
	 *
	 * @return the received redoc data.
	 */
	public IRedocDataFromSwUpdateInstructionResponse getSwInstructionResponseRedocData() {
		return swInstructionResponseRedocData;
	}

	public List<IEcuBl> getEcusToUpdateViaIb() {
		return ecusUpdatedViaIb;
	}

	public void setEcusToUpdateViaIb(final List<IEcuBl> value) {
		this.ecusUpdatedViaIb = value;
	}

	public List<IEcuBl> getEcusToUpdateViaVum() {
		return ecusToUpdateViaVum;
	}

	public void setEcusToUpdatedViaVum(final List<IEcuBl> value) {
		this.ecusToUpdateViaVum = value;
	}

	public TsProcessResult getCommonTsProcessResult() {
		return commonTsProcessResult;
	}

	public void setCommonTsProcessResult(final TsProcessResult commonTsProcessResult) {
		this.commonTsProcessResult = commonTsProcessResult;
	}

	public void addUnexpectedResponseEcu(final String diogenesName) {
		// Null or empty names and duplicates are dropped; first-insertion order is kept.
		if (!this.unexpectedResponseEcus.contains(diogenesName) && !Strings.isNullOrEmpty(diogenesName)) {
			this.unexpectedResponseEcus.add(diogenesName);
		}
	}

	public Optional<List<String>> getUnexpectedResponseEcus() {
		// Gives an empty Optional instead of an empty list. When present, it wraps the internal
		// list, so caller changes affect this manager.
		return this.unexpectedResponseEcus.size() > 0 ? Optional.of(this.unexpectedResponseEcus) : Optional.empty();
	}

}
