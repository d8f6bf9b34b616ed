/*
 * Answers a DAS request for XUS details by filling the response in three separate steps: the mode,
 * then the webservice version, then the system number. Each of the two webservice reads catches
 * its own XusWebServiceException. A failure in the version read therefore still lets the system
 * number be tried, and each failure writes an error into the same response.
 */
package com.ixtatia.ib.dasinterface.usecases.copymodule;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.dasinterface.DasProcessorService;
import com.ixtatia.ib.dasinterface.usecases.DASProcessorUsecase;
import com.ixtatia.ib.dasinterface.usecases.ErrorDasResponseUtil;
import com.ixtatia.ib.dasinterface.usecases.IDASProcessoerUsecase;
import com.ixtatia.ib.updatecalculation.vp.xus.XusInfo;
import com.ixtatia.ib.updatecalculation.vp.xus.XusMode;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWebServiceException;

import java.util.Optional;

/**
 * The DAS processor retrieves XUS information: the XUS mode, the XUS webservice
 * version and the system number.
 */
public class ReadXusInfoDasProcessor extends DasProcessorService<ReadXusInfoDasRequest, ReadXusInfoDasResponse> {

    private static final IDASProcessoerUsecase USECASE = DASProcessorUsecase.READXUSINFO;

    @Override
    protected void process(final ReadXusInfoDasRequest dasRequest, final ReadXusInfoDasResponse dasResponse) {

        this.setXusMode(dasResponse);
        this.setRdsXusVersion(dasResponse);
        this.setRdsSystemNumber(dasResponse);
    }

    private void setXusMode(final ReadXusInfoDasResponse response) {
        // The mode is read outside any try block, so an exception here escapes process and the two
        // later steps are skipped.
        final XusMode xusMode = XusInfo.getXusMode();
        response.setXusMode(xusMode.getStringValue());

    }

    private void setRdsXusVersion(final ReadXusInfoDasResponse response) {
        try {
            final Optional<String> optionalRdsXusVersion = XusInfo.getXusVersion();
            // An empty result leaves the response's empty-string default in place.
            optionalRdsXusVersion.ifPresent(response::setRdsXusVersion);
        } catch (final XusWebServiceException e) {
            this.handleRdsExceptions(e, response);
        }
    }

    private void setRdsSystemNumber(final ReadXusInfoDasResponse response) {
        try {
            final Optional<String> optionalRdsSystemNumber = XusInfo.getXusSystemNumber();
            optionalRdsSystemNumber.ifPresent(response::setRdsSystemNumber);

        } catch (final XusWebServiceException e) {
            this.handleRdsExceptions(e, response);
        }
    }

    /**
     * Shared by both webservice steps; it logs the failure and marks the response with a
     * connection error that carries the exception message and cause.
     */
    private void handleRdsExceptions(final Exception e, final ReadXusInfoDasResponse response) {
        log.error("Unhandled Exception in %s", this.getClass().getName(), e);
        ErrorDasResponseUtil.prepareError(response, IbErrorCodesOthers.DAS_IB_CONN_001, ReadXusInfoDasProcessor.USECASE, e.getMessage(), e);
    }

}
