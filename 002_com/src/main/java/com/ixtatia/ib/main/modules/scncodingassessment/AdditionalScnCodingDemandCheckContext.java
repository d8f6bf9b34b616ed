/*
 * Gathers the service clients and the coding demand checker that
 * AdditionalScnCodingDemandCheckModule needs, and exposes each step of that module as a
 * package-private method that delegates to one collaborator. The module first asks shallRunModule.
 * It then takes the ECU list from getEcusWithUpdateCalculationResponse and filters each ECU with
 * shallCheckAdditionalCodingDemand. Each ECU that passes goes through
 * checkAdditionalCodingDemandFor, and results are recorded through the two addTaskResult
 * overloads. Every collaborator is final and set once by the constructor, so a context stays bound
 * to the clients it was built with.
 */
package com.ixtatia.ib.main.modules.scncodingassessment;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.EcuCheckers;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.EcuCheckersContext;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class AdditionalScnCodingDemandCheckContext 
{
    private final ICommonServiceClient commonServiceClient;
    private final IMainServiceClient mainServiceClient;    
    private final IUpdateSwCalculationServiceClient<?> updateServiceClient;    
    private final IScnServiceClient scnServiceClient;   
    private final IScnCodingDemandChecker codingDemandChecker;
    
    
    /**
     * Package-private, so instances come from AdditionalScnCodingDemandCheckContextBuilder or
     * other code in this package; no argument is checked for null here.
     */
    AdditionalScnCodingDemandCheckContext(IScnCodingDemandChecker codingDemandChecker, ICommonServiceClient commonServiceClient, 
                                     IMainServiceClient mainServiceClient, 
                                      IUpdateSwCalculationServiceClient<?> updateServiceClient, 
                                       IScnServiceClient scnServiceClient) 
    {
        this.codingDemandChecker = codingDemandChecker;
        this.commonServiceClient = commonServiceClient;
        this.mainServiceClient = mainServiceClient;
        this.updateServiceClient = updateServiceClient;
        this.scnServiceClient = scnServiceClient;    
    }

    List<IEcuBl> getEcusWithUpdateCalculationResponse() 
    {
        return updateServiceClient.getEcusWithUpdateCalculationResponse();
    }

    boolean shallCheckAdditionalCodingDemand(IEcuBl ecu) throws ControlFlowException 
    {
        // Builds a new EcuCheckers from the shared clients on every call instead of keeping one,
        // so each ECU is judged against the clients' state at that moment.
        return createEcuCheckers().shallCheckAdditionalCodingDemand(ecu);
    }

    private EcuCheckers createEcuCheckers() {
        EcuCheckersContext context = new EcuCheckersContext(commonServiceClient, updateServiceClient, scnServiceClient);
        return new EcuCheckers(context);
    }

    void checkAdditionalCodingDemandFor(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException 
    {
        // Delegates to whichever IScnCodingDemandChecker the builder supplied; its exceptions pass
        // unchanged to the module.
        codingDemandChecker.check(ecu);
    }

    boolean shallRunModule() 
    {
        // The SCN client's online state gates the whole module: false means no ECU is checked at
        // all.
        return scnServiceClient.isScnOnline();
    }

    void addTaskResult(MainTask task, ModuleResult moduleResult) 
    {
        mainServiceClient.addTaskResult(task, moduleResult);
    } 

    void addTaskResult(MainTask task, IEcuBl ecu) 
    {
        // Records the task against this one ECU's own main ECU service client, unlike the overload
        // above, which records a result for the whole module.
        mainServiceClient.getMainEcuServiceClientFor(ecu).addTaskResult(task);
    }

}
