/*
 * Adapts two service clients to the narrow set of calls the transfer module needs: VUI lookup, the
 * VUM update lifecycle keyed by a UUID string, report storage and the debug.ini switch. Most
 * methods forward directly; registerUpdate first wraps the VUI and the UUID into a package
 * description. The members are package-private, which limits them to this package.
 */
package com.ixtatia.ib.vum.modules.transfer;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.vum.datacontainer.VumDataBuilder;
import com.ixtatia.ib.vum.datacontainer.VumUpdatePackageDescription;
import com.ixtatia.ib.vum.datacontainer.VumUpdateReport;
import com.ixtatia.ib.vum.datacontainer.VumUpdateStatus;
import com.ixtatia.ib.vum.modules.BaseVumModuleContext;
import com.ixtatia.ib.vum.serviceclient.VumServiceClient;
import com.ixtatia.ib.vum.services.VumServiceException;

import java.util.Optional;
import java.util.UUID;

public class TransferVuiToVumModuleContext extends BaseVumModuleContext {

    /**
     * Used only to read debug.ini for the transfer switch.
     */
    private final ICommonServiceClient commonServiceClient;

    TransferVuiToVumModuleContext(ICommonServiceClient commonServiceClient, VumServiceClient vumServiceClient) {
        super(vumServiceClient);
        this.commonServiceClient = commonServiceClient;
    }

    String getVui() {
        return vumServiceClient.getVui();
    }

    String registerUpdate(String vui, UUID uuid) throws VumServiceException {
        // The data source URL is a fixed literal; the UUID string becomes the update id that later
        // prepare, execute, status and report calls must repeat.
        VumUpdatePackageDescription vpd =
                VumDataBuilder.createVumUpdatePackageDescription("unknown data source url", vui, uuid.toString());
        String registerUpdate = vumServiceClient.registerUpdate(vpd);
        return registerUpdate;
    }


    VumUpdateStatus getUpdateStatus(String uuid) throws VumServiceException {
        return vumServiceClient.getUpdateStatus(uuid);
    }

    /**
     * Returns a new random version-4 UUID on every call, so each run registers a distinct update.
     */
    UUID createUUID() {
        UUID randomUUID = UUID.randomUUID();
        return randomUUID;
    }

    void prepareUpdate(String uuid) throws VumServiceException {
        vumServiceClient.prepareUpdate(uuid);
    }

    /**
     * Maps the module's start step onto the service's executeUpdate; the string that call returns
     * is dropped.
     */
    void startUpdate(String uuid) throws VumServiceException {
        vumServiceClient.executeUpdate(uuid);
    }

    VumUpdateReport getUpdateReport(String uuid) throws VumServiceException {
        return vumServiceClient.getUpdateReport(uuid);
    }

    void saveVumUpdateReport(String uuid, VumUpdateReport val) {
        vumServiceClient.saveVumUpdateReport(uuid, val);
    }

    boolean isMbosTransferVuiToVumViaDebugIni() {
        Optional<DebugIni> optDebugIni = commonServiceClient.getDebugIni();
        // With no debug.ini present, the transfer counts as switched off.
        if (optDebugIni.isEmpty()) {
            return false;
        }

        Optional<Boolean> optMbosTransferVuiToVum = optDebugIni.get().isMbosTransferVuiToVum();
        // An unset flag also counts as off, so only an explicit true enables the transfer.
        return optMbosTransferVuiToVum.orElse(false);
    }
}
