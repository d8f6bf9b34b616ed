/*
 * Assembles and sends one high-voltage battery redocumentation request. process() reads every
 * field through the context and converts the three repair timestamps. It wraps the values in a
 * RedocDocumentHVBatteryInfoRequest stored on redocHVInfoRequestImpl. It then builds a
 * HighVoltageBatteryRequestType (removed module, added module with its cells, repair data,
 * aggregate id) and sets it on serviceBo, which is the same instance given to
 * redocHVInfoRequestImpl when it was constructed. Finally the wrapper is handed to
 * context.sendRequestData.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.usecases.ascc.redocumentation;

import com.ixtatia.ascc.xmlBind.zbl_197.DoRedocHighVoltageBatteryInfoRequestBO;
import com.ixtatia.ascc.xmlBind.zbl_197.HighVoltageBatteryAggregateModuleType;
import com.ixtatia.ascc.xmlBind.zbl_197.HighVoltageBatteryCellType;
import com.ixtatia.ascc.xmlBind.zbl_197.HighVoltageBatteryRequestType;
import com.ixtatia.ascc.xmlBind.zbl_197.RepairDataType;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.usecases.ascc.redocumentation.request.RedocDocumentHVBatteryInfoRequest;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RedocHVBatteryModule extends RedocBase {

	private static final Logger logger = LogManager.getLogger(RedocHVBatteryModule.class);
	private DoRedocHighVoltageBatteryInfoRequestBO serviceBo = new DoRedocHighVoltageBatteryInfoRequestBO();
	private final RedocHVBatteryModuleContext context;
	/**
	 * This initializer needs serviceBo to be declared above it. Field initializers run in textual
	 * order, so moving this line above serviceBo would pass null.
	 */
	private RedocHVInfoRequestImpl redocHVInfoRequestImpl = new RedocHVInfoRequestImpl(serviceBo);

	public RedocHVBatteryModule(final RedocHVBatteryModuleContext redocBatteryModuleExchangeContextnew) {
		this.context = redocBatteryModuleExchangeContextnew;
	}

	public void process() {

		final String aggregateId = context.getAggregateId();

		final Optional<String> moduleRemoved = context.getModuleRemoved();

		final Optional<String> moduleAdded = context.getModuleAdded();
		final Map<String, String> cellsAdded = context.getCellsAdded();
		final Optional<String> no_Of_repairs = context.getNoOfRepairs();

		final Optional<String> repair_type_1 = context.getRepairType1();

		final Optional<String> repair_type_2 = context.getRepairType2();

		final Optional<String> repair_type_3 = context.getRepairType3();

		Optional<XMLGregorianCalendar> repair_timestamp_1 = Optional.empty();

		Optional<XMLGregorianCalendar> repair_timestamp_2 = Optional.empty();

		Optional<XMLGregorianCalendar> repair_timestamp_3 = Optional.empty();
		// All three conversions share one try. The first failure skips the rest: an absent
		// Repair_timestamp_1 throws IllegalArgumentException, and timestamps 2 and 3 stay empty
		// even if they are valid.
		try {

			repair_timestamp_1 = Optional.ofNullable(convertToXMLGregorianCalendar(context.getRepairTimestamp1()));
			repair_timestamp_2 = Optional.ofNullable(convertToXMLGregorianCalendar(context.getReapairTimestamp2()));
			repair_timestamp_3 = Optional.ofNullable(convertToXMLGregorianCalendar(context.getRepairTimestamp3()));
		} catch (Exception e1) {
			logger.warn("Exception in time stamp formatting");
			e1.printStackTrace();
		}
		logger.debug("Preparing redocumentation for HVBatteryModule");

		// Cell codes are taken in the folder's order. The identifiers of the CellsAdded entries
		// are dropped.
		final List<String> cellsAddedValues = Lists.newArrayList(cellsAdded.values());

		// ModuleRemoved, ModuleAdded, No_Of_repairs and all three repair types must be present in
		// the folder. An empty Optional makes get() throw NoSuchElementException, which the
		// IbBackendException handler below does not catch.
		final RedocDocumentHVBatteryInfoRequest redocDocumentHVBatteryInfoRequest = new RedocDocumentHVBatteryInfoRequest(
				aggregateId, moduleRemoved.get(), moduleAdded.get(), cellsAddedValues, no_Of_repairs.get(),
				repair_type_1.get(), repair_type_2.get(), repair_type_3.get(), repair_timestamp_1, repair_timestamp_2,
				repair_timestamp_3);

		logger.info(new StringBuilder().append("Starting ")
				.append(RedocDocumentHVBatteryInfoRequest.class.getSimpleName()).toString());
		try {

			redocHVInfoRequestImpl.setAggregates(redocDocumentHVBatteryInfoRequest);
			final HighVoltageBatteryRequestType aggregates = new HighVoltageBatteryRequestType();
			// A removed-module entry is added only when the code is non-blank and not "undefined"
			// in any letter case. The untrimmed value is what gets stored.
			if (redocDocumentHVBatteryInfoRequest.getModuleRemoved() != null
					&& !redocDocumentHVBatteryInfoRequest.getModuleRemoved().trim().isEmpty()
					&& !"undefined".equalsIgnoreCase(redocDocumentHVBatteryInfoRequest.getModuleRemoved().trim())) {

				final HighVoltageBatteryAggregateModuleType hvModuleType = new HighVoltageBatteryAggregateModuleType();

				logger.info("inside hvModuleType module deleted");
				hvModuleType.setDeleted(true);
				hvModuleType.setReessCode(redocDocumentHVBatteryInfoRequest.getModuleRemoved());
				logger.info(new StringBuilder().append("hvModuleType module deleted")
						.append(hvModuleType.getReessCode()).toString());

				aggregates.getModules().add(hvModuleType);
			}
			List<HighVoltageBatteryCellType> lists = new ArrayList<>();
			// The added module uses the same blank/"undefined" test. Cells are attached only under
			// this added module, so cell codes are sent only when a module was added.
			if (redocDocumentHVBatteryInfoRequest.getModuleAdded() != null
					&& !redocDocumentHVBatteryInfoRequest.getModuleAdded().trim().isEmpty()
					&& !"undefined".equalsIgnoreCase(redocDocumentHVBatteryInfoRequest.getModuleAdded().trim())) {

				final HighVoltageBatteryAggregateModuleType hvModuleType = new HighVoltageBatteryAggregateModuleType();
				logger.info("inside hvModuleType module added");
				hvModuleType.setDeleted(false);
				hvModuleType.setReessCode(redocDocumentHVBatteryInfoRequest.getModuleAdded());

				logger.info(new StringBuilder().append("hvModuleType module added").append(hvModuleType.getReessCode())
						.toString());
				HighVoltageBatteryCellType cells = null;
				// Each cell code becomes its own non-deleted cell entry. An empty CellsAdded map
				// leaves the module with no cells.
				if (!redocDocumentHVBatteryInfoRequest.getCellsAdded().isEmpty()) {
					hvModuleType.setDeleted(false);
					for (String addedCells : redocDocumentHVBatteryInfoRequest.getCellsAdded()) {
						cells = new HighVoltageBatteryCellType();

						cells.setReessCode(addedCells);
						cells.setDeleted(false);
						logger.info(new StringBuilder().append("cells").append(cells.toString()).toString());
						lists.add(cells);
						hvModuleType.getCells().add(cells);

					}

					// After the loop, cells holds the last cell created. This is reached only when
					// the list is non-empty, so it is not null here.
					logger.info(new StringBuilder().append("cells").append(cells.getReessCode()).toString());

					logger.info(new StringBuilder().append("hvModuleType").append(hvModuleType.getReessCode())
							.toString());

					hvModuleType.setDeleted(false);
				}
				aggregates.getModules().add(hvModuleType);
			}
			RepairDataType repairData = new RepairDataType();
			// The repair count is passed through as the entered string. Only repair type 1 becomes
			// the repair type; types 2 and 3 are carried only on the request object.
			if (redocDocumentHVBatteryInfoRequest.getNo_Of_repairs() != null) {
				logger.info(new StringBuilder()
						.append("setting repair information for no of repairs=" + redocDocumentHVBatteryInfoRequest
								.getNo_Of_repairs())
						.toString());
				repairData.setRepairCount(redocDocumentHVBatteryInfoRequest.getNo_Of_repairs());
				repairData.setRepairType(redocDocumentHVBatteryInfoRequest.getRepair_type_1());

			}
			// Only the first repair timestamp is placed in the repair data. An empty Optional, for
			// example after a failed conversion, leaves the timestamp unset.
			if (redocDocumentHVBatteryInfoRequest.getRepair_timestamp_1() != null				&& redocDocumentHVBatteryInfoRequest.getRepair_timestamp_1().isPresent()) {
				logger.info("setting  information for repair timestamp");
				repairData.setTimestamp(redocDocumentHVBatteryInfoRequest.getRepair_timestamp_1().get());
			}
			logger.info(new StringBuilder().append("aggregates hvmodule size").append(aggregates.getModules().size())
					.toString());
			// Repair data is always attached, even when no field was filled in.
			aggregates.setRepairData(repairData);
			aggregates.setId(aggregateId);
			// This fills the BO that redocHVInfoRequestImpl was built with. That is the payload
			// the wrapper passes on at send time.
			serviceBo.setAggregates(aggregates);
			// This reads the field set by setAggregates above, so it logs the raw aggregate id
			// taken from the folder.
			logger.info(
					new StringBuilder().append("redocHVInfoRequestImpl.aggregates.getId()")
							.append(redocHVInfoRequestImpl.aggregates.getId())

							.toString());

			logger.info(new StringBuilder().append(serviceBo.toString()).append(",   aggregates=")
					.append(serviceBo.getAggregates()).toString());

			context.sendRequestData(redocHVInfoRequestImpl);
		} catch (IbBackendException e) {
			logger.error("Exception occured while sending the HV battery data ");
			logger.debug(e.getMessage());

		}
	}

	/**
	 * Logs the raw Optional before delegating. Exceptions from DateConverter pass through
	 * unchanged to the caller.
	 */
	public static XMLGregorianCalendar convertToXMLGregorianCalendar(Optional<String> optional) throws Exception {
		logger.info("User entered " + optional);
		return DateConverter.convertToXMLGregorianCalendar(optional);
	}

}
