/*
 * Gives the flash download code a per-ECU view of its data and services. Every getter resolves the
 * ECU's common or flash service client afresh from the stored ECU and reads through it. The flash
 * process data holds the per-try values written here: elapsed time per flash block, battery
 * voltage and the remaining-time provider. Several lookups turn a checked failure into a logged
 * fallback value instead of passing it on, so callers get 0, null or false rather than an
 * exception.
 */
package com.ixtatia.ib.flash.modules.download.flash;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.DiagnosticProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProgrammingData;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashBlockType;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.flash.util.progress.RemainingTimeProvider;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class FlashDownloadEcuContext {
	
    private static final IBProtocol logger = IBProtocol.getLogger(FlashDownloadEcuContext.class);
    
	private final IEcuBl ecuBl;
	private final ICommonServiceClient commonServiceClient;
    private final IFlashServiceClient flashServiceClient;
    
    FlashDownloadEcuContext(IEcuBl ecuBl, ICommonServiceClient commonServiceClient, IFlashServiceClient flashServiceClient) {
    	this.ecuBl = ecuBl;
    	this.commonServiceClient = commonServiceClient;
    	this.flashServiceClient = flashServiceClient;
    }
    
	public ICommonServiceClient getCommonServiceClient() {
		return commonServiceClient;
	}

    public IEcuBl getEcu() {
        return ecuBl;
    }

    public String getDiogenesName() {
        return getCommonEcuServiceClient().getDiogenesName();
    }
    
    public IAsamAccess getAsamAccess() throws EcuBlServiceException {
        return getCommonEcuServiceClient().getAsamAccess();
    }

    /**
     * Falls back to 0 when the value cannot be read because of a DataAccessException; the warning
     * is logged and no exception leaves the method.
     */
    public long getDelayBetweenFlashModules() throws ControlFlowException {
        long delayTime = 0;
        try {
            delayTime = getIbIndiaData().getDelayBetweenFlashModules();
        } catch (DataAccessException e) {
            logger.warn(getTitle(), "Could not retrieve delayTimeBeetweenJobs", e);
        }
        return delayTime;
    }

    /**
     * Returns null when the ECU context throws EcuContextException, so callers must check for null
     * before using the protocol.
     */
    public DiagnosticProtocol getEcuProtocol() {
        try {
            return getCommonEcuServiceClient().getContext().getDiagnosticProtocol();
        } catch (EcuContextException e) {
            logger.error(getTitle(), "Could not retrieve ECU Protocol", e);
            return null;
        }
    }

    /**
     * Clears the provider by storing null in the flash process data.
     */
    public void resetRemainingTimeProvider() {
        getEcuFlashProcessData().setRemainingTimeProvider(null);    	
    }
 
    /**
     * Stored as the elapsed time of the last try for that flash block.
     */
    public void putElapsedTimeToEcu(FlashBlockType flashBlock, long elapsedTime) {
        getEcuFlashProcessData().putElapsedOfLastTry(flashBlock, elapsedTime);
    }

    public ITextBlockMapper getTextBlockMapper() {
        return getEcuFlashProcessData().getEcuFlashProgrammingData().getTextBlockMapper();
    }

    public int getTimeForProgramming() throws ControlFlowException {
        return getIbIndiaData().getTimeForProgramming();
    }

    /**
     * Reports false when the ASAM access throws AsamAccessException; an EcuBlServiceException from
     * obtaining the access still propagates.
     */
    public boolean isSofting() throws ControlFlowException, EcuBlServiceException {
        try {
            return getAsamAccess().isSofting();
        } catch (AsamAccessException e) {
            logger.warn(getTitle(), e.getMessage(), e);
            return false;
        }
    }

    /**
     * Reads the battery voltage through ASAM access for this ECU's Diogenes name and stores it as
     * the last try's value; on AsamAccessException only an error is logged and the stored value is
     * left as it was.
     */
    public void determineAndSaveBatteryVoltage() throws ControlFlowException, EcuBlServiceException {
        try {
            Float fVoltage = getAsamAccess().getBatteryVoltage(getDiogenesName());
            getEcuFlashProcessData().setBatteryVoltageLastTry(fVoltage);
            logger.info(getTitle(), "Last battery voltage after flashing = " + fVoltage.floatValue());
        } catch(AsamAccessException e) {
            logger.error(getTitle(), "AsamAccessException at determination of last battery voltage after flashing: " + e.getMessage());
        }
    }
    
    public Optional<RemainingTimeProvider> getRemainingTimeProvider() {
		return getEcuFlashProcessData().getRemainingTimeProvider();
	}
    
    public void setRemainingTimeProvider(RemainingTimeProvider val) {
    	getEcuFlashProcessData().setRemainingTimeProvider(val);
    }
    
    /**
     * Read from the flash process data on each call, like the other per-ECU values here.
     */
    public int getMaxFlashWares() {
    	return getEcuFlashProcessData().getMaxFlashWares();
    }
    
    /**
     * Returns the VP flash keys chosen for download from the ECU's programming data.
     */
    public FlashWareList getFlashWaresForDownload() {
    	return getEcuFlashProgrammingData().getVpFlashKeysForDownload();
    }
    
    EcuFlashProgrammingData getEcuFlashProgrammingData() {
    	return getEcuFlashProcessData().getEcuFlashProgrammingData();
    }

	public EcuFlashProcessData getEcuFlashProcessData() {
		return getFlashEcuServiceClient().getEcuFlashProcessData();
	}

    private IbIndiaData getIbIndiaData() {
        return getCommonEcuServiceClient().getIbIndiaData();
    }

    /**
     * Prefix for every log entry here; it asks the service client for the Diogenes name each time
     * it is built.
     */
    private String getTitle() {
        return "Programming Module [" + getDiogenesName() + "]";
    }
    
    /**
     * Both client lookups run on every call, so nothing here caches per-ECU state.
     */
    private IFlashEcuServiceClient getFlashEcuServiceClient() {
    	return flashServiceClient.getFlashEcuServiceClientFor(ecuBl);
    }
    
    private ICommonEcuServiceClient getCommonEcuServiceClient() {
    	return commonServiceClient.getCommonEcuServiceClientFor(ecuBl);
    }
	
}
