/*
 * Builds one documentation entry for each ECU name that the section context reports as having
 * answered unexpectedly, keeping the reported order. For each entry it sets the raw name, resolves
 * a display ECU name with a fallback, and adds fail hints tagged with the unexpected-response task
 * through a section model provider. An absent name list yields an empty list.
 */
package com.ixtatia.ib.main.modules.jobdocu.view;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.main.jobDocumentation.data.IJobDocuEcuSingleData;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuUnexpectedResponseEcuSingleData;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

class JobDocuUnexpectedResponseEcuSectionModelBuilder {
	private static final IBProtocol logger = IBProtocol.getLogger(JobDocuUnexpectedResponseEcuSectionModelBuilder.class);
	private final JobDocuEcuSectionContext context;
	private JobDocuEcuSectionModelProvider jDEcuSectionModelProvider;

	JobDocuUnexpectedResponseEcuSectionModelBuilder(JobDocuEcuSectionContext context) {
		this.context = context;
	}

	List<IJobDocuEcuSingleData> build() throws ControlFlowException {
		// A new provider is created on each build call and shared by every entry in that call.
		this.jDEcuSectionModelProvider = new JobDocuEcuSectionModelProvider(context);

		// A linked list keeps the entries in the order the context returned the names.
		List<IJobDocuEcuSingleData> jobDocumentationEcuDataList = Lists.newLinkedList();
		Optional<List<String>> unexpectedResponseEcuDiogenesNames = context.getUnexpectedResponseEcuDiogenesNames();

		if (unexpectedResponseEcuDiogenesNames.isPresent()) {
			for (String dioName : unexpectedResponseEcuDiogenesNames.get()) {
				IJobDocuEcuSingleData unexpectedResponseEcuData = new JobDocuUnexpectedResponseEcuSingleData();
				unexpectedResponseEcuData.setDiogenesName(dioName);
				try {
					unexpectedResponseEcuData.setEcuName(context.getEcuName(dioName));
				} catch (EcuUtilityException e) {
					logger.debug("could not get ecu name for unexpected response ecu: " + dioName);
					unexpectedResponseEcuData.setEcuName(dioName);
				}
				// Hints are added after both names are set on the entry.
				this.jDEcuSectionModelProvider.addFailHints(unexpectedResponseEcuData, TargetStateTask.UNEXPECTED_RESPONSE_ECUS);
				jobDocumentationEcuDataList.add(unexpectedResponseEcuData);
			}
			return jobDocumentationEcuDataList;
		}

		// Reached only when no names are present; returns the empty list rather than null.
		return jobDocumentationEcuDataList;
	}
}
