/*
 * Assembles a VUI request from two different responses. The header fields come from the context
 * and from the response the context returns, while the per-ECU entries come from the filtered
 * target-state response given to the constructor. build() reads the VIN, schema, MBOS release,
 * release id and download domain, stamps the current time, and then walks every ECU name of the
 * filtered response to create one ECU entry for each. Each ECU's flash instructions become its
 * software containers. Missing optional values are replaced by bracketed placeholder texts, except
 * the coding reference, which stays null.
 */
package com.ixtatia.ib.common.services.backend.request.impl.vui;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.services.backend.request.impl.VuiRequestDataImpl;
import com.ixtatia.ib.common.services.backend.request.impl.VuiRequestEcuImpl;
import com.ixtatia.ib.common.services.backend.request.impl.VuiRqEcuSwContainerImpl;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.Date;
import java.util.List;

public class VuiRequestDataBuilder implements IBuilder<BackendRequestData.IVuiRequestData> {

    private final VuiRequestBuilderContext context;
    /**
     * Used only for the ECU entries. The release fields in build() come from the context's
     * response instead.
     */
    private final ISwUpdateInstructionResponse tsResponse;

    public VuiRequestDataBuilder(VuiRequestBuilderContext context,
            ISwUpdateInstructionResponse filteredTargetStateResponse) {
        this.context = context;
        this.tsResponse = filteredTargetStateResponse;
    }


    @Override
    public BackendRequestData.IVuiRequestData build() {

        ISwUpdateInstructionResponse targetStateResponse = context.getTargetStateResponse();

        String vin = context.getVin();
        String vuiSchema = context.getVuiSchema();
        Date creationTime = new Date();
        // Example: when no MBOS release is present, the request carries the text [MBos version
        // missing]. The release id below is taken as it is.
        String mbosVersion= targetStateResponse.getVehicleInstResp().getMbosRelease().orElse("[MBos version missing]");
        String releaseId = targetStateResponse.getVehicleInstResp().getReleaseId();
        // XUS failures do not abort the build, because the context returns its fallback domain in
        // that case.
        String downloadDomain = context.getRdsHostUrl();

        List<BackendRequestData.IVuiRequestEcu> vuiRequestEcus = createVuiRequestEcus();

        return new VuiRequestDataImpl(vin, vuiSchema, creationTime, mbosVersion, releaseId, downloadDomain,
                vuiRequestEcus);
    }



    private List<BackendRequestData.IVuiRequestEcu> createVuiRequestEcus() {
        List<BackendRequestData.IVuiRequestEcu> list = Collections.emptyList();

        // Entries follow the order of getEcuNames. Each name is looked up again in the same
        // response to get its ECU data.
        for (String ecuName : tsResponse.getEcuNames()) {
            BackendResponseData.GetTargetStateResponse.TargetStateEcu tsEcuData = tsResponse.getEcuResponse(ecuName);

            String diogenesname = tsEcuData.getDiogenesname();
            // The coding reference stays null when it is absent, unlike the other optional fields,
            // which get placeholder text.
            String codingRefId = tsEcuData.getCodingReference().orElse(null);

            String serialNumber =  "[Serialnumber missing]";
            // Both the coding instructions and the certificate serial number must be present. If
            // either one is missing, the placeholder remains.
            if(tsEcuData.getCodingInstructions().isPresent()) {
                serialNumber = tsEcuData.getCodingInstructions().get().
                        getUsedCertificate().
                        getSerialNumber().orElse("[Serialnumber missing]");
            }

            String dtlVersion = "[DTL version missing]";
            // A present DTL without a version still yields the placeholder.
            if(tsEcuData.getDtl().isPresent()) {
                dtlVersion = tsEcuData.getDtl().get().getVersion().orElse("[DTL version missing]");
            }

            List<BackendRequestData.IVuiRequestEcu.IVuiRqEcuSwContainer> swContainersData = createSwContainersData(tsEcuData);

            VuiRequestEcuImpl vuiEcu = new VuiRequestEcuImpl(diogenesname, codingRefId, serialNumber, dtlVersion, swContainersData);
            list.add(vuiEcu);
        }

        return list;
    }


    private List<BackendRequestData.IVuiRequestEcu.IVuiRqEcuSwContainer> createSwContainersData(
            BackendResponseData.GetTargetStateResponse.TargetStateEcu tsEcu) {

        List<BackendRequestData.IVuiRequestEcu.IVuiRqEcuSwContainer> list = Collections.emptyList();

        // Each flash instruction becomes one container. An ECU without flash instructions gets an
        // empty container list.
        for (BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication tsEcuFlash : tsEcu.getFlashInstructions()) {

            String swContainerId = tsEcuFlash.getFlashwareApplicationId();
            String semanticVersion = tsEcuFlash.getVersion();
            // Every container is marked as requiring an update and carries an empty delta software
            // id, whatever software the ECU currently has.
            boolean isUpdateRequired = true;
            String deltaSoftwareId = "";

            VuiRqEcuSwContainerImpl container = new VuiRqEcuSwContainerImpl(swContainerId, semanticVersion, isUpdateRequired, deltaSoftwareId);
            list.add(container);
        }

        return list;
    }


}
