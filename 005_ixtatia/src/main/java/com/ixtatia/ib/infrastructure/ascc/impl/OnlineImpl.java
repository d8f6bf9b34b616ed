/*
 * Implements the Online backend service by turning each request into a call made through the
 * IAsccOnline client. Every public method follows the same path: wrap the incoming request data in
 * a matching definition object, pass that definition and the shared asccOnline client to a newly
 * created OnlineExecutorImpl, and return what execute yields. Any BackendException is left to
 * propagate unchanged. Two methods, getTargetState and getPUC, add a second stage in which a
 * response builder reshapes the raw executor result before it is returned. The only shared state
 * is the two final collaborators set in the constructor, and the class keeps nothing between
 * calls.
 */
package com.ixtatia.ib.infrastructure.ascc.impl;

import com.ixtatia.ascc.client.IAsccOnline;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.EvictUserFromCacheDefinition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.Fbs4Usecase01Definition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.Fbs4Usecase02Definition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.Fbs4Usecase03Definition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.Fbs4Usecase04Definition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.Fbs4Usecase05Definition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.Fbs4Usecase06Definition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.Fbs4Usecase07Definition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.Fbs4Usecase08Definition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.Fbs4Usecase09Definition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.Fbs4Usecase10Definition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.Fbs4Usecase11Definition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.Fbs4Usecase14Definition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.Fbs4Usecase19Definition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.Fbs4Usecase32Definition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.Fbs4Usecase34Definition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.FlashwareCalculationDefinition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.GetEcuCertificatesDefinition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.GetExtendedVehicleInfoDefinition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.GetImmoCodeDefinition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.GetMScnDefinition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.GetPUCDefinition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.GetRadioCodeDefinition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.GetServertimeDefinition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.GetSisSignatureBlockDefinition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.GetSussDefinition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.GetSysActImport2Definition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.GetSysActImportDefinition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.GetTargetStateDefinition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.GetMultiFactorAuthDefinition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.GetZKEDefinition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.HuActivatePersBackupDefinition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.HuDeactivatePersBackupDefinition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.HuGetPersBackupStatusDefinition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.HuInitiateHuRestoreDefinition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.KeyCalculationDefinition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.MaintenanceDefinition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.NissanPinDefinition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.VuiRequestDefinition;
import com.ixtatia.ib.infrastructure.ascc.executor.impl.OnlineExecutorImpl;
import com.ixtatia.ib.infrastructure.ascc.response.GetPUCResponseImpl;
import com.ixtatia.ib.infrastructure.ascc.response.GetTargetStateResponseBuilderContext;
import com.ixtatia.ib.infrastructure.ascc.response.GetTargetStateResponseBuilderContextBuilder;
import com.ixtatia.ib.infrastructure.ascc.response.GetTargetStateResponseImpl;
import com.ixtatia.ib.infrastructure.ascc.response.PUCResponseBuilder;
import com.ixtatia.ib.infrastructure.ascc.response.TargetStateResponseBuilder;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendInvocationType;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;
import com.ixtatia.ib.infrastructure.backend.service.Online;
import com.ixtatia.ib.infrastructure.backend.service.Persistence;

/**
 * Each call creates its own definition and executor, so calls share no intermediate objects.
 * Nothing in this class requires one operation to run before another.
 */
public class OnlineImpl implements Online {

    /**
     * The single client object passed to every executor this class creates.
     */
    private final IAsccOnline asccOnline;
    /**
     * Only the maintenance operation reads this field, passing it into its definition. Every other
     * operation ignores it.
     */
    private final Persistence persistence;

    /**
     * Stores both collaborators exactly as given. No null check or validation is done here.
     */
    public OnlineImpl(IAsccOnline asccOnline, Persistence persistence) {
        this.asccOnline = asccOnline;
        this.persistence = persistence;
    }

    @Override
    public BackendResponseData.Fbs4Usecase01Response fbs4Usecase01(BackendRequestData.Fbs4Usecase01RequestData fbs4Usecase01RequestData) throws BackendException {
        // The executor's type arguments are inferred from the definition passed in, so execute
        // already yields the declared response type and no cast is needed. Most methods below use
        // this same single-expression pattern.
        return new OnlineExecutorImpl<>(new Fbs4Usecase01Definition(fbs4Usecase01RequestData), asccOnline).execute();
    }

    @Override
    public BackendResponseData.Fbs4Usecase02Response fbs4Usecase02(BackendRequestData.Fbs4Usecase02RequestData fbs4Usecase02RequestData) throws BackendException {
        // Unlike usecases 01 and 03, this definition gets a second argument fixed to false.
        // Callers of this method therefore cannot choose that flag's value.
        return new OnlineExecutorImpl<>(new Fbs4Usecase02Definition(fbs4Usecase02RequestData , false), asccOnline).execute();
    }

    @Override
    public BackendResponseData.Fbs4Usecase03Response fbs4Usecase03(BackendRequestData.Fbs4Usecase03RequestData fbs4Usecase03RequestData) throws BackendException {
        return new OnlineExecutorImpl<>(new Fbs4Usecase03Definition(fbs4Usecase03RequestData), asccOnline).execute();
    }

    @Override
    public BackendResponseData.Fbs4Usecase04Response fbs4Usecase04(BackendRequestData.Fbs4Usecase04RequestData fbs4Usecase04RequestData) throws BackendException {
        // Like fbs4Usecase02, this passes a fixed false as the definition's second argument, so
        // the flag never varies through this entry point.
        return new OnlineExecutorImpl<>(new Fbs4Usecase04Definition(fbs4Usecase04RequestData,false), asccOnline).execute();
    }

    @Override
    public BackendResponseData.Fbs4Usecase05Response fbs4Usecase05(BackendRequestData.Fbs4Usecase05RequestData fbs4Usecase05RequestData) throws BackendException {
        return new OnlineExecutorImpl<>(new Fbs4Usecase05Definition(fbs4Usecase05RequestData), asccOnline).execute();
    }

    @Override
    public BackendResponseData.Fbs4Usecase06Response fbs4Usecase06(BackendRequestData.Fbs4Usecase06RequestData fbs4Usecase06RequestData) throws BackendException {
        return new OnlineExecutorImpl<>(new Fbs4Usecase06Definition(fbs4Usecase06RequestData), asccOnline).execute();
    }

    @Override
    public BackendResponseData.Fbs4Usecase07Response fbs4Usecase07(BackendRequestData.Fbs4Usecase07RequestData fbs4Usecase07RequestData) throws BackendException {
        return new OnlineExecutorImpl<>(new Fbs4Usecase07Definition(fbs4Usecase07RequestData), asccOnline).execute();
    }

    @Override
    public BackendResponseData.Fbs4Usecase08Response fbs4Usecase08(BackendRequestData.Fbs4Usecase08RequestData fbs4Usecase08RequestData) throws BackendException {
        return new OnlineExecutorImpl<>(new Fbs4Usecase08Definition(fbs4Usecase08RequestData), asccOnline).execute();
    }

    @Override
    public BackendResponseData.Fbs4Usecase09Response fbs4Usecase09(BackendRequestData.Fbs4Usecase09RequestData fbs4Usecase09RequestData) throws BackendException {
        return new OnlineExecutorImpl<>(new Fbs4Usecase09Definition(fbs4Usecase09RequestData), asccOnline).execute();
    }

    @Override
    public BackendResponseData.Fbs4Usecase10Response fbs4Usecase10(BackendRequestData.Fbs4Usecase10RequestData fbs4Usecase10RequestData) throws BackendException {
        return new OnlineExecutorImpl<>(new Fbs4Usecase10Definition(fbs4Usecase10RequestData), asccOnline).execute();
    }

    @Override
    public BackendResponseData.Fbs4Usecase11Response fbs4Usecase11(BackendRequestData.Fbs4Usecase11RequestData fbs4Usecase11RequestData) throws BackendException {
        return new OnlineExecutorImpl<>(new Fbs4Usecase11Definition(fbs4Usecase11RequestData), asccOnline).execute();
    }

    @Override
    public BackendResponseData.Fbs4Usecase14Response fbs4Usecase14(BackendRequestData.Fbs4Usecase14RequestData fbs4Usecase14RequestData) throws BackendException {
        return new OnlineExecutorImpl<>(new Fbs4Usecase14Definition(fbs4Usecase14RequestData), asccOnline).execute();
    }

    @Override
    public BackendResponseData.Fbs4Usecase19Response fbs4Usecase19(BackendRequestData.Fbs4Usecase19RequestData fbs4Usecase19RequestData) throws BackendException {
        return new OnlineExecutorImpl<>(new Fbs4Usecase19Definition(fbs4Usecase19RequestData), asccOnline).execute();
    }

    @Override
    public BackendResponseData.Fbs4Usecase32Response fbs4Usecase32(BackendRequestData.Fbs4Usecase32RequestData fbs4Usecase32RequestData) throws BackendException {
        return new OnlineExecutorImpl<>(new Fbs4Usecase32Definition(fbs4Usecase32RequestData), asccOnline).execute();
    }

    @Override
    public BackendResponseData.Fbs4Usecase34Response fbs4Usecase34(BackendRequestData.Fbs4Usecase34RequestData fbs4Usecase34RequestData) throws BackendException {
        return new OnlineExecutorImpl<>(new Fbs4Usecase34Definition(fbs4Usecase34RequestData), asccOnline).execute();
    }

    @Override
    public BackendResponseData.FlashwareCalculationResponse flashwareCalculation(BackendRequestData.FlashwareCalculationRequestData flashwareCalculationRequestData) throws BackendException {
        // At this level, the only thing that differs between operations is which definition class
        // wraps the request. The executor and client are used in the same way each time.
        return new OnlineExecutorImpl<>(new FlashwareCalculationDefinition(flashwareCalculationRequestData), asccOnline).execute();
    }

    @Override
    public BackendResponseData.GetImmoCodeResponse getImmoCode(BackendRequestData.GetImmoCodeRequestData getImmoCodeRequestData) throws BackendException {
        return new OnlineExecutorImpl<>(new GetImmoCodeDefinition(getImmoCodeRequestData), asccOnline).execute();
    }

    @Override
    public BackendResponseData.GetRadioCodeResponse getRadioCode(BackendRequestData.GetRadioCodeRequestData getRadioCodeRequestData) throws BackendException {
        return new OnlineExecutorImpl<>(new GetRadioCodeDefinition(getRadioCodeRequestData), asccOnline).execute();
    }

    @Override
    public BackendResponseData.GetMScnResponse getMScn(BackendRequestData.GetMScnRequestData getMScnRequestData, BackendInvocationType backendInvocationType) throws BackendException {
        // This is the only operation whose caller supplies an extra BackendInvocationType. It is
        // forwarded unchanged into the definition alongside the request data.
        return new OnlineExecutorImpl<>(new GetMScnDefinition(getMScnRequestData, backendInvocationType), asccOnline).execute();
    }

    @Override
    public BackendResponseData.GetServertimeResponse getServertime(BackendRequestData.GetServertimeRequestData getServertimeRequestData) throws BackendException {
        // Same one-step delegation: the definition's result comes back from execute and is
        // returned as is.
        return new OnlineExecutorImpl<>(new GetServertimeDefinition(getServertimeRequestData), asccOnline).execute();
    }

    /**
     * Kept separate from getSysActImport2 at the end of the class; each uses its own request,
     * definition and response types.
     */
    @Override
    public BackendResponseData.GetSysActImportResponse getSysActImport(BackendRequestData.GetSysActImportRequestData getSysActImportRequestData) throws BackendException {
        return new OnlineExecutorImpl<>(new GetSysActImportDefinition(getSysActImportRequestData), asccOnline).execute();
    }

    @Override
    public BackendResponseData.GetExtendedVehicleInfoResponse getExtendedVehicleInfo(BackendRequestData.GetExtendedVehicleInfoRequestData getExtendedVehicleInfoRequestData) throws BackendException {
        return new OnlineExecutorImpl<>(new GetExtendedVehicleInfoDefinition(getExtendedVehicleInfoRequestData), asccOnline).execute();
    }

    @Override
    public BackendResponseData.KeyCalculationResponse keyCalculation(BackendRequestData.KeyCalculationRequestData keyCalculationRequestData) throws BackendException {
        return new OnlineExecutorImpl<>(new KeyCalculationDefinition(keyCalculationRequestData), asccOnline).execute();
    }

    @Override
    public BackendResponseData.MaintenanceResponse maintenance(BackendRequestData.MaintenanceRequestData maintenanceRequestData) throws BackendException {
        // This is the only definition that also receives the persistence service. Replacing or
        // changing that collaborator therefore affects only this operation among those shown here.
        return new OnlineExecutorImpl<>(new MaintenanceDefinition(maintenanceRequestData, persistence), asccOnline).execute();
    }

    @Override
    public BackendResponseData.NissanPinResponse nissanPin(BackendRequestData.NissanPinRequestData nissanPinRequestData) throws BackendException {
        return new OnlineExecutorImpl<>(new NissanPinDefinition(nissanPinRequestData), asccOnline).execute();
    }

    @Override
    public BackendResponseData.GetZKEResponse getZKE(BackendRequestData.GetZKERequestData getZKERequestData) throws BackendException {
        // The request is wrapped and executed exactly like the other single-step operations, with
        // no post-processing of the result.
        return new OnlineExecutorImpl<>(new GetZKEDefinition(getZKERequestData), asccOnline).execute();
    }

    @Override
    public BackendResponseData.GetMultiFactorAuthResponse getMultiFactorAuthenticationState(
            BackendRequestData.GetMultiFactorAuthRequestData requestData) throws BackendException {
        // The request parameter is named requestData here, but the call shape matches the other
        // methods.
        return new OnlineExecutorImpl<>(new GetMultiFactorAuthDefinition(requestData), asccOnline).execute();
    }

    @Override
    public BackendResponseData.HuActivatePersBackupResponse huActivatePersBackup(BackendRequestData.HuActivatePersBackupRequestData getZKERequestData) throws BackendException {
        // The four methods starting here each wrap their own request type in their own definition
        // class. They share no state beyond the client, so each can be called independently.
        return new OnlineExecutorImpl<>(new HuActivatePersBackupDefinition(getZKERequestData), asccOnline).execute();
    }

    @Override
    public BackendResponseData.HuDeactivatePersBackupResponse huDeactivatePersBackup(BackendRequestData.HuDeactivatePersBackupRequestData getZKERequestData) throws BackendException {
        return new OnlineExecutorImpl<>(new HuDeactivatePersBackupDefinition(getZKERequestData), asccOnline).execute();
    }

    @Override
    public BackendResponseData.HuGetPersBackupStatusResponse huGetPersonalBackupStatus(BackendRequestData.HuGetPersBackupStatusRequestData getZKERequestData) throws BackendException {
        return new OnlineExecutorImpl<>(new HuGetPersBackupStatusDefinition(getZKERequestData), asccOnline).execute();
    }

    @Override
    public BackendResponseData.HuInitiateHuRestoreResponse huInitiateHuRestore(BackendRequestData.HuInitiateHuRestoreRequestData getZKERequestData) throws BackendException {
        return new OnlineExecutorImpl<>(new HuInitiateHuRestoreDefinition(getZKERequestData), asccOnline).execute();
    }


    @Override
    public BackendResponseData.GetSussResponse getSuss(BackendRequestData.GetSussRequestData getSussRequestData) throws BackendException {
        return new OnlineExecutorImpl<>(new GetSussDefinition(getSussRequestData), asccOnline).execute();
    }

    @Override
    public BackendResponseData.GetTargetStateResponse getTargetState(BackendRequestData.TargetStateRequestData targetStateRequestData) throws BackendException {
        // Here execute returns the intermediate GetTargetStateResponseImpl rather than the
        // interface's GetTargetStateResponse, so its result cannot be returned directly. If
        // execute throws, the method ends at this point and neither builder below is created.
        GetTargetStateResponseImpl getTargetStateResponseImpl =  new OnlineExecutorImpl<>(new GetTargetStateDefinition(targetStateRequestData), asccOnline).execute();
        // The builder context is derived from the original request data, not from the executor
        // result. This keeps request-side values available when the final response is shaped.
        final GetTargetStateResponseBuilderContext context = new GetTargetStateResponseBuilderContextBuilder(targetStateRequestData).build();
        // Combines the request-derived context with the object taken from getAsccSideResponseBO.
        // The builder's output is the value callers actually receive.
        return new TargetStateResponseBuilder(context, getTargetStateResponseImpl.getAsccSideResponseBO()).build();
    }

    @Override
    public BackendResponseData.GetEcuCertificatesResponse getEcuCertificates(BackendRequestData.GetEcuCertificatesRequestData getEcuCertificatesRequestData) throws BackendException {
        return new OnlineExecutorImpl<>(new GetEcuCertificatesDefinition(getEcuCertificatesRequestData), asccOnline).execute();
    }

    @Override
    public BackendResponseData.IVuiResponseData getVui(BackendRequestData.IVuiRequestData vuiRequestData) throws BackendException {
        // Request and response are typed by interfaces here, so any implementation of
        // IVuiRequestData can be passed through to the definition.
        return new OnlineExecutorImpl<>(new VuiRequestDefinition(vuiRequestData), asccOnline).execute();
    }

    @Override
    public BackendResponseData.GetPUCResponse getPUC(BackendRequestData.GetPUCRequestData getPUCRequestData) throws BackendException {
        // As in getTargetState, execute yields the implementation type GetPUCResponseImpl, which
        // is converted before returning.
        GetPUCResponseImpl getPUCResponseImpl = new OnlineExecutorImpl<>(new GetPUCDefinition(getPUCRequestData), asccOnline).execute();
        // Unlike the target-state path, no request context is used. The builder sees only the
        // object from getAsccSideResponseBO, so the returned response depends solely on the
        // executor's result.
        return new PUCResponseBuilder(getPUCResponseImpl.getAsccSideResponseBO()).build();
    }

    @Override
    public BackendResponseData.EvictUserFromCacheResponse evictUserFromCache(BackendRequestData.EvictUserFromCacheRequestData evictUserFromCacheRequestData) throws BackendException {
        // The result from execute is returned without further processing, typed by the
        // definition's declared response.
        return new OnlineExecutorImpl<>(new EvictUserFromCacheDefinition(evictUserFromCacheRequestData), asccOnline).execute();
    }

    @Override
    public BackendResponseData.GetSisSignatureBlockResponse getSISSignatureBlock(BackendRequestData.GetSisSignatureBlockRequestData getSisSignatureBlockRequestData) throws BackendException{
        // Like every other method it declares BackendException, so failures from execute reach the
        // caller without being caught or wrapped here.
        return new OnlineExecutorImpl<>(new GetSisSignatureBlockDefinition(getSisSignatureBlockRequestData), asccOnline).execute();
    }

    @Override
    public BackendResponseData.GetSysActImport2Response getSysActImport2(BackendRequestData.GetSysActImport2RequestData getSysActImport2RequestData) throws BackendException {
        // Kept separate from getSysActImport: it has its own request, definition and response
        // types, so a change to one of the two operations does not affect the other in this class.
        return new OnlineExecutorImpl<>(new GetSysActImport2Definition(getSysActImport2RequestData), asccOnline).execute();
    }

}
