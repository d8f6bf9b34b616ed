/*
 * Implements the VUM client by delegation: lifecycle calls go to the VumServiceAccess service,
 * while the VUI, report storage and failed-ECU lookups go to the VumManager reached through the
 * business layer service. Each call looks its target up in ServiceRegistry.INSTANCE again, and
 * this class adds no fields beyond its logger and title, so every instance reaches the same
 * registered services. Service exceptions propagate to the caller, except in checkVumAvailability,
 * which turns them into false. Each version getter fetches its own operational data snapshot.
 */
package com.ixtatia.ib.vum.serviceclient;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.IbProtocolTitle;
import com.ixtatia.ib.common.manager.task.VumTask;
import com.ixtatia.ib.common.serviceclient.TaskResultManagingServiceClient;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWS;
import com.ixtatia.ib.vum.VumManager;
import com.ixtatia.ib.vum.datacontainer.VumOperationalData;
import com.ixtatia.ib.vum.datacontainer.VumStatus;
import com.ixtatia.ib.vum.datacontainer.VumUpdatePackageDescription;
import com.ixtatia.ib.vum.datacontainer.VumUpdateReport;
import com.ixtatia.ib.vum.datacontainer.VumUpdateStatus;
import com.ixtatia.ib.vum.services.VumServiceAccess;
import com.ixtatia.ib.vum.services.VumServiceException;

import java.util.List;

public class VumServiceClient extends TaskResultManagingServiceClient<VumTask> implements IVumServiceClient {

    private final static IBProtocol logger = IBProtocol.getLogger(VumServiceClient.class);
    /**
     * Protocol title passed along with the error log written by this class.
     */
    private static final String title = IbProtocolTitle.VUM.getTitle();

    @Override
    public VumOperationalData getVumOperationalData() throws VumServiceException {
        return getVumServiceAccess().getVumOperationalData();
    }

    @Override
    public String automatedUpdate(String updateId) throws VumServiceException {
        return getVumServiceAccess().automatedUpdate(updateId);
    }

    @Override
    public boolean deleteUpdate(String updateId) throws VumServiceException {
        return getVumServiceAccess().deleteUpdate(updateId);
    }

    @Override
    public String executeUpdate(String updateId) throws VumServiceException  {
        return getVumServiceAccess().executeUpdate(updateId);
    }

    @Override
    public VumUpdateStatus getUpdateStatus(String updateId) throws VumServiceException {
        return getVumServiceAccess().getUpdateStatus(updateId);
    }

    @Override
    public String prepareUpdate(String updateId) throws VumServiceException  {
        return getVumServiceAccess().prepareUpdate(updateId);
    }

    @Override
    public String registerUpdate(VumUpdatePackageDescription updatePackageDescription) throws VumServiceException  {
        return getVumServiceAccess().registerUpdate(updatePackageDescription);
    }

    @Override
    public boolean checkVumAvailability() {
        // A failed operational-data request counts as unavailable rather than being thrown, so
        // callers of this check need no VumServiceException handling.
        try {
            VumOperationalData vumOperationalData = getVumOperationalData();
            VumStatus status = vumOperationalData.getVumStatus();
            return status.isAvailable();
        } catch (VumServiceException e) {
            logger.error(title, "Can't check VUM availability", e);
            return false;
        }
    }

    @Override
    public VumUpdateReport getUpdateReport(String updateId) throws VumServiceException {
        return getVumServiceAccess().getUpdateReport(updateId);
    }
    @Override
    public void saveVumUpdateReport(String uuid, VumUpdateReport vumResult) {
         // Reports are kept by the VumManager under the update id; nothing is sent to the VUM
         // service here.
         getVumManager().addVumResults(uuid, vumResult);

    }

    @Override
    public List<IEcuBl> getFailedVumEcus() {
       return getVumManager().getFailedVumEcus();
    }

    @Override
    public String getVumVersion() throws VumServiceException {
        // Each version getter makes its own operational-data call, so reading both versions makes
        // two service requests.
        VumOperationalData vumOperationalData = getVumOperationalData();
        return vumOperationalData.getVumVersion();
    }

    @Override
    public String getVuiVersion() throws VumServiceException {
        VumOperationalData vumOperationalData = getVumOperationalData();
        return vumOperationalData.getVuiVersion();
    }

    @Override
    public XusWS getXusService() {
        // Looked up in the registry on every call, not kept in a field.
        return ServiceRegistry.INSTANCE.getService(XusWS.class);
    }

    @Override
    public VumUpdateReport getCurrentVumReport() {
        return getVumManager().getCurentVumUpdateReport();
    }

    private VumServiceAccess getVumServiceAccess(){
        // Resolved on every call, so each lifecycle method uses whatever VumServiceAccess the
        // registry returns at that moment.
        return ServiceRegistry.INSTANCE.getService(VumServiceAccess.class);
    }

    @Override
    public String getVui() {
        return getVumManager().getVui();
    }
    @Override
    public void setVui(String vui) {
        getVumManager().setVui(vui);
    }

    private VumManager getVumManager() {
        // The manager is reached through the business layer on each call, so the VUI and stored
        // reports live there and every client instance shares them.
        return getBlService().getIbManager().getVumManager();
    }

    private static BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }
}
