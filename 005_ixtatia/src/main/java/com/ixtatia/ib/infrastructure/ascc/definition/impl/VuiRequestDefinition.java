/*
 * Builds the outgoing VUI request object for the GET_VUI use case from the caller's request data,
 * and wraps the backend reply in a response object. The request is filled in three steps: client
 * session data, then VUI-specific values including options and ECUs, then fixed default values.
 * Each ECU is converted together with its current and rollback software containers. Identifier
 * strings become UUIDs through one shared helper.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.mags.v20250423.VuiCreateRequestV2Ecu;
import com.ixtatia.ascc.json.mags.v20250423.VuiCreateRequestV2SoftwareContainer;
import com.ixtatia.ascc.json.mags.v20250423.VuiV7.VuiV7Request;
import com.ixtatia.ascc.json.mags.v20250423.VuiV7RequestBO;
import com.ixtatia.ascc.json.mags.v20250423.VuiV7ResponseBO;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.infrastructure.ascc.response.VuiResponseImpl;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IVuiRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IVuiRequestEcu;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IVuiRequestOptions;
import com.ixtatia.ib.infrastructure.backend.RequestClientData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

import java.util.List;
import java.util.UUID;

public class VuiRequestDefinition extends BaseUsecaseDescription<VuiV7RequestBO, VuiV7ResponseBO, VuiResponseImpl> {
    private static final IBProtocol logger = IBProtocol.getLogger(VuiRequestDefinition.class);

    private static final Usecase usecase = Usecase.GET_VUI;

    /**
     * Kept alongside the super call so the builder methods can read the typed request data
     * directly.
     */
    private final IVuiRequestData data;

    public VuiRequestDefinition(IVuiRequestData data) {
        super(usecase, data);
        this.data = data;
    }

    @Override
    public VuiV7RequestBO createRqBusinessObject() {
        // The vehicle model series from the client data is sent as the car line.
        final RequestClientData clientData = data.getClientData();
        final VuiV7RequestBO requestBo = new VuiV7RequestBO();
        requestBo.setSessionId(clientData.getSessionId());
        requestBo.setRequestId(clientData.getRequestId());
        requestBo.setCarLine(clientData.getVehicleModelSeries());

        // the request Vui properties
        requestBo.setRequestCreationTime(data.getRequestCreationTime());
        requestBo.setVin(data.getVin());
        requestBo.setVuiSchemaVersion(data.getVuiSchemaVersion());
        requestBo.setMbosVersion(data.getMbosVersion());
        requestBo.setReleaseId(data.getReleaseId());
        requestBo.setDownloadDomain(data.getDownloadDomain());
        // A malformed identifier string in any ECU or container makes UUID.fromString throw
        // IllegalArgumentException, so no request object is returned.
        requestBo.setOptions(createOptions(data));
        requestBo.setEcus(buildEcus(data));

        // the default values
        requestBo.setProfile(createProfile());
        requestBo.setUpdateTarget("AS");
        requestBo.setVuiPublicKeyHash("");

        return requestBo;
    }

    @Override
    public VuiResponseImpl transferResponseData(ServiceResponse<VuiV7ResponseBO> asccResponse) {
        // The business object is wrapped as is; the wrapper is only rendered for the debug log.
        final VuiV7ResponseBO responseBo = asccResponse.getServiceResponseBO();
        final VuiResponseImpl response = new VuiResponseImpl(responseBo);
        logger.debug("VUI response: " + response);

        return response;
    }

    /* BO Builder */

    private VuiV7Request.Profile createProfile() {
        VuiV7Request.Profile profile = new VuiV7Request.Profile();
        profile.setName("official_OTA@After-Sales_v10.2.1-8_20250725");
        return profile;
    }

    private VuiV7Request.Options createOptions(IVuiRequestData data) {
        // Requires the request data to carry an options object; its three values are copied one to
        // one.
        IVuiRequestOptions o = data.getOptions();
        VuiV7Request.Options options = new VuiV7Request.Options();
        options.setType(o.getType());
        options.setHasContentUpdateAgent(o.isHasContentUpdateAgent());
        options.setParallelUpdate(o.getParallelUpdate());
        return options;
    }

    private List<VuiCreateRequestV2Ecu> buildEcus(IVuiRequestData data) {
        // The ECU list is iterated directly, so it must not be null; an empty list gives a request
        // without ECUs.
        final List<IVuiRequestEcu> ecus = data.getEcus();
        List<VuiCreateRequestV2Ecu> r = com.ixtatia.ib.common.collection.Collections.emptyList();

        for (IVuiRequestEcu e : ecus) {
            r.add(createVuiCreateRequestV2Ecu(e));
        }

        return r;
    }

    private VuiCreateRequestV2Ecu createVuiCreateRequestV2Ecu(IVuiRequestEcu e) {
        VuiCreateRequestV2Ecu vv = new VuiCreateRequestV2Ecu();
        vv.setName(e.getName());
        vv.setCodingRefId(createUuid(e.getCodingRefId()));
        vv.setSerialNumber(e.getSerialNumber());
        // The same helper converts both the installed and the rollback containers of the ECU.
        vv.setSoftwareContainers(createSwContainers(e.getSwContainersData()));
        vv.setRollbackSoftwareContainers(createSwContainers(e.getRollbackSwContainersData()));
        return vv;
    }

    private List<VuiCreateRequestV2SoftwareContainer> createSwContainers(
            List<IVuiRequestEcu.IVuiRqEcuSwContainer> swContainersData) {
        List<VuiCreateRequestV2SoftwareContainer> list = com.ixtatia.ib.common.collection.Collections.emptyList();
        for (IVuiRequestEcu.IVuiRqEcuSwContainer c : swContainersData) {
            VuiCreateRequestV2SoftwareContainer container = new VuiCreateRequestV2SoftwareContainer();
            // Both the container id and the delta software id pass through the UUID helper, so
            // either may be blank and is then sent as null.
            container.setSoftwareContainerId(createUuid(c.getId()));
            container.setSoftwareContainerSemanticVersion(c.getSemanticVersion());
            container.setUpdateRequired(c.isUpdateRequired());
            container.setDeltaSoftwareId(createUuid(c.getDeltaSoftwareId()));
            list.add(container);
        }
        return list;
    }

    private UUID createUuid(String input) {
        // Null or empty input maps to null instead of failing, so optional identifiers can stay
        // unset; any other value must be a valid UUID string.
        if (Check.isNullOrEmpty(input)) {
            return null;
        }
        return UUID.fromString(input);
    }

}
