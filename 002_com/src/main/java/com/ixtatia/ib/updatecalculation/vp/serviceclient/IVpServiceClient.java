/*
 * Declares the session-wide operations of the VP flow, built on the generic VpTask service client.
 * It gives read access to local machine data, error session info, FDOK data, blacklist and special
 * handling properties, fin log data and VP paths. It offers factories for the fallback presenter
 * and the flash reason bundle. It also holds the mutable state the flow keeps between steps: SD
 * flash paths and their selection, the ETNE run list and counter, the ECUs for the initial
 * request, the active flag and the status. Per-ECU work goes through the IVpEcuServiceClient that
 * getVpEcuServiceClientFor returns.
 */
package com.ixtatia.ib.updatecalculation.vp.serviceclient;

import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.data.processModel.VpPaths;
import com.ixtatia.ib.common.session.data.processModel.dataModel.LocalMachineData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.VpSpecialHandlingProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.swBlackCombinationList.SwCombinationBlacklistProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FdokData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.updatecalculation.vp.gui.fallback.IVpFallbackPresenter;
import com.ixtatia.ib.updatecalculation.vp.gui.flashreason.FlashReasonMvpBundle;
import com.ixtatia.ib.updatecalculation.vp.modules.VpFallbackContext;
import com.ixtatia.ib.updatecalculation.vp.modules.VpMethod;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Complaint;
import com.ixtatia.ib.updatecalculation.vp.types.SdFlashPath;
import com.ixtatia.ib.updatecalculation.vp.util.copy.resultcodes.VpStatusResult;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinLogProvider;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * interface to the {@link com.ixtatia.ib.updatecalculation.vp.manager.VpManager} to abstract the access of different clients.
 */
public interface IVpServiceClient extends IUpdateSwCalculationServiceClient<VpTask> {
	SwCombinationBlacklistProperties getSwCombinationBlacklistProperties();
	/**
	 * Unlike the plain getters around it, this is a factory that builds a presenter for the given
	 * fallback context.
	 */
	IVpFallbackPresenter createVpFallbackPresenter(VpFallbackContext fallbackContext);

    EcuManager getEcuManager();

    /**
     * Returns the per-ECU client for the given ecu, through which that ecu's section result,
     * filtered flashware list and ETNE membership are handled.
     */
    IVpEcuServiceClient getVpEcuServiceClientFor(IEcuBl ecu);

	List<Complaint> getCustomerComplaints();

	/**
	 * Takes a list of ecus and returns a list; it is declared to throw ControlFlowException, so
	 * callers must handle that here.
	 */
	List<IEcuBl> getLoggingRelevantEcus(List<IEcuBl> ecus) throws ControlFlowException;

	LocalMachineData getLocalMachineData();
	ErrorSessionInfo getErrorSessionInfo();
	FdokData getFdokData();
	VpSpecialHandlingProperties getVpSpecialHandlingProperties();
	FinLogProvider getFinLogProvider();

	/**
	 * Needs the complaint list as input, such as the one getCustomerComplaints returns.
	 */
	FlashReasonMvpBundle createFlashReasonMvpBundle(List<Complaint> customerComplaints);

    VpMethod getVpMethod();
	IFinLogData getFinLogData();

    VpPaths getVpPaths();

	/**
	 * Optional, so an unselected path is expressed as empty; the value is set through
	 * setSdSelectedPath.
	 */
	Optional<SdFlashPath> getSdSelectedPath();

    /**
     * Get list with supported sd paths
	 *
	 * @return List with SdFlashPaths
	 */
	List<SdFlashPath> getSdFlashPaths();

	/**
	 * Together with setSdSelectedPath, this holds the SD path state that the two getters above
	 * read back.
	 */
	void setSdFlashPaths(List<SdFlashPath> sdFlashPaths);

	void setSdSelectedPath(SdFlashPath sdSelectedPath);

	List<IEcuBl> getAuthoredProgrammingRelevantEcus();

	List<IEcuBl> getEtneCurrentRunList();

	/**
	 * Read side of the counter that increaseEtneRunCounter advances.
	 */
	int getEtneRunCounter();

	void setVpStatus(VpStatusResult vpStatusResult);

	void increaseEtneRunCounter();

	EcuUtilityContext getEcuUtilityContext();

	boolean isPkw();

	List<IEcuBl> getEcusForInitialVpRequest();

	List<IEcuBl> getEtneDependentEcus();

	/**
	 * Setter for the list that getEcusForInitialVpRequest returns.
	 */
	void setEcusForInitialVpRequest(List<IEcuBl> authoredProgrammingRelevantEcus);

    /**
     * Pairs with isVpManagerActive; this interface declares no way to reset the flag.
     */
    void setVpManagerActive();

    boolean isVpManagerActive();

	/**
	 * Derives a status from the fin log, whereas setVpStatus takes one from the caller.
	 */
	VpStatusResult extractVpStatusResultFromFinLog();

    void clearEtneList();

    void setFinLogProvider(FinLogProvider finLogProvider);

	/**
	 * The process result type is nested in VpResultContainer, which getVpResultContainer exposes
	 * whole.
	 */
	VpResultContainer.VpProcessResult getVpResult();

    VpResultContainer getVpResultContainer();
}
