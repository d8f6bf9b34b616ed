package com.ixtatia.flashtactic.flash.util;

import asam.d.MCDFlashJob;

import com.ixtatia.flashtactic.asam.FlashJobData;
import com.ixtatia.flashtactic.asam.IAsam3dLinkAccess;
import com.ixtatia.flashtactic.asam.IAsamAccess;
import com.ixtatia.flashtactic.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProgrammingData;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.flashtactic.flash.util.ini.IDebugIniSettings;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class is reponsible for providing simulation mechanism.
 */
public class FlashingInSimulation extends AbstractProgrammingCore {

    private static final Logger logger =
            LogManager.getLogger(FlashingInSimulation.class);
    private IDebugIniSettings debugSettings;
    private FlashProgrammingSimModeProvider flashJobSimMode;
    private FlashJobData jobData;

    /**
     * This constructor sets the debug settings and the Ecu flash input data
     * and retrieves the simulation mode provider.
     * @param debugSettings
     * @param asamAccess
     * @param asam3dLinkAccess
     * @param ecuFlashInputData
     */
    public FlashingInSimulation(IDebugIniSettings debugSettings,
            IAsamAccess asamAccess,IAsam3dLinkAccess asam3dLinkAccess,
            EcuFlashProgrammingData ecuFlashInputData) {
        super(asamAccess, asam3dLinkAccess, ecuFlashInputData);
        this.debugSettings = debugSettings;
        flashJobSimMode =
                EnumFlashDependencyProvider.instance.getJobSimMode();
    }

    @Override
    public void executeFlashProcess() throws FlashModulException {
        // One simulated run per flashware, in list order. An error raised by throwSimModeMcdError
        // ends the loop.
        for (IFlashWare flashWareForDownload : getFlashwareListForDownload()) {
            runInSimulationMode(flashWareForDownload);
        }
    }

    private void runInSimulationMode(final IFlashWare flashWareForDownload)
            throws FlashModulException {
        // A new dummy job data is built for every flashware and overwrites the jobData field.
        jobData = getDummyFlashJobData();
        String ecuName = getEcuName();
        MCDFlashJob mcdFlashJob = null;
        // getDummyFlashJobData always returns a new object, so this check always passes.
        if (jobData != null) {
            mcdFlashJob = jobData.getMcdFlashJob();
        }
        if (!shouldSimulateMcdError()) {
            // The running flag is set only around the simulated job; the error branch never sets
            // it.
            setFlashJobRunning(true);
            logger.debug("Flash Job Started in Simulation mode");
            flashJobSimMode.executeSimJob(mcdFlashJob, ecuName,
                    getSimModeDelayTime());
            setFlashJobRunning(false);
            logger.debug("Flash Job Finished in Simulation mode");
        } else {
            // Depending on the debug settings, the flashware fails here instead of being
            // simulated.
            flashJobSimMode.throwSimModeMcdError(flashWareForDownload);
        }
    }

    /**
     * this method returns the delay time of simulation mode.
     * @return
     */
    private long getSimModeDelayTime() {
        // Read from the debug settings on each flashware, in milliseconds.
        long timeDelayInMiliSec = debugSettings.readSimModeDelyTime();
        logger.info("Simulation Flash Job Executes for = "
                + timeDelayInMiliSec + " ms ");
        return timeDelayInMiliSec;
    }

    /**
     * this method checks if an MCD error is to be simulated.
     * @return
     */
    private boolean shouldSimulateMcdError(){
        boolean bThrowMcdError = false;
        bThrowMcdError = debugSettings
                    .isSimModeMcdErrorActivated();
        logger.info("Throw MCD error(Job Error) in SIM mode active = "
                + bThrowMcdError);
        return bThrowMcdError;
    }

    /**
     * This methd is to load the flash job and create the data.
     */
    private FlashJobData getDummyFlashJobData()
             {
        // The dummy job is chosen according to getAsamAccess().isSofting().
        MCDFlashJob mcdFlashJob =
                DummyFlashJobProvider.getMcdFlashJob(getAsamAccess().isSofting());
        jobData = new FlashJobData(mcdFlashJob);
        return jobData;
    }

}
