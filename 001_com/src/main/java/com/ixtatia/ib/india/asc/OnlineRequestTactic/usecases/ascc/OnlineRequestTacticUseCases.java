/*
 * Lists the selectable online-request use cases; each constant carries a label, returned by
 * toString, and its own process implementation. get turns an integer into a constant by
 * declaration position and falls back to NO_USECASE_SELECTED for null, zero, negative or too-large
 * values. With three constants, get(1) gives GET_AGGREGATE_INFO, get(2) gives
 * DOCUMENT_HV_BATTERY_INFO, and get(3) or get(0) gives NO_USECASE_SELECTED.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.usecases.ascc;

import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.OnlineRequestTacticContext;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error.OnlineRequestAccessException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.folders.OnlineRequestFolder;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.folders.OnlineRequestResponseFolder;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.usecases.ascc.redocumentation.RedocHVBatteryModule;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.usecases.ascc.redocumentation.RedocHVBatteryModuleContext;

public enum OnlineRequestTacticUseCases {

	/**
	 * This constant must stay first: index 0 is always treated as out of range and this constant
	 * is the fallback, so its process does nothing.
	 */
	NO_USECASE_SELECTED("") {
		public void process( final OnlineRequestFolder requestFolder , final OnlineRequestResponseFolder responseFolder ,final String finFromVehicle, final OnlineRequestTacticContext requestFolderAndVin ) throws OnlineRequestAccessException {

		}

		

	},

	/**
	 * A new GetAggregateInfo per call keeps request fields from carrying over between calls; the
	 * last two arguments are not used.
	 */
	GET_AGGREGATE_INFO("getAggregateInfo") {
		public void process( final OnlineRequestFolder requestFolder , final OnlineRequestResponseFolder responseFolder ,final String finFromVehicle, final OnlineRequestTacticContext requestFolderAndVin ) throws OnlineRequestAccessException, AsccException, IbBackendException {
			new GetAggregateInfo().execute(requestFolder, responseFolder);

		}
		
	},
	
	/**
	 * Here the third argument is used as the aggregate number, and the context argument is not
	 * used.
	 */
	DOCUMENT_HV_BATTERY_INFO("documentHVBatteryInfo") {
		public void process( final OnlineRequestFolder requestFolder , final OnlineRequestResponseFolder responseFolder, final String aggregateNo ,final OnlineRequestTacticContext HVBateryContext ) throws OnlineRequestAccessException {
			final RedocHVBatteryModuleContext redocHVBatteryModuleContext= new RedocHVBatteryModuleContext(aggregateNo,requestFolder);
			new RedocHVBatteryModule(redocHVBatteryModuleContext).process();

		}
		
	};
	
	private final String name;

	/**
	 * Declaration order defines the integer mapping, so reordering or inserting constants changes
	 * which number selects which use case.
	 */
	public abstract void process( final OnlineRequestFolder requestFolder , final OnlineRequestResponseFolder responseFolder, final String finFromVehicle,  final OnlineRequestTacticContext OnlineRequestTacticContext ) throws OnlineRequestAccessException, AsccException, IbBackendException;

	OnlineRequestTacticUseCases(final String name) {
		this.name = name;
	}

	public static OnlineRequestTacticUseCases get(final Integer useCase) {
		if (isOutOfRange(useCase)) {
			return NO_USECASE_SELECTED;
		}
		return values()[useCase];
	}

	private static boolean isOutOfRange(final Integer useCase) {
		// The null check comes first so that the comparisons never unbox a null Integer.
		return useCase == null || useCase <= 0 || useCase >= values().length;
	}

	/**
	 * Labels come out in declaration order, so for i of 1 and up, entry i is the label of the
	 * constant that get(i) returns.
	 */
	public static String[] toStringArray() {
		final String[] stringArray = new String[values().length];
		for (int i = 0; i < values().length; i++) {
			stringArray[i] = values()[i].toString();
		}
		return stringArray;
	}

	@Override
	public String toString() {
		return name;
	}

}
