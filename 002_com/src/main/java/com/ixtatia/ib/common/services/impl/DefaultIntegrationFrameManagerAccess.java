/*
 * Resolves platform services for the rest of the code in three ways: by string name from the
 * IntegrationFrameManager singleton followed by a cast, through XentryServiceLocator, or through
 * FuSoKoCommon.getDiagSessionService with a selector and a type. No state is held, and every call
 * goes back to the singleton or locator, so a service can differ between calls. Failures are
 * handled per method. Most methods let ServiceNotFoundException propagate, the ECU helper and
 * startup-status getters turn an empty Optional into that exception, and the ZenZefi and ping
 * getters return null instead.
 */
package com.ixtatia.ib.common.services.impl;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.can.CANMonitoringService;
import com.ixtatia.fusoko.services.ping.PingService;
import com.ixtatia.fusoko.services.supportpackage.SupportPackageService;
import com.ixtatia.fusoko.xdmopf.data.ECUHelperService;
import com.ixtatia.ib.common.services.IntegrationFrameManagerAccess;
import com.ixtatia.ib.services.InitialStartupProcessStatusService;
import com.ixtatia.india.zenzefiadapter.XentryServiceLocator;
import com.ixtatia.india.zenzefiadapter.ZenZefiDummyService;
import com.dcx.indiaes.iframe.IntegrationFrameManager;
import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;
import com.dcx.indiaes.service.interfaces.consumer.XentryConsumerSend;
import com.dcx.indiaes.service.interfaces.globalsettings.GlobalSettingsService;
import com.dcx.indiaes.service.interfaces.login.LoginService;
import com.dcx.indiaes.service.interfaces.sdconnect.SDConnectService;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationService;

import java.lang.reflect.Field;
import java.util.Optional;

public class DefaultIntegrationFrameManagerAccess implements IntegrationFrameManagerAccess {



    @Override
    public boolean isWorkshopModeSetInSystemSettings() {
        // Reports the frame's online flag, the same value that isOnline() below returns.
        return IntegrationFrameManager.getInstance().isOnline();
    }

    /**
     * Provide an adapted VehicleContext that hides the iframe
     * VehicleContext-implementation.
     */
    @Override
    public Optional<VehicleContext> getVehicleContext() {
        final com.dcx.indiaes.iframe.vehiclecontext.VehicleContext ifmVehicleContext =
                IntegrationFrameManager.getInstance().getVehicleContext();
        // A missing frame vehicle context yields an empty Optional rather than an adapter wrapped
        // around null.
        if (ifmVehicleContext == null) {
            return Optional.empty();
        }
        return Optional.of(new VehicleContextAdapter(ifmVehicleContext));
    }

    @Override
    public ZenZefiDummyService getZenzefiService() {
        ZenZefiDummyService zenZefiService;
        try {
            zenZefiService = com.ixtatia.india.zenzefiadapter.XentryServiceLocator.getZenZefiService();
        }
        catch(ServiceNotFoundException eiface) {
            // A missing service is turned into null, so callers must check the result instead of
            // catching ServiceNotFoundException.
            zenZefiService = null;
        }
        return zenZefiService;
    }

    @Override
    public UserInformationService getUserInformationService() throws ServiceNotFoundException {
        return XentryServiceLocator.getUserInformationService();
    }

    @Override
    public CANMonitoringService getCanMonitoringService() throws ServiceNotFoundException {
        // The cast relies on the service registered under this name having this type; any other
        // type raises ClassCastException here.
        return (CANMonitoringService) IntegrationFrameManager.getInstance().getService(
                "CANMonitoringService");
    }

    @Override
    public ECUHelperService getEcuHelperService() throws ServiceNotFoundException {
        // Resolved through the diagnostic-session lookup rather than the frame registry; an empty
        // Optional is raised as ServiceNotFoundException below.
        final Optional<ECUHelperService> optService = FuSoKoCommon.getDiagSessionService(
                ECUHelperService.SERVICE_SELECTOR, ECUHelperService.class);
        if (optService.isPresent()) {
            return optService.get();
        }
        throw new ServiceNotFoundException("ECUHelperService not present!");
    }

    @Override
    public GlobalSettingsService getGlobalSettingsService() throws ServiceNotFoundException {
        // The lookup key is the interface's simple class name, "GlobalSettingsService", unlike the
        // literal strings used by the other frame lookups.
        return (GlobalSettingsService) IntegrationFrameManager.getInstance().getService(
                GlobalSettingsService.class.getSimpleName());
    }

    @Override
    public InitialStartupProcessStatusService getInitialStartupProcessStatusService()
            throws ServiceNotFoundException {
        final Optional<InitialStartupProcessStatusService> optService = FuSoKoCommon.getDiagSessionService(
                InitialStartupProcessStatusService.SERVICE_SELECTOR, InitialStartupProcessStatusService.class);
        if (optService.isPresent()) {
            return optService.get();
        }
        throw new ServiceNotFoundException("InitialStartupProcessStatusService not present!");
    }

    @Override
    public LoginService getLoginService() throws ServiceNotFoundException {
        return (LoginService) IntegrationFrameManager.getInstance().getService("LoginService");
    }

    @Override
    public SDConnectService getSdConnectService() throws ServiceNotFoundException {
        return (SDConnectService) IntegrationFrameManager.getInstance().getService(
                "SDConnectService");
    }

    @Override
    public SupportPackageService getSupportPackageService() throws ServiceNotFoundException {
        return (SupportPackageService) IntegrationFrameManager.getInstance().getService(
                "SupportPackageService");
    }

    @Override
    public XentryConsumerSend getCobraConverterService() throws ServiceNotFoundException {
        return (XentryConsumerSend) IntegrationFrameManager.getInstance().getService(
                "CobraConverterService");
    }

    @Override
    public XentryConsumerSend getFbs4Service() throws ServiceNotFoundException {
        return (XentryConsumerSend) IntegrationFrameManager.getInstance().getService("Fbs4Service");
    }

    @Override
    public boolean isOnline() {
        return IntegrationFrameManager.getInstance().isOnline();
    }

    @Override
    public Field getInitStateField() throws NoSuchFieldException {
        // Returns the private field "initState" of IntegrationFrameManager by reflection, and
        // getDeclaredField throws NoSuchFieldException if that field is absent. The field is not
        // made accessible here, so the caller must do that before reading or writing it.
        return IntegrationFrameManager.class.getDeclaredField("initState");
    }

    @Override
    public Field getSelfField() throws NoSuchFieldException {
        // Same reflective lookup for the "self" field, again leaving accessibility to the caller.
        return IntegrationFrameManager.class.getDeclaredField("self");
    }

    @Override
    public PingService getPingService() {
        final Optional<PingService> optService = FuSoKoCommon.getDiagSessionService(
                PingService.SERVICE_SELECTOR, PingService.class);
        // Unlike the ECU helper and startup-status getters, an absent ping service yields null
        // instead of an exception.
        return optService.orElse(null);
    }

}
