package com.ixtatia.ib.vp.modules.copy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;

/**
 * Module context for copy flashfiles task
 *
 */
public class VpCopyFlashFilesModuleContext extends AbstractCopyFlashFilesModuleContext<VpTask> {
	
	/**
	 * Every outcome of the copy module is stored under this one task, so a later result for the
	 * same task goes to the same slot.
	 */
	private static final VpTask VP_POST_COPY_FLASHFILES = VpTask.VP_POST_COPY_FLASHFILES;

	/**
	 * Standard Constructor
	 * 
	 * @param title
	 * @param updateSwCalculationServiceController
	 * @param commonServiceClient
	 * @param copyFlashFilesSPContext service providers required to
	 *                                      build the context
	 */
	VpCopyFlashFilesModuleContext(String title, IUpdateSwCalculationServiceClient<VpTask> updateSwCalculationServiceController,
            ICommonServiceClient commonServiceClient, CopyFlashFilesSPContext copyFlashFilesSPContext) {
		
		// Title and clients are passed straight to the abstract context, which owns result storage
		// and the copy operations.
		super(title, updateSwCalculationServiceController, commonServiceClient, copyFlashFilesSPContext);
	}

	@Override
	public void addPostCopyFlashFilesResult(ModuleResult moduleResult) {
        // This is the only result hook for this context. Passed, MD5 mismatch and failed results
        // all arrive here.
        addResult(VP_POST_COPY_FLASHFILES, moduleResult);
	}

}
