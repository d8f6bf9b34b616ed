/*
 * Pairs one ECU with its service client and gives the error-circumstance collectors a single place
 * to run the firmware-info tactic, read India data, battery voltage and variant info, and start
 * communication. Business-layer services are looked up in ServiceRegistry on every call rather
 * than kept in fields, so the ECU and the client are the only state. It also builds the fixed
 * result lists for missing communication or a failed context read, and both the synchronous
 * builder and the asynchronous listener produce those same entries.
 */
package com.ixtatia.ib.common.util.errorstatistics.errorcircumstances;

import com.ixtatia.ib.asam.AccessMediumType;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamEcuVariantInfo;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.AsamBusinessLayerService;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.MultiplexerInformationAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextHelper;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextHelperContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextHelperContextBuilder;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.TacticException;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.google.common.collect.ImmutableList;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.List;
import java.util.Optional;

@SuppressWarnings("WeakerAccess")
public class CircumstancesCollectionContext{

    private static final IBProtocol logger = IBProtocol.getLogger(CircumstancesCollectionContext.class);


    private final ICommonServiceClient commonServiceClient;
    /**
     * The ECU that every no-argument method works on; methods that take an IEcuBl parameter use
     * that parameter instead of this field.
     */
    private final IEcuBl ecu;

    public CircumstancesCollectionContext(IEcuBl ecu, ICommonServiceClient commonServiceClient) {
        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
    }


    public TacticResult executeReadFWInfoTacticSync() throws ControlFlowException, TacticException {
        // Runs the tactic on the calling thread for the stored ECU and hands the false flag
        // unchanged to the India service.
        return getIndiaBlService().executeReadFWInfoTacticSync(ecu, false);
    }
    void executeReadFWInfoTacticAsync(TacticListener tacticListener) {
        // Package-private; the listener is called back when the tactic finishes or fails, which is
        // how CircumstancesEcuContextCollector receives its result.
        getIndiaBlService().executeReadFWInfoTacticAsync(ecu, tacticListener, false);
    }

    public boolean isFingerprintDisabled(IEcuBl ecu) throws ControlFlowException {
        return getIbIndiaData(ecu).isFingerprintDisabled();
    }

    public EcuContextHelper createEcuContextHelper(IEcuBl ecu) {
        // Builds a new helper from the given ECU on each call, with nothing cached between calls.
        EcuContextHelperContext ecuContextHelperContext = new EcuContextHelperContextBuilder(ecu).build();
        return new EcuContextHelper(ecuContextHelperContext);
    }

    public AsamEcuVariantInfo getActiveEcuAndVariantInfo(IEcuBl ecu) throws ControlFlowException, AsamAccessException {
        return getAsamAccess(ecu).getActiveEcuAndVariantInfo();
    }

    /**
     * Tries to start communication via {@link
     * IAsamAccess#startCommunication()}
     *
     * @return true if communication is already/now started
     * @throws ControlFlowException communication started was interupted
     */
    public boolean ensureCommuncation() throws ControlFlowException {

        // Start failures from the service client or the ASAM layer are only logged. The answer
        // comes from querying the ASAM access afterwards, so a start that throws but leaves
        // communication running still returns true.
        try {
            IAsamAccess asamAccess = commonServiceClient.getCommonEcuServiceClientFor(ecu).getAsamAccess();
            asamAccess.startCommunication();
        } catch (AsamAccessException | EcuBlServiceException e) {
            logger.error(e.getMessage(), e);
        }

        // An AsamAccessException during this check counts as not started.
        return isCommunicationStarted(ecu);
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }


    /**
     * @return the battery voltage in Volt
     * @throws AsamAccessException can not read battery voltage
     * @throws ControlFlowException can not read battery voltage
     */
    public float getBatteryVoltage() throws AsamAccessException, ControlFlowException {
        // The ASAM access comes from the business layer, but the name passed to it comes from the
        // ECU's service client.
        return getAsamAccess(ecu).getBatteryVoltage(getCommonEcuServiceClient().getDiogenesName());
    }

    public List<String> createNokCommunicationResult() {
        // Logs under a title of the form "CircumstancesCollectionContext [<Diogenes name>]" and
        // returns an immutable list with one entry.
        logger.warn(getTitle(), "PreCondition - Missing communication for ecu.");
        return ImmutableList.of("EcuCommunication=NOK");
    }


    /**
     * Maps a failure to one circumstance entry. A CommunicationException becomes
     * "EcuCommunication=NOK", any other throwable gives its simple class name, e.g.
     * "EcuContextRead=EcuContextException", and null gives "EcuContextRead=UNKNOWN_ERROR".
     */
    public List<String> tacticException(Throwable t) {
        if(t instanceof CommunicationException) {
            return createNokCommunicationResult();
        }
        if (t != null) {
            return ImmutableList.of("EcuContextRead=" + t.getClass().getSimpleName());
        }
        return ImmutableList.of("EcuContextRead=" + "UNKNOWN_ERROR");
    }

    public List<String> buildErrorCircumstancesForEcuContext() throws ControlFlowException {
        // Creates a new builder for each call and passes it this context, so the builder can call
        // back for communication, variant and fingerprint data.
        return new ErrorCircumstancesBuilderForEcuContext(ecu, this).build();
    }

    public Optional<String> getErrorInfoForAqua() throws DataAccessException, ControlFlowException {
        return getIbIndiaData(ecu).getErrorInfoForAqua();
    }

    public AccessMediumType getAccessMediumType() throws ControlFlowException{
        // Resolved from the registry each time rather than cached.
        AccessMediumType mediumType = ServiceRegistry.INSTANCE
                .getService(MultiplexerInformationAccess.class)
                .getAccessMediumType();
        return mediumType;
    }

    private String getTitle(){
        return getClass().getSimpleName()+" ["+getDiogenesname()+"]";
    }

    private String getDiogenesname() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu).getDiogenesName();
    }
    private boolean isCommunicationStarted(IEcuBl ecu) throws ControlFlowException {
        try {
            // An AsamAccessException from either the lookup or the query yields false instead of
            // propagating.
            return getAsamAccess(ecu).isCommunicationStarted();
        } catch (AsamAccessException e) {
           return false;
        }
    }
    private IAsamAccess getAsamAccess(IEcuBl ecu) throws AsamAccessException {
        return getAsamBlService().getInternalAsamAccess(ecu);
    }
    private IbIndiaData getIbIndiaData(IEcuBl ecu) {
        return getIndiaBlService().getIbIndiaData(ecu);
    }
    /**
     * Static because it needs no instance state; the chain always goes through the
     * BusinessLayerService found in the registry.
     */
    private static IndiaBusinessLayerService getIndiaBlService() {
        return getBlService().getIndiaBlService();
    }
    private AsamBusinessLayerService getAsamBlService() {
        return getBlService().getAsamBlService();
    }
    private static BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }




}
