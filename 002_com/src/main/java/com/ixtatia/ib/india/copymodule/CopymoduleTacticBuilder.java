/*
 * Assembles a Copymodule for one run from a CopymoduleWorkerContext. build() takes the file,
 * session data, progress presenters, copy-information writer and model range from the worker
 * context. It adds a new disk space calculator, abort supporter and flashware description builder,
 * plus the current wall-clock time. Everything is packed into a CopymoduleContext and handed to
 * XusCopymodule.create. The XUS use case, and with it the ddt string, depends on whether the model
 * range appears in the startup properties' XUS 2 series list.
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

class CopymoduleTacticBuilder {
	
	private static final IBProtocol logger = IBProtocol.getLogger(CopymoduleTacticBuilder.class);

	/**
	 * The single source for every input that build() does not create itself.
	 */
	private final CopymoduleWorkerContext context;
	
	
	CopymoduleTacticBuilder(final CopymoduleWorkerContext context) {
		super();
		this.context = context;
	}

	
	Copymodule build() throws  MissingConfigurationDataException,
							   IbCoreCopyModuleException {
		
		File fbv = context.getFbv();
		// 1 GiB
		DiskspaceCalculator diskspaceCalculator = new DiskspaceCalculator(
		        1073741824L, CopyModuleSizeConstants.MAX_DISK_USAGE_FOR_FBV);
		
		// The time is read once here and handed to the context as keepTimestamp.
		long keepTimestamp = SystemTime.wallClockMillis();
		SessionData sessionData = context.createSessionData();
		// Each build gets its own abort supporter; none is shared between builds.
		IIbAbortSupporter ibAbortSupporter = new IbAbortSupporter();
		IProgressExtendedPresenter progressCopyPresenter = context.createProgressCopyPresenter();
		IProgressSearchPresenter progressSearchPresenter = context.createProgressSearchPresenter();
		
		String ddt = context.getFwMbos();
		
		CopyInformationJsonWriter copyInformationJsonWriter = context.getCopyInformationJsonWriter();
		// A null writer is only logged. The build still goes on and passes null into the
		// CopymoduleContext.
		if(copyInformationJsonWriter == null) {
			logger.error("[COPYMODULE-TACTIC] null was returned as CopyinformationJsonWriter from the CopymoduleWorkerContext");
		}
		
		FlashWareDescBuilder fwdb = FlashwareDescBuilderFactory.createFwDescBuilder();
		
		XusUseCase xusUseCase = getXusUSeCase();  	
		

		// For RDS_OVER_XUS the ddt becomes the fixed "fw_legacy" instead of the worker context's
		// getFwMbos value. CopymoduleContext.getXusCatalogueInfo later sends this ddt to the
		// catalogue query.
		CopymoduleContext copymoduleContext = new CopymoduleContext(fbv,
														diskspaceCalculator,
														keepTimestamp,
														sessionData,
														progressCopyPresenter,
														progressSearchPresenter,
														ibAbortSupporter,
														xusUseCase == XusUseCase.RDS_OVER_XUS ? "fw_legacy" : ddt,
														copyInformationJsonWriter,
														fwdb,
														xusUseCase
														);
		
		return XusCopymodule.create(copymoduleContext);
	}

	private XusUseCase getXusUSeCase() {
	
		// The yes-or-no answer from useXus is the only input to XusUseCase.create.
		return XusUseCase.create(useXus(context.getModelRange()));
	}

	/**
	 * Checks if the model range is contained in the initial startup properties' XUS 2 series list.
	 * 
	 * @param modelSeries the model range to check
	 * @return true if model range is valid for the use of XUS; otherwise false
	 */
	private boolean useXus(String modelSeries) {
		final IInitialStartupProperties isp = context.getInitialStartupProperties();

		final CommaSeparatedValuesData xusBrs = isp.getUseXus2Series();

		// Both sides are trimmed and compared without regard to case. For example, the model range
		// " ABC " matches a list entry "abc ". An empty list gives false.
		return xusBrs.toSet().stream().anyMatch(str -> str.trim().equalsIgnoreCase(modelSeries.trim()));

	}
	
	
}
