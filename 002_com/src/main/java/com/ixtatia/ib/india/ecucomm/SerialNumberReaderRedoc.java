/*
 * Reads an ECU serial number over redoc together with the manufacturer number and the assembly
 * date, and packs them into a SerialNumberEcuInfo. It uses the base reader with the MMI
 * error-check mode and supplies the redoc read service from IbIndiaData. It builds the result from
 * three presentation values. A TacticException from the base readInfo is logged and reported as an
 * empty Optional.
 */
package com.ixtatia.ib.india.ecucomm;

import com.ixtatia.ib.asam.pubcommerrorcheck.PubCommErrorCheckMode;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.tactic.TacticException;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;

import java.util.Optional;

public class SerialNumberReaderRedoc extends BaseEcuInfoReader<SerialNumberEcuInfo>{

    private static final IBProtocol logger = IBProtocol.getLogger(SerialNumberReaderRedoc.class);

    private static final String PROCESS_STEP_ID = "IB.Central.SerialNumberRedoc";


    public SerialNumberReaderRedoc(final IEcuInfoReaderContext ecuInfoReadContext, final int stateId){
        super(ecuInfoReadContext,stateId,PROCESS_STEP_ID, PubCommErrorCheckMode.MMI);
    }

    /**
     * ControlFlowException is not caught and still reaches the caller; only a TacticException
     * turns into an empty result.
     */
    public Optional<SerialNumberEcuInfo> readInfo() throws ControlFlowException{
        try {
            return super.readInfo();
        } catch (TacticException e) {
            logger.error("Error reading SerialNumber",e);
            return Optional.empty();
        }
    }

    @Override
    protected Optional<ICAsam3dDiagComPrimitive> getReadService() throws ControlFlowException {
        logger.info("Try to get serialnumber read service.");

        return context.getIbIndiaData().getSerialNumberReadServiceRedoc();
    }

    @Override
    protected Optional<SerialNumberEcuInfo> readPresentationAfterServiceCall() throws ControlFlowException {
        final IbIndiaData ibIndiaData = context.getIbIndiaData();
        logger.info("Try to read presentation for serialnumber");
        // All three values are fetched before the serial number is checked, so each attempt is
        // logged even when the result ends up empty.
        final Optional<String> optSerialNumber = ibIndiaData.getSerialNumberPresentationValueRedoc();

        logger.info("Try to read presentation for manufacturer number.");
        final Optional<String> optManufacturerNumber = ibIndiaData.getHerstellerNummerPresentationValueRedoc();

        logger.info("Try to read presentation for assembly date.");
        final Optional<String> optAssemblyDate = ibIndiaData.getHerstellDatumPresentationValueRedoc();


        if(! optSerialNumber.isPresent()){
            //we need only the serial number
            return Optional.empty();
        }

        // A missing manufacturer number or assembly date goes in as null. For example, serial "A1"
        // with no manufacturer number gives an info whose getManufacturerNumber is empty and whose
        // toString shows manufacturerNumber=null.
        final SerialNumberEcuInfo serialNumberInfo = new SerialNumberEcuInfo(optSerialNumber.get(),
                                                                             optManufacturerNumber.orElse(null),
                                                                             optAssemblyDate.orElse(null));
        return Optional.of(serialNumberInfo);
    }
}
