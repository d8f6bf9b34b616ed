/*
 * Runs a control tree for the configured method and, when the tree succeeds and a service is
 * present, runs that service afterwards, turning the outcome into a ModuleResult that is recorded
 * with the context. run asks the context whether anything should run at all, creates the service
 * adapter and picks one of the two interface methods. A service that is absent, or whose lookup
 * throws DataAccessException, still leads to a tree run, just without the service. Both paths
 * build a TreeController and go through executeControlTree, which calls the tree synchronously and
 * passes its result to TreeController.calculate. That inner class decides success or failure and,
 * on success, runs the service tactic and calls back into handleServiceFinishedSuccess.
 */
package com.ixtatia.ib.scn.modules.getbyservice.module;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.scn.modules.getbyservice.IndiaServiceAdapter;
import com.ixtatia.ib.scn.modules.getbyservice.context.IGetByServiceModuleContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class GetByServiceModule implements IGetByServiceModule {

	private static final IBProtocol logger = IBProtocol.getLogger(GetByServiceModule.class);

	private final IGetByServiceModuleContext moduleContext;

	public GetByServiceModule(IGetByServiceModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException {
		// Default result: when shallServiceBeExecuted is false, neither tree nor service runs, and
		// this PASSED result is still recorded and returned.
		ModuleResult moduleResult = new ModuleResult(ModuleResultType.PASSED);

		if (moduleContext.shallServiceBeExecuted()) {
			try {
				IndiaServiceAdapter serviceAdapter = moduleContext.createServiceAdapter();
				if (serviceAdapter.isServicePresent()) {
					moduleResult = executeControlTreeAndExecuteService(serviceAdapter );
				} else {
					logger.warn(Title.SCN.getText(), moduleContext.getServiceDesc() + " is optional!");
					moduleResult = executeControlTreeWithoutExecutingService();
				}
			} catch (DataAccessException e) {
				// A DataAccessException from the try block is treated like an absent service. It
				// is logged at info level and the tree is still run without the service.
				String message = moduleContext.getServiceDesc()
						+ " is [optional authored] => not available - which is ok";
				logger.info(Title.SCN.getText(), message);
				logger.info(Title.SCN.getText(), e.getLocalizedMessage());
				// Service wasn't available but this is ok, continue with Ctree without executing the service
				moduleResult = executeControlTreeWithoutExecutingService();
			}
		}

		// Recorded on every path that returns normally; a ControlFlowException leaves run before
		// this line, so nothing is recorded then.
		moduleContext.addTaskResult(moduleResult);
		return moduleResult;
	}

	/**
	 * Reached only after the service tactic returned without an IndiaException. It reads the
	 * optional presentation value of the read service only to log it, and returns PASSED whether
	 * that value is present, empty or its read throws DataAccessException.
	 */
	private ModuleResult handleServiceFinishedSuccess() throws ControlFlowException {
		logger.info(String.format("Read %s successfully!", moduleContext.getServiceDesc()));

		try {
			Optional<String> strPresReadService = moduleContext.getPresReadService();
			logger.info(Title.SCN.getText(), String.format("Read %s: %s", moduleContext.getServiceDesc(), strPresReadService));

			// An empty Optional is not an error, it only produces a warning.
			if (strPresReadService.isPresent() == false) {
				logger.warn(Title.SCN.getText(), String.format("Presentation-Parameter fuer %s-ReadService is optional!", moduleContext.getServiceDesc()));
			}
		} catch (DataAccessException e) {
			logger.warn(Title.SCN.getText(), String.format("SCN: Read %s service failed!", moduleContext.getServiceDesc()));
			logger.warn(Title.SCN.getText(), "Parameter is optional!");
			logger.warn(Title.SCN.getText(), e.getLocalizedMessage());
		}

		return new ModuleResult(ModuleResultType.PASSED);
	}

	@Override
	public ModuleResult executeControlTreeAndExecuteService(IndiaServiceAdapter service) throws ControlFlowException {
		String methodName = moduleContext.getMethodName();
		ITreeIdent ctFunction = moduleContext.getTreeIdent();
		// Passing the adapter lets calculate run the service after a successful tree.
		GetByServiceModule.TreeController treeController = new GetByServiceModule.TreeController(service, methodName, ctFunction);

		return executeControlTree(treeController);
	}

	@Override
	public ModuleResult executeControlTreeWithoutExecutingService() throws ControlFlowException {
		String methodName = moduleContext.getMethodName();
		ITreeIdent ctFunction = moduleContext.getTreeIdent();
		// Without an adapter the controller holds an empty Optional, so calculate never runs a
		// service, even on a successful tree.
		GetByServiceModule.TreeController treeController = new GetByServiceModule.TreeController(methodName, ctFunction);

		return executeControlTree(treeController);
	}

	private ModuleResult executeControlTree(final TreeController treeController)
		throws ControlFlowException {

		// The tree id comes from the context again; it is the same getTreeIdent value the
		// controller was built with.
		ITreeIdent ctFunction = moduleContext.getTreeIdent();
		ControlTreeResult ctResult = moduleContext.callControlTreeSync(ctFunction);
		return treeController.calculate(ctResult, moduleContext.getDiogenesName());
	}


	/**
	 * Holds the method name, tree id and optional adapter for one tree run. It is a non-static
	 * inner class so it can call handleServiceFinishedSuccess of the enclosing module.
	 */
	private class TreeController {

		private final String method;
		private final ITreeIdent treeIdent;
		private final Optional<IndiaServiceAdapter> serviceAdapter;

		TreeController(IndiaServiceAdapter serviceAdapter, String method, ITreeIdent treeIdent) {
			// ofNullable lets the two-argument constructor pass null and get an empty Optional
			// instead of a null field.
			this.serviceAdapter = Optional.ofNullable(serviceAdapter);
			this.method = method;
			this.treeIdent = treeIdent;
		}

		public TreeController(String methodName, ITreeIdent ctFunction) {
			this(null, methodName, ctFunction);
		}

		// handle control tree result. first check if the control tree has failed, if not then check if a service should be executed
		// if ok, execute the service, otherwise handle ok/success
		public ModuleResult calculate(ControlTreeResult ctResult, String diogenesName) throws ControlFlowException {
			ModuleResult moduleResult;

			// control tree result ok
			if (ctResult.getResultType().isPerDefaultSuccess()) {
				logger.info(Title.SCN.getText(), method + "- controllTree [id=" + treeIdent.getTreeIdent() + "] was Successful.");
				// isServicePresent is asked again here, so the service runs only if the adapter
				// exists and still reports the service as present.
				if (serviceAdapter.isPresent() && serviceAdapter.get().isServicePresent()) {
					logger.info(Title.SCN.getText(), "Continue with executing service [" + method + "]");
					//execute service
					moduleResult = executeServiceAndContinue();
				} else {
					logger.info(Title.SCN.getText(), "Continue without executing optional service [" + method + "]");
					moduleResult = new ModuleResult(ModuleResultType.PASSED);
				}
	        } else {
	        	// handle error from control tree result (with or without using service adapter)
	        	logger.warn(Title.SCN.getText(), method + "- controllTree [id=" + treeIdent.getTreeIdent() + "] failed.");
	    		// A failed tree never runs the service; the standard error controller derives the
	    		// module result from ctResult, the diogenes name and the tree id.
	    		moduleResult = new StandardErrorControllerEcuCB(diogenesName, treeIdent).calculateModuleResult(ctResult);
	        }

			return moduleResult;
		}

		private ModuleResult executeServiceAndContinue() throws ControlFlowException {
			try {
				logger.info(Title.SCN.getText(), "Try execute Service TacticResult=" + method);

				// The returned tactic string is only logged; success is judged by the absence of
				// an IndiaException.
				String tacticResultTypeString = serviceAdapter.get().executeServiceTactic();

				logger.info(Title.SCN.getText(), "Service TacticResult=" + tacticResultTypeString);
				return GetByServiceModule.this.handleServiceFinishedSuccess();
			} catch (IndiaException e) {
				logger.error(Title.SCN.getText(), "Failed executing service method=" + method, e);
				// An IndiaException from the try block is not propagated; it becomes
				// FAILED_IGNORE_ERROR, while a ControlFlowException still passes through.
				return new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR);
			}
		}
	}
}
