/*
 * Builds a GetXUIRequest that has one entry per initialized vehicle ECU, taken from that ECU's
 * context. The name and hardware part number come from the context. The coding bundle, application
 * id and version are fixed strings. The flashware list holds every flashware entry of that
 * context. An ECU whose context cannot be read is logged and left out.
 */
package com.ixtatia.ib.vui.modules.preparation.request.xui;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.infrastructure.ascc.request.EcuApplication;
import com.ixtatia.ib.infrastructure.ascc.request.Flashware;
import com.ixtatia.ib.infrastructure.ascc.request.GetXUIRequest;
import com.ixtatia.ib.infrastructure.ascc.request.RequestXuiEcu;
import com.ixtatia.ib.vui.modules.preparation.request.RequestBaseBuilder;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class RequestXUIBuilder extends RequestBaseBuilder implements IBuilder<GetXUIRequest> {

    private static final IBProtocol logger = IBProtocol.getLogger(RequestXUIBuilder.class);

    /**
     * The ECUs to report, in the order their entries appear in the request.
     */
    private final List<IEcuBl> allInitializedVehicleEcus;
    private final ICommonServiceClient commonServiceClient;

    public RequestXUIBuilder(List<IEcuBl> allInitializedVehicleEcus, ICommonServiceClient commonServiceClient) {
        this.allInitializedVehicleEcus = allInitializedVehicleEcus;
        this.commonServiceClient = commonServiceClient;
    }

    @Override
    public GetXUIRequest build() throws ControlFlowException, EcuBlServiceException {

        GetXUIRequest requestXUI = new GetXUIRequest();
        // The request goes to the base builder first, and the ECU list is set only afterwards.
        super.build(requestXUI);

        List<RequestXuiEcu> reqEcuList = buildEcus();

        requestXUI.setEcuList(reqEcuList);

        return requestXUI;
    }

    /**
     * An EcuContextException drops only that ECU. ControlFlowException and EcuBlServiceException
     * stop the whole build. Example: three ECUs, with the second one failing its context read,
     * give a list of two entries, first and third.
     */
    private List<RequestXuiEcu> buildEcus() throws ControlFlowException, EcuBlServiceException {
        List<RequestXuiEcu> reqEcuList = Lists.newArrayList();

        for (IEcuBl ecuBl : allInitializedVehicleEcus) {

            try {
                EcuContext context = getCommonEcuServiceClient(ecuBl).getContext();
                RequestXuiEcu reqEcu = buildEcu(context);
                reqEcuList.add(reqEcu);
            }
            catch (EcuContextException e) {
                // The client is fetched again just to get the name for the warning.
                logger.warn("failed retrieve ecuContext for ecu=" + getCommonEcuServiceClient(ecuBl).getDiogenesName(),
                        e);
            }
        }

        return reqEcuList;
    }

    /**
     * Each ECU gets exactly one EcuApplication, and every flashware entry is nested under it.
     */
    private RequestXuiEcu buildEcu(EcuContext context) {
        RequestXuiEcu reqEcu = new RequestXuiEcu();

        reqEcu.setEcuName(context.getEcuDiogenesName());
        reqEcu.setHardwarePartNumber(context.getMbSnr());
        // Currently, we do not support coding bundle: "t.b.d."
        reqEcu.setCodingBundleId("t.b.d");

        // The list is attached to the ECU before it is filled, so the later add still shows up on
        // the ECU.
        List<EcuApplication> reqEcuAppList = Lists.newArrayList();
        reqEcu.setEcuApplications(reqEcuAppList);
        EcuApplication ecuApplication = new EcuApplication();
        reqEcuAppList.add(ecuApplication);
        // Currently, we do not support ecu application: "t.b.d."
        ecuApplication.setEcuApplicationId("t.b.d");
        ecuApplication.setVersion("t.b.d");

        // Example: a context with three flashware entries yields one application holding three
        // Flashware items, in the list's iteration order.
        EcuContextFlashwareList fwSnrList = context.getFwSnrList();
        List<Flashware> flashwares = Lists.newArrayList();
        ecuApplication.setFlashwares(flashwares);
        for (IEcuContextFlashware fw : fwSnrList) {
            Flashware flashware = new Flashware();
            flashware.setFlashwareApplicationId(fw.getFlashWareId());
            // The software part number is the result of getMainPartAndZgs on the flashware part
            // number.
            flashware.setSoftwarePartNumber(fw.getPartnumber().getMainPartAndZgs());
            flashwares.add(flashware);
        }
        return reqEcu;
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecuBl) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecuBl);
    }
}
