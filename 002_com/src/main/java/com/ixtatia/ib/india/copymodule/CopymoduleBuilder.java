/*
 * Assembles a Copymodule from a CopymoduleWorkerContext. build gathers the FBV file, a disk space
 * calculator, a wall-clock timestamp, session data, both progress presenters, a fresh abort
 * supporter, a flashware descriptor builder and the JSON writer. It packs them into a
 * CopymoduleContext and hands that to XusCopymodule.create. The XUS use case depends on whether
 * the context's model range appears in a comma-separated series list from the initial startup
 * properties. That use case also decides which flashware name goes into the context.
 */
package com.ixtatia.ib.india.copymodule;

import com.ixtatia.ib.common.CommaSeparatedValuesData;
import com.ixtatia.ib.common.gui.views.progress.extended.IProgressExtendedPresenter;
import com.ixtatia.ib.common.gui.views.progress.search.IProgressSearchPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.abort.IIbAbortSupporter;
import com.ixtatia.ib.common.services.abort.IbAbortSupporter;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.common.time.SystemTime;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareDescBuilder;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashwareDescBuilderFactory;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyInformationJsonWriter;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.Copymodule;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.DiskspaceCalculator;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.SessionData;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy.XusCopymodule;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy.XusUseCase;
import com.ixtatia.ib.updatecalculation.vp.util.copy.CopyModuleSizeConstants;
import com.ixtatia.ib.updatecalculation.vp.util.copy.IbCoreCopyModuleException;

import java.io.File;

class CopymoduleBuilder {

    private static final IBProtocol logger = IBProtocol.getLogger(CopymoduleBuilder.class);
    private final CopymoduleWorkerContext context;
    
    CopymoduleBuilder(CopymoduleWorkerContext context) {
        this.context = context;
    }
    
    Copymodule build() throws MissingConfigurationDataException, IbCoreCopyModuleException {
        File fbv = context.getFbv();
        
        DiskspaceCalculator diskspaceCalculator = new DiskspaceCalculator(1073741824L,
    	        CopyModuleSizeConstants.MAX_DISK_USAGE_FOR_FBV);

        // Taken once per build, so every step of this copy module shares one timestamp.
        long keepTimestamp = SystemTime.wallClockMillis();
       
        SessionData sessionData = context.createSessionData();
        
        // A new abort supporter on each build, so one copy run's abort state is never carried into
        // the next build.
        IIbAbortSupporter ibAbortSupporter = new IbAbortSupporter();
        IProgressExtendedPresenter progressCopyPresenter = context.createProgressCopyPresenter();
        IProgressSearchPresenter progressSearchPresenter = context.createProgressSearchPresenter();
        
        String ddt = context.getFwMbos();
        
        CopyInformationJsonWriter copyInformationJsonWriter = context.getCopyInformationJsonWriter();
        // A null writer is only logged; build goes on and passes the null value into the context.
        if (copyInformationJsonWriter == null) {
            logger.error("[COPYMODULE-TACTIC] null was returned as CopyinformationJsonWriter from the CopymoduleWorkerContext");
        }
        
        FlashWareDescBuilder fwdb = FlashwareDescBuilderFactory.createFwDescBuilder();
        XusUseCase xusUseCase = getXusUSeCase();
        
        // For RDS_OVER_XUS the flashware name is the literal "fw_legacy" and the value from
        // getFwMbos is ignored; every other use case passes that value through.
        CopymoduleContext copymoduleContext = new CopymoduleContext(fbv, diskspaceCalculator, keepTimestamp, sessionData,
            progressCopyPresenter, progressSearchPresenter, ibAbortSupporter,
            (xusUseCase == XusUseCase.RDS_OVER_XUS) ? "fw_legacy" : ddt,
            copyInformationJsonWriter, fwdb, xusUseCase);

        return XusCopymodule.create(copymoduleContext);
    }
    
    private XusUseCase getXusUSeCase() {
        return XusUseCase.create(useXus(context.getModelRange()));
    }
    
    /**
     * Trims both sides and ignores case, so a configured entry " c217 " matches a model range of
     * "C217"; an empty series list gives false.
     */
    private boolean useXus(String modelSeries) {
        IInitialStartupProperties isp = context.getInitialStartupProperties();
        CommaSeparatedValuesData xusBrs = isp.getUseXus2Series();
        return xusBrs.toSet().stream().anyMatch(series -> series.trim().equalsIgnoreCase(modelSeries.trim()));
      }
    
}
