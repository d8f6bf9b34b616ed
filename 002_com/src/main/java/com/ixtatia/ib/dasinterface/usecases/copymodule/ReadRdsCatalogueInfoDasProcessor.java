/*
 * Answers a DAS request for catalogue information by reading it from the XUS utility under the key
 * "fw_legacy" and writing its version and last-change values into the response as text. The
 * request carries no fields of its own that this processor reads.
 */
package com.ixtatia.ib.dasinterface.usecases.copymodule;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.dasinterface.DasProcessorService;
import com.ixtatia.ib.dasinterface.usecases.DASProcessorUsecase;
import com.ixtatia.ib.dasinterface.usecases.ErrorDasResponseUtil;
import com.ixtatia.ib.dasinterface.usecases.IDASProcessoerUsecase;
import com.ixtatia.ib.updatecalculation.vp.xus.XusUtil;
import com.ixtatia.ib.updatecalculation.vp.xus.service.CatalogueInfo;

import java.util.Optional;

public class ReadRdsCatalogueInfoDasProcessor extends
        DasProcessorService<ReadRdsCatalogueInfoDasRequest, ReadRdsCatalogueInfoDasResponse> {

    private static final IDASProcessoerUsecase USECASE = DASProcessorUsecase.READRDSCATALOGUEINFO;

    @Override
    protected void process(final ReadRdsCatalogueInfoDasRequest dasRequest, final ReadRdsCatalogueInfoDasResponse response) {
        try {
            final Optional<CatalogueInfo> catalogueInfo = XusUtil.readCatalogueInfoFromXus("fw_legacy");
            // When no catalogue info is found, the response keeps its "---" defaults and no error
            // is set.
            catalogueInfo.ifPresent(info -> fillResponse(response, info));

        } catch (final RuntimeException e) {
            // Any runtime failure is logged and turned into a connection error on the response
            // instead of escaping process.
            log.error("Unhandled Exception in %s", this.getClass().getName(), e);
            ErrorDasResponseUtil.prepareError(response, IbErrorCodesOthers.DAS_IB_CONN_001, ReadRdsCatalogueInfoDasProcessor.USECASE, e.getMessage(), e);

        }
    }

    private void fillResponse(final ReadRdsCatalogueInfoDasResponse dasResponse, final CatalogueInfo catalogueInfo) {
        // Both values are stored as text through String.valueOf, whatever type the catalogue info
        // returns.
        dasResponse.setCatalogueId(String.valueOf(catalogueInfo.getVersion()));
        dasResponse.setCatalogueTimestamp(String.valueOf(catalogueInfo.getLastchange()));
    }

}
