/*
 * Context for the parallel after-all read step; it only passes the flash service client to
 * StandardModuleContextForParallel.
 */
package com.ixtatia.ib.flash.modules.postflashreadecucontext.afterall;

import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallel;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;

public class PostFlashReadEcuModuleContextForParallel extends StandardModuleContextForParallel {
	PostFlashReadEcuModuleContextForParallel(IFlashServiceClient flashServiceClient) {
		super(flashServiceClient);
	}
}
