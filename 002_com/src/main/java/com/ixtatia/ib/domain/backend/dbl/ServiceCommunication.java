/*
 * Routes a Cobra request XML to one of two backends by use case and hands back the response text.
 * consumeXml picks DBL or FBS4; the FBS4 branch either calls the live service or, in simulation
 * mode, reads a stored response file from disk. Both live calls fetch their service from
 * ServiceRegistry on each request, and they turn lookup or execution errors into a logged error
 * and an empty response.
 */
package com.ixtatia.ib.domain.backend.dbl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.DblAccess;
import com.ixtatia.ib.common.services.IntegrationFrameManagerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.GlobalSystemSettings;
import com.ixtatia.ib.domain.backend.dbl.util.Helper;
import com.ixtatia.ib.domain.backend.fbs4.Fbs4XMLFileReader;
import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;
import com.dcx.indiaes.service.interfaces.consumer.XentryConsumerException;
import com.dcx.indiaes.service.interfaces.consumer.XentryConsumerSend;

import jakarta.xml.bind.Unmarshaller;

import java.io.File;

/**
 * Handles the communications with DBL and FBS4.
 */
public final class ServiceCommunication {
    private static final IBProtocol logger = IBProtocol.getLogger(ServiceCommunication.class);

    private ServiceCommunication() {
    }

    /**
     * Chooses the right service (DBL or FBS4) which should get the request and returns the response to it.
     * @param usecase work data UseCase
     * @param requestXml xml with XMLRequestData
     * @param unmarshaller  Unmarshaller to read and parse the response file for Fbs4 simulation
     * @return the response
     */
    public static String consumeXml(String usecase, String requestXml, Unmarshaller unmarshaller) {
        // DBL is tested first, so a use case that both helpers accept goes to DBL; a use case
        // matched by neither yields null rather than an empty string.
        if (Helper.isDblUsecase(usecase)) {
            return consumeByDBL(requestXml);
        } else if (Helper.isFbs4Usecase(usecase) || "Fbs4-FdokTest".equals(usecase)) {
            return consumeByFbs4(usecase, requestXml, unmarshaller);
        }
        return null;
    }

    private static String consumeByDBL(String requestXml) {
        String responseXml = ""; 
        try {
            // If the lookup or the call throws, responseXml keeps its initial empty value and that
            // is what gets returned.
            responseXml = ServiceRegistry.INSTANCE.getService(DblAccess.class).consume(requestXml);
        } catch (final ServiceNotFoundException e) {
            logger.error(String.format("Service %s not found.", "CobraConverterService"), e);
        } catch (final XentryConsumerException e) {
            logger.error(String.format("Execution of service %s failed.", "CobraConverterService"), e);
        }
        //TODO: Check what happen if responseXml == null
        return responseXml;
    }

    private static String consumeByFbs4(String usecase, String requestXml, Unmarshaller unmarshaller) {
        // In simulation the request XML is ignored; the response comes only from the file chosen
        // for the use case.
        if (Helper.isFbs4Sim()) {
            String path = Helper.getFbs4ResponseFileFromDisk(Helper.getFbs4SimFilePath(), usecase);
            logger.info("Simulation environment use the response file " + path);
            File file = new File(path);
            if (!file.exists() || !file.canRead()) {
                String oldPath = file.getAbsolutePath();
                // The mappings path is joined without a separator, so it must already end with
                // one; for a mappings path of M/ the fallback folder is M/initialstartup followed
                // by the separator and FBS4_Sim.
                String fbs4SimPath = GlobalSystemSettings.INSTANCE.getMappingsPath() + "initialstartup"
                        + File.separator + "FBS4_Sim";
                file = new File(Helper.getFbs4ResponseFileFromDisk(fbs4SimPath, usecase));
                logger.error("Could not read the file " + oldPath + ", use the default path: " + fbs4SimPath);
                if (!file.exists() || !file.canRead()) {
                    logger.error(fbs4SimPath + " is also not available.");
                    // With neither file readable there is nothing to parse, so null is returned.
                    return null;
                }
            }
            Fbs4XMLFileReader parser = new Fbs4XMLFileReader(file, unmarshaller);
            return parser.getXml();
        }
        String responseXml = "";
        try {
            // The FBS4 service is obtained through the integration frame manager on every call.
            XentryConsumerSend service = ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerAccess.class).getFbs4Service();
            responseXml = service.consume(requestXml);
        } catch (final ServiceNotFoundException e) {
            logger.error("Error initializing Fbs4Service: ", e);
        } catch (final XentryConsumerException e) {
            logger.error("Execution of Fbs4Service failed: ", e);
        }
        //TODO: Check what happen if responseXml == null
        return responseXml;
    }

}
