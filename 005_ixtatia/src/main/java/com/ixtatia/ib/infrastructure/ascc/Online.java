/*
 * Declares the synchronous online ASCC backend calls, one method per backend use case, each taking
 * a request-data type from BackendRequestData and returning the matching type from
 * BackendResponseData, and each able to throw AsccLayerException. A nested factory builds the
 * implementation from the ASCC online object reached through AsccAccess, together with a
 * Persistence instance and a metainfo provider supplied by the caller, so a Persistence must
 * already exist before the factory is called.
 */
package com.ixtatia.ib.infrastructure.ascc;

import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ib.infrastructure.ascc.definition.AsccInvocationType;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccInitializationException;
import com.ixtatia.ib.infrastructure.ascc.impl.OnlineImpl;
import com.ixtatia.ib.infrastructure.ascc.metainformation.AsccMetainfoProvider;
import com.ixtatia.ib.infrastructure.ascc.service.AsccAccess;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public interface Online {

    /**
     * Creates a new instance of this interface.
     * This method looks up the ASCC online instance via {@link AsccAccess} and creates an instance of this interface based on it.
     */
    class Factory {
        /**
         * Lookup failures become unchecked exceptions: an AsccLayerException from AsccAccess
         * becomes an IllegalStateException, and any other AsccException becomes an
         * IbAsccInitializationException, both keeping the original as cause. Unlike the Fallback
         * and Redocumentation factories, this one also needs a Persistence argument, which is
         * passed straight into OnlineImpl.
         */
        public static Online create(AsccAccess asccAccess, Persistence persistence, AsccMetainfoProvider metaInfoProvider) {
            try {
                return new OnlineImpl(asccAccess.getAscc().getOnline(), persistence, metaInfoProvider);
            } catch (AsccLayerException ex) {
                throw new IllegalStateException("ASCC is not accessible via AsccAccess service.", ex);
            } catch (AsccException ex) {
                throw new IbAsccInitializationException(ex);
            }
        }
    }

    /**
     * The Fbs4 use cases present are 01 to 11, 14, 19, 32 and 34; each one pairs its own
     * request-data interface in BackendRequestData with its own response interface in
     * BackendResponseData, so adding a use case needs both.
     */
    BackendResponseData.IFbs4Usecase01Response fbs4Usecase01(BackendRequestData.IFbs4Usecase01RequestData fbs4Usecase01RequestData)
            throws AsccLayerException;

    BackendResponseData.IFbs4Usecase02Response fbs4Usecase02(BackendRequestData.IFbs4Usecase02RequestData fbs4Usecase02RequestData)
            throws AsccLayerException;

    BackendResponseData.IFbs4Usecase03Response fbs4Usecase03(BackendRequestData.IFbs4Usecase03RequestData fbs4Usecase03RequestData)
            throws AsccLayerException;

    BackendResponseData.IFbs4Usecase04Response fbs4Usecase04(BackendRequestData.IFbs4Usecase04RequestData fbs4Usecase04RequestData)
            throws AsccLayerException;

    BackendResponseData.IFbs4Usecase05Response fbs4Usecase05(BackendRequestData.IFbs4Usecase05RequestData fbs4Usecase05RequestData)
            throws AsccLayerException;

    BackendResponseData.IFbs4Usecase06Response fbs4Usecase06(BackendRequestData.IFbs4Usecase06RequestData fbs4Usecase06RequestData)
            throws AsccLayerException;

    BackendResponseData.IFbs4Usecase07Response fbs4Usecase07(BackendRequestData.IFbs4Usecase07RequestData fbs4Usecase07RequestData)
            throws AsccLayerException;

    BackendResponseData.IFbs4Usecase08Response fbs4Usecase08(BackendRequestData.IFbs4Usecase08RequestData fbs4Usecase08RequestData)
            throws AsccLayerException;

    BackendResponseData.IFbs4Usecase09Response fbs4Usecase09(BackendRequestData.IFbs4Usecase09RequestData fbs4Usecase09RequestData)
            throws AsccLayerException;

    BackendResponseData.IFbs4Usecase10Response fbs4Usecase10(BackendRequestData.IFbs4Usecase10RequestData fbs4Usecase10RequestData)
            throws AsccLayerException;

    BackendResponseData.IFbs4Usecase11Response fbs4Usecase11(BackendRequestData.IFbs4Usecase11RequestData fbs4Usecase11RequestData)
            throws AsccLayerException;

    BackendResponseData.IFbs4Usecase14Response fbs4Usecase14(BackendRequestData.IFbs4Usecase14RequestData fbs4Usecase14RequestData)
            throws AsccLayerException;

    BackendResponseData.IFbs4Usecase19Response fbs4Usecase19(BackendRequestData.IFbs4Usecase19RequestData fbs4Usecase19RequestData)
            throws AsccLayerException;

    BackendResponseData.IFbs4Usecase32Response fbs4Usecase32(BackendRequestData.IFbs4Usecase32RequestData fbs4Usecase32RequestData)
            throws AsccLayerException;

    BackendResponseData.IFbs4Usecase34Response fbs4Usecase34(BackendRequestData.IFbs4Usecase34RequestData fbs4Usecase34RequestData)
            throws AsccLayerException;

    /**
     * Here flashware calculation takes only the request data, whereas the Fallback save and load
     * of the same call also carry FinLog extension data.
     */
    BackendResponseData.IFlashwareCalculationResponse flashwareCalculation(BackendRequestData.IFlashwareCalculationRequestData flashwareCalculationRequestData)
            throws AsccLayerException;

    BackendResponseData.IGetImmoCodeResponse getImmoCode(BackendRequestData.IGetImmoCodeRequestData getImmoCodeRequestData)
            throws AsccLayerException;

    BackendResponseData.IGetRadioCodeResponse getRadioCode(BackendRequestData.IGetRadioCodeRequestData getRadioCodeRequestData)
            throws AsccLayerException;

    /**
     * getMScn is the only call that takes an invocation type alongside its request data; it is the
     * same AsccInvocationType that Fallback.saveGetMScnRequest receives.
     */
    BackendResponseData.IGetMScnResponse getMScn(BackendRequestData.IGetMScnRequestData getMScnRequestData, AsccInvocationType asccInvocationType)
            throws AsccLayerException;

    /**
     * getServertime is the only method without a request argument.
     */
    BackendResponseData.IGetServertimeResponse getServertime()
            throws AsccLayerException;

    BackendResponseData.IGetSysActImportResponse getSysActImport(BackendRequestData.IGetSysActImportRequestData getSysActImportRequestData)
            throws AsccLayerException;

    BackendResponseData.IGetVehicleInfoResponse getVehicleInfo(BackendRequestData.IGetVehicleInfoRequestData getVehicleInfoRequestData)
            throws AsccLayerException;

    BackendResponseData.IKeyCalculationResponse keyCalculation(BackendRequestData.IKeyCalculationRequestData keyCalculationRequestData)
            throws AsccLayerException;

    /**
     * The maintenance response exposes IMaintenanceInformation, the type that
     * Persistence.saveMaintenanceData accepts together with a VIN and a service ID.
     */
    BackendResponseData.IMaintenanceResponse maintenance(BackendRequestData.IMaintenanceRequestData maintenanceRequestData)
            throws AsccLayerException;

    BackendResponseData.INissanPinResponse nissanPin(BackendRequestData.INissanPinRequestData nissanPinRequestData)
            throws AsccLayerException;

    BackendResponseData.IGetZKEResponse getZKE(BackendRequestData.IGetZKERequestData zkeRequestData)
            throws AsccLayerException;

    /**
     * The four calls prefixed hu each have their own request and response type, so activation,
     * deactivation, status query and restore stay separate use cases.
     */
    BackendResponseData.IHuActivatePersBackupResponse huActivatePersBackup(BackendRequestData.IHuActivatePersBackupRequestData activatePersBackupRequestData)
            throws AsccLayerException;

    BackendResponseData.IHuDeactivatePersBackupResponse huDeactivatePersBackup(BackendRequestData.IHuDeactivatePersBackupRequestData deactivatePersBackupRequestData)
            throws AsccLayerException;

    BackendResponseData.IHuGetPersBackupStatusResponse huGetPersonalBackupStatus(BackendRequestData.IHuGetPersBackupStatusRequestData getPersBackupStatusRequestData)
            throws AsccLayerException;

    BackendResponseData.IHuInitiateHuRestoreResponse huInitiateHuRestore(BackendRequestData.IHuInitiateHuRestoreRequestData personalBackupRequestData)
            throws AsccLayerException;

    /**
     * getSuss, getMultiFactorAuth, getVUI and getXUI, like most methods here, map exactly one
     * request-data interface to one response interface with no further parameters.
     */
    BackendResponseData.IGetSussResponse getSuss(BackendRequestData.IGetSussRequestData getSussRequestData)
            throws AsccLayerException;

    BackendResponseData.IGetMultiFactorAuthResponse getMultiFactorAuth(BackendRequestData.IGetMultiFactorAuthRequestData getMultiFactorAuthRequestData)
            throws AsccLayerException;

    BackendResponseData.IGetVUIResponse getVUI(BackendRequestData.IGetVUIRequestData getVUIRequestData)
            throws AsccLayerException;

    BackendResponseData.IGetXUIResponse getXUI(BackendRequestData.IGetXUIRequestData getXUIRequestData)
            throws AsccLayerException;

    BackendResponseData.IGetTargetStateResponse getTargetState(BackendRequestData.IGetTargetStateRequestData getTargetStateRequestData)
            throws AsccLayerException;

    BackendResponseData.IGetEcuCertificatesResponse getEcuCertificates(BackendRequestData.IGetEcuCertificatesRequestData getEcuCertificatesRequestData)
            throws AsccLayerException;
}
