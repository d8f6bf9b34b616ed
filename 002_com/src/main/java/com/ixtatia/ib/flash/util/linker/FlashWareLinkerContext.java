/*
 * Gathers the service clients and settings that FlashWareLinker needs for one ECU and turns them
 * into ready data: the flashware list to link, the candidate link infos, a loader, a flash job
 * creator and error objects. Each per-ECU client (common, update calculation, ASAM access) is
 * looked up again on every call from the stored ecu and the shared service clients, so nothing is
 * cached here. Each result therefore reflects the clients' state at call time. The linker reads
 * the sorted flashware list first and then asks for link infos for each flashware. It then uses
 * the loader, start communication and a job creator while linking each one.
 */
package com.ixtatia.ib.flash.util.linker;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.IFlashWareLoader;
import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareLinkInfo;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.flash.util.FlashJobCreatorContext;
import com.ixtatia.ib.flash.util.flashJob.FlashJobCreator;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.List;

/**
 * Link flashwares
 * This is only implemented against one ECU at a time
 */
public class FlashWareLinkerContext {

    /**
     * Key used for every per-ECU client lookup below; all results of this context refer to this
     * one ECU.
     */
    private final IEcuBl ecu;
	private final ICommonServiceClient commonServiceClient;

    private final FlashWareLinkInfoCreator flashWareLinkInfoCreator;

	private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;

    /**
     * Passed unchanged to the link info creator on each createFlashWareLinkInfosForEcu call and
     * read nowhere else here.
     */
    private final boolean useDeltaFlashingModeForEcu;

	private final IFlashServiceClient flashServiceClient;

    /**
     * Constructor
     * 
     * @param ecu
     * @param commonServiceClient
     * @param flashServiceClient
     * @param updateSwCalculationServiceClient
     * @param flashWareLinkInfoCreator
     * @param useDeltaFlashingModeForEcu
     */
    public FlashWareLinkerContext(
            final IEcuBl ecu
            , final ICommonServiceClient commonServiceClient
            , final IFlashServiceClient flashServiceClient
            , final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient
            , final FlashWareLinkInfoCreator flashWareLinkInfoCreator
            , final boolean useDeltaFlashingModeForEcu) {

    	this.ecu = ecu;
		this.commonServiceClient = commonServiceClient;
		this.flashServiceClient = flashServiceClient;
        this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
        this.flashWareLinkInfoCreator = flashWareLinkInfoCreator;
        this.useDeltaFlashingModeForEcu = useDeltaFlashingModeForEcu;
    }

    /**
     * @return DiogenesName of ecu
     */
	public String getDiogenesNameForEcu() {
		return getCommonEcuServiceClient().getDiogenesName();
	}

	/**
	 * @return is SOFTING flashing environment?
	 * @throws AsamAccessException
	 * @throws ControlFlowException
	 * @throws EcuBlServiceException
	 */
	public boolean isSoftingForEcu()
	throws
		AsamAccessException,
		ControlFlowException,
		EcuBlServiceException {

		return getCommonEcuServiceClient().isSofting();
	}

	/**
	 * @return an IFlashWareLoader for the ecu
	 * @throws AsamAccessException
	 * @throws ControlFlowException
	 * @throws EcuBlServiceException
	 */
	public IFlashWareLoader getFlashWareLoaderForEcu()
	throws
		AsamAccessException,
		ControlFlowException,
		EcuBlServiceException {

		// A new loader is obtained from the current ASAM access on each call; FlashWareLinker
		// fetches one for every link attempt, including fallback attempts.
		return IFlashWareLoader.Factory.getLoader(getAsamAccess());
	}

    /**
     * @throws AsamAccessException
     * @throws ControlFlowException
     * @throws EcuBlServiceException
     */
    void checkAndDoEcuStartCommunicationForEcu()
    throws
        AsamAccessException,
        ControlFlowException,
        EcuBlServiceException {

        // FlashWareLinker calls this only after loadFlashWare succeeded, and before the flash job
        // check and the session data step.
        getAsamAccess().checkAndDoEcuStartCommunication();
    }

    /**
     * @return the sorted FlashWareList for ecu
     */
    public FlashWareList getSortedFlashWaresToLinkForEcu() {

        // FlashWareLinker sorts the returned list in place and sets link infos on its items, so
        // those changes land in whatever object getFlashWaresForDownload returns.
        EcuFlashDataContainer ecuFlashContainer =
        					getupdateSwCalculationEcuServiceClient().getFlashDataContainer().get();

		return ecuFlashContainer.getFlashWaresForDownload();
    }

	/**
	 * @return filtered (previous check) FlashWareList
	 */
    public List<String> getFilteredFlashwareListAsStringListForEcu() {
        return getupdateSwCalculationEcuServiceClient().getFilteredFlashwareListAsStringList();
    }

    /**
     * @return new FlashJobCreator
     */
    public FlashJobCreator getFlashJobCreatorForEcu() {
		
        // A fresh context and creator are built on every call, so each flashware the linker
        // handles gets its own FlashJobCreator.
        FlashJobCreatorContext context = 
			new FlashJobCreatorContext(ecu, flashServiceClient, commonServiceClient);
		
        return new FlashJobCreator(context);
    }

    /**
     * @param ibErrorCode
     * @return new IbError depending on the parameters
     */
    IbError buildIbError(IIbErrorDefinition ibErrorCode) {

        // The name comes from getDiogenesName, which reads the same client as
        // getDiogenesNameForEcu.
        return IbErrorBuilder.withDefinition(ibErrorCode)
          .withDiogenesName(getDiogenesName())
          .build();
    }

    /**
     * @return true, if vehicle specific enableKugSplit was enabled for ecu
     */
    public boolean isKugSplitEnabledForEcu() {

        Collection<String> enabledKugSplitEcus =
        					commonServiceClient.getInitialStartupEcuDataProperties().getEnabledKugSplitEcus();

        // Matching is by exact string through contains; an ECU whose name is not in the collection
        // gives false.
        boolean enabled = enabledKugSplitEcus.contains(getDiogenesNameForEcu());

        return enabled;
    }

    /**
     * @param flashWareToLink
     * @return all available and matching FlashWareLinkInfos for ecu
     * @throws AsamAccessException
     * @throws EcuBlServiceException
     * @throws ControlFlowException
     */
    List<FlashWareLinkInfo> createFlashWareLinkInfosForEcu(
            final IFlashWare flashWareToLink)
    throws
        AsamAccessException,
        EcuBlServiceException,
        ControlFlowException {

        // Every call reads the filtered list, server flash data type, softing flag and name again,
        // in that argument order. The softing flag and data type go through ASAM access, so their
        // exceptions can surface from here before the creator runs.
        return flashWareLinkInfoCreator.createFlashWareLinkInfos(
            flashWareToLink
            , getFilteredFlashwareListAsStringListForEcu()
            , useDeltaFlashingModeForEcu
            , getServerFlashDataTypeForEcu()
            , isSoftingForEcu()
            , getDiogenesNameForEcu());
    }

    /**
     * @param flashWareToLink
     * @return MainPartAndZgs of FlashWare to Link
     */
    String getMainPartAndZgs(IFlashWare flashWareToLink) {
		// FlashWareLinker uses this string as the key of its full-SW and size maps, so two
		// flashwares with the same value share one entry and the later one overwrites it.
		SoftwarePartnumber partnumber = flashWareToLink.getPartnumber();
		String mainPartAndZgs = partnumber.getMainPartAndZgs();
        return mainPartAndZgs;
    }

    /**
     * @return determine required FlashDataType
     * @throws EcuBlServiceException
     */
    FlashDataType getServerFlashDataTypeForEcu() throws EcuBlServiceException {
        return getAsamAccess().getServerFlashDataType();
    }

    // ------------- private DI Methods

	private IAsamAccess getAsamAccess()
	throws
		EcuBlServiceException {

		// Resolved again on every call, so the loader, start communication and data type always
		// use the ASAM access the common client holds at that moment.
		return getCommonEcuServiceClient().getAsamAccess();
	}

	private IUpdateSwCalculationEcuServiceClient<?> getupdateSwCalculationEcuServiceClient()
	{
		return updateSwCalculationServiceClient.getUpdateSwCalculationEcuServiceClient(ecu);
	}

	private ICommonEcuServiceClient getCommonEcuServiceClient()
	{
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

    /**
     * @return diogenesName of subfunction, used for exception handling
     */
	String getDiogenesName() {
		// Gives the same value as getDiogenesNameForEcu, because both ask the common ECU client
		// for the stored ecu.
		return commonServiceClient.getCommonEcuServiceClientFor(ecu).getDiogenesName();
	}

}
