/*
 * Builds one validation record for each ECU that the vp service reports as having an update
 * calculation response. Each record holds the ECU's diogenes name, its current flashware set, the
 * fitting software, the calculation result and an unfinished-state flag. build() walks the ECU
 * list in order and hands each ECU to create(), which reads from both the common ECU service
 * client and the vp ECU service client. Context errors do not stop the build: a failing context
 * read leaves the flashware set null, and a failing state check counts the ECU as unfinished.
 */
package com.ixtatia.ib.updatecalculation.vp.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Builder to prepare ecu data for the vp result validation.
 *
 */
public final class VpResultValidatorEcuDataBuilder {

    /**
     * Used only to warn when the ECU context cannot be read while collecting flashware.
     */
    private static final IBProtocol logger = IBProtocol.getLogger(VpResultValidatorEcuDataBuilder.class);
    private final IVpServiceClient vpServiceClient;
    private final ICommonServiceClient commonServiceClient;

    /**
     * Constructs a new builder.
     *
     * @param vpServiceClient
     *            service client for vp API
     * @param commonServiceClient
     *            service client for common API
     */
    public VpResultValidatorEcuDataBuilder(IVpServiceClient vpServiceClient, ICommonServiceClient commonServiceClient) {
        this.vpServiceClient = vpServiceClient;
        this.commonServiceClient = commonServiceClient;
    }

    /**
     * Build the data from each ecu having an vp update calculation response.
     *
     * @return list of data
     * @throws ControlFlowException
     *             passed through from the service clients
     */
    public List<VpResultValidatorEcuData> build() throws ControlFlowException {
        List<VpResultValidatorEcuData> buildList = Lists.newArrayList();
        // The result keeps the order of this list, and an empty list gives an empty result.
        List<IEcuBl> ecusWithVpResponse = vpServiceClient.getEcusWithUpdateCalculationResponse();

        for (IEcuBl ecu : ecusWithVpResponse) {
            VpResultValidatorEcuData vpResultValidatorEcuData = create(ecu);
            buildList.add(vpResultValidatorEcuData);
        }
        return buildList;
    }

    /**
     * A ControlFlowException raised by any of these service calls aborts the whole build.
     * EcuContextException is handled inside the two helpers instead.
     */
    private VpResultValidatorEcuData create(IEcuBl ecu) throws ControlFlowException {
        String diogenesName = getCommonEcuServiceClientFor(ecu).getDiogenesName();
        Set<String> currentFlashwareInEcu = getFlashWareFrom(ecu);
        String fittingFlashWare = vpServiceClient.getVpEcuServiceClientFor(ecu).getFttingSwFrom();
        FlashwareUpdateCalculationResult vpResult = vpServiceClient.getVpEcuServiceClientFor(ecu)
                .getFlashwareUpdateCalculationResult();
        boolean ecuIsInUnfinishedState = isEcuInUnfinishedsState(ecu);

        VpResultValidatorEcuData validatorEcuData = new VpResultValidatorEcuData(diogenesName, fittingFlashWare, vpResult,
                ecuIsInUnfinishedState, currentFlashwareInEcu);
        return validatorEcuData;
    }

    private Set<String> getFlashWareFrom(IEcuBl ecu) {
        // Stays null when reading the context throws, so the record gets null rather than an empty
        // set. A context that is simply absent gives an empty set.
        Set<String> currentFlashwareInEcu = null;
        try {
            EcuContext context = getCommonEcuServiceClientFor(ecu).getContext();
            if (context != null) {
                currentFlashwareInEcu = filterList(context);
            } else {
                currentFlashwareInEcu = Sets.newHashSet();
            }
        } catch (final EcuContextException e) {
            logger.warn(e.getMessage(), e);
        }
        return currentFlashwareInEcu;
    }

    private Set<String> filterList(EcuContext context) {
        EcuContextFlashwareList fwSnrList = context.getFwSnrList();
        // Maps each flashware entry to its id-and-ZGS string. Duplicates collapse into one
        // element, so two entries with the same string give a set of size one.
        Set<String> currentFlashwareInEcu = fwSnrList.stream().map(fwSnr -> fwSnr.getFlashWareIdAndZgs()).sorted()
        		.collect(Collectors.toSet());
        return currentFlashwareInEcu;
    }

    private boolean isEcuInUnfinishedsState(IEcuBl ecu) throws ControlFlowException {
        boolean ecuIsInUnfinishedState;
        try {
            ecuIsInUnfinishedState = getCommonEcuServiceClientFor(ecu).isInUnfinishedState();
        } catch (EcuContextException e) {
            // An unreadable context makes the ECU count as unfinished instead of failing the
            // build.
            ecuIsInUnfinishedState = true;
        }
        return ecuIsInUnfinishedState;
    }

    /**
     * Every common-client lookup in this class goes through here, once per call, with nothing
     * cached.
     */
    private ICommonEcuServiceClient getCommonEcuServiceClientFor(IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

}
