package com.ixtatia.ib.main.modules.tidyUp;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.IIbTaskDefinition;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.manager.task.TaskResultProvider;
import com.ixtatia.ib.common.model.Tuple;
import com.ixtatia.ib.common.serviceclient.CommunicationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.google.common.collect.ListMultimap;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * This is the module context for the {@link TidyUpModule}.
 *
 */
public class TidyUpModuleContext {
	private final ICommonServiceClient commonServiceClient;

	private final IMainServiceClient mainServiceClient;

	TidyUpModuleContext(ICommonServiceClient commonServiceClient,
						IMainServiceClient mainServiceClient) {
		this.commonServiceClient = commonServiceClient;
		this.mainServiceClient = mainServiceClient;
	}

	/**
	 * Gets all ECUs which are configured in the Building Block Data for IB Main even if they are disabled.
	 *
	 * @return the list of all IbScope ECUs.
	 */
	public List<IEcuBl> getAllIbScopeEcusBlIncludingDisabled() {
		return mainServiceClient.getAllIbScopeEcusBlIncludingDisabled();
	}

	/**
	 * @param ecuBl
	 *
	 * @return the new {@link TidyUpEcuContext} wrt the {@link IEcuBl}
	 */
	TidyUpEcuContext createTidyUpEcuContext(IEcuBl ecuBl) {
		// A new CommunicationEcuServiceClient is created for every call. The common ECU client is
		// looked up from the shared common service client.
		return new TidyUpEcuContext(getCommonEcuServiceClient(ecuBl), new CommunicationEcuServiceClient(ecuBl));
	}

	private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecuBl) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecuBl);
	}

	/**
	 * Calls the Callback Function Tree "CB_AFTER_INITIALSTARTUP" for the master ECU.
	 *
	 * @return result of the callback function tree.
	 * @throws ControlFlowException
	 * @throws MissingMasterEcuException
	 */
	ControlTreeResult callCbAfterInitialStartup() throws ControlFlowException, MissingMasterEcuException {
		return mainServiceClient.callControlTreeForMasterEcu(IsLocalCallbacks.CB_AFTER_INITIALSTARTUP);
	}

	/**
	 * Indicates whether the result type of a control tree result is a "PER_DEFAULT State".
	 *
	 * @param ctResult the control tree result to be checked
	 *
	 * @return true if the result type is "PER_DEFAULT", otherwise false
	 */
	boolean isPerDefaultSuccess(ControlTreeResult ctResult) {
		// ctResult must not be null, because its result type is read without a check.
		return ctResult.getResultType().isPerDefaultSuccess();
	}

	void addTaskResult(MainTask task, ModuleResult moduleResult) {
		mainServiceClient.addTaskResult(task, moduleResult);
	}

	/**
	 * Collects all task results and ECU task results, sorts them by timestamp and formats each as a string.
	 *
	 * @return the formatted task results
	 */
	public List<String> getSortedPreformattedTaskResults() {
		// This list gets both the plain task results and the per-ECU task results before one
		// common sort.
		List<Tuple<String, TaskResult>> sortedResults = Collections.emptyList();

		TaskResultProvider taskResultProvider = commonServiceClient.getTaskResultProvider();

		ListMultimap<IIbTaskDefinition, TaskResult> taskResults = taskResultProvider.getTaskResults();

		Map<IIbTaskDefinition, ListMultimap<IEcuBl, TaskResult>> taskEcuResults = taskResultProvider.getTaskEcuResults();

		for (Map.Entry<IIbTaskDefinition, Collection<TaskResult>> e : taskResults.asMap().entrySet()) {
			IIbTaskDefinition task = e.getKey();
			Collection<TaskResult> results = e.getValue();

			for (TaskResult result : results) {
				// Plain task results are labelled by the task id alone.
				Tuple<String, TaskResult> pair = new Tuple<>(task.getId(), result);

				sortedResults.add(pair);
			}
		}

		for (Map.Entry<IIbTaskDefinition, ListMultimap<IEcuBl, TaskResult>> e : taskEcuResults.entrySet()) {
			IIbTaskDefinition task = e.getKey();
			ListMultimap<IEcuBl, TaskResult> ecuResults = e.getValue();

			for (Map.Entry<IEcuBl, Collection<TaskResult>> ee : ecuResults.asMap().entrySet()) {
				IEcuBl ecu = ee.getKey();
				Collection<TaskResult> results = ee.getValue();

				for (TaskResult result : results) {
					// The label adds the ECU's diogenes name, e.g. task id "T1" and ECU name "E1"
					// give "T1 (E1)". The ECU service client is looked up again for every single
					// result.
					String taskAndEcuDescription = task.getId() + " (" + getCommonEcuServiceClient(ecu).getDiogenesName() + ")";
					Tuple<String, TaskResult> pair = new Tuple<>(taskAndEcuDescription, result);

					sortedResults.add(pair);
				}
			}
		}

		// Sorting is by timestamp only, so plain and per-ECU results are interleaved in time
		// order. Every timestamp must be non-null for compareTo.
		sortedResults.sort(new Comparator<Tuple<String, TaskResult>>() {
			@Override
			public int compare(Tuple<String, TaskResult> o1, Tuple<String, TaskResult> o2) {
				return o1.get_2().getTimestamp().compareTo(o2.get_2().getTimestamp());
			}
		});

		List<String> strings = Collections.emptyList();

		for (Tuple<String, TaskResult> r : sortedResults) {
			String taskAndEcuDescription = r.get_1();
			TaskResult taskResult = r.get_2();

			// Example: "[<timestamp>, <runner>:T1 (E1), result=<type>, description='text']". The
			// description part is left out when the Optional is empty.
			String string = "[" + taskResult.getTimestamp() + ", " + taskResult.getRunnerName() + ":" + taskAndEcuDescription + ", result=" + taskResult.getType() + (taskResult.getDescription()
					.isPresent() ? ", description='" + taskResult.getDescription().get() + "'" : "") + "]";

			strings.add(string);
		}

		return strings;
	}
}
