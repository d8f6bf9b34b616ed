/*
 * Adds the SCN service client to the common services inherited from StartupModulThreadContext and
 * gives the coding module its ECU-bound operations. Each operation resolves the working ECU again
 * through getWorkingEcu, so all of them act on the same entry. Besides reading vehicle data and
 * storing the coding result, it builds the runner factory and the result calculator, both bound to
 * that ECU and both service clients.
 */
package com.ixtatia.ib.scn;

import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.runner.IbRunner;
import com.ixtatia.ib.common.runner.StartupModulThreadContext;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.statemachine.scn.ScnRunnerFactory;

public class CodingStartupModuleContext extends StartupModulThreadContext {

    private final IScnServiceClient scnServiceClient;

    public CodingStartupModuleContext(ICommonServiceClient commonServiceClient, IScnServiceClient scnServiceClient, IIbActionStep ibActionStep) {
        // The thread info is created for IbRunner.SCN from the action step's Diogenes names, and
        // the same names are also passed on to the superclass.
        super(commonServiceClient.createIbThreadInfo(IbRunner.SCN, ibActionStep.getDiogenesNames()), commonServiceClient, ibActionStep, ibActionStep.getDiogenesNames());
        this.scnServiceClient = scnServiceClient;
    }

    // ~ CodingStartupModule Requirements
    void setWorkingEcuToCodingProcessModel() {
        // Tells the SCN service client which ECU is being coded; CodingStartupModule.init calls
        // this before anything else.
        IEcuBl ecuForScnCoding = getWorkingEcu();
        scnServiceClient.setWorkingEcu(ecuForScnCoding);
    }

    public IVehicleData getVehicleData() {
        return commonServiceClient.getVehicleData();
    }

    public void setScnCodingResult(IbResult result) {
        // The result is stored on the per-ECU SCN client of the working ECU, so each call replaces
        // the previous value for that ECU.
        scnServiceClient.getScnEcuServiceClientFor(getWorkingEcu()).setScnCodingResult(result);
    }

    /**
     * The working ECU is always the first entry of getIEcuBls(). At least one ECU
     * must be present.
     */
    public IEcuBl getWorkingEcu() {
        return getIEcuBls().get(0);
    }
    // ~ CodingStartupModule Requirements


    ScnRunnerResultCalculator createScnRunnerResultCalculator(String loggingTitle) {
        // The calculator context gets the same working ECU as the runner factory, so results are
        // read for the ECU the runner worked on.
        final ScnCodingCalculatorContext scnCodingCalculatorContext =
                new ScnCodingCalculatorContext(getWorkingEcu(), ibActionStep, commonServiceClient, scnServiceClient);

        final ScnRunnerResultCalculator resultCalc =
                new ScnRunnerResultCalculator(scnCodingCalculatorContext, loggingTitle);
        return resultCalc;
    }

    ScnRunnerFactory createScnRunnerFactory() {
        final IEcuBl workingEcu = getWorkingEcu();
        // The common service client's working ECU is set here, before the factory is built; the
        // SCN client's working ECU is set separately in setWorkingEcuToCodingProcessModel.
        commonServiceClient.setWorkingEcu(workingEcu);

        final ScnRunnerFactory scnRunnerFactory =
                new ScnRunnerFactory(workingEcu, commonServiceClient, scnServiceClient);
        return scnRunnerFactory;
    }


}
