/*
 * Reads the parameters for redocumenting immobilizer key IDEs from the request folder, builds and
 * executes a RedocImmobilizerKeyIDE backend use case, and in synchronous mode writes its validity
 * result to "Redocumentation OK". "Vin", "Category" and "Series" are required, with the vehicle
 * identifier chosen by IbAsccTacticUtil.determineFinToUse. The four key entries and the
 * asynchronous flag are optional: a failed read is only logged. Missing required entries raise
 * code "0001" and a failed result write raises code "0002".
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.backend.usecases.RedocImmobilizerKeyIDE;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticUtil;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

import java.util.ArrayList;
import java.util.List;

/* package */class ImmobilizerRedocKeyIDE {
	
	/**
	 * Number of key slots the list is sized for; the four reads below are written out one by one
	 * rather than looped over this count.
	 */
	private static final int KEY_ID_COUNT = 4;
	private static final IBProtocol logger = IBProtocol.getLogger(ImmobilizerRedocKeyIDE.class);
	private static final Usecase usecase = Usecase.IMMOBILIZER_REDOC;
	private static final String MESSAGE_INTRO = "Object not found! (Request folder '";
	private static final String MESSAGE_END = "')";
	/**
	 * CODE_0001 marks a missing request entry, CODE_0002 a response entry that could not be
	 * written.
	 */
	private static final String CODE_0001 = "0001", CODE_0002 = "0002";
	
	private final String finFromVehicle;	
	
	public ImmobilizerRedocKeyIDE(String finFromVehicle) {
		this.finFromVehicle = finFromVehicle;
	}
	
	public void process(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder) throws IbBackendException {
		
		// Stays false when the flag cannot be read, which selects synchronous processing.
		boolean asynchron = false;
		
		try{
			asynchron = IndiaAccessWithRelativePath.readBoolean(requestFolder, "Asynchroner Aufruf");
		}
		catch(IndiaAccessException e){
			logger.error(e.getMessage(), e);
		}
		
		// Throws before execute only when a required entry is missing; missing key entries do not
		// stop the call.
		RedocImmobilizerKeyIDE usecase = this.createUsecase(requestFolder, asynchron);
		
		usecase.execute();
		
		// Only synchronous calls write a result.
		if(!asynchron){
			
			try {
				boolean isValidResponse = usecase.isValidResponse();
				IndiaAccessWithRelativePath.writeBoolean(responseFolder, "Redocumentation OK", isValidResponse);
			} catch (IndiaAccessException e) {
				String log_message = "Object not found! (Response folder 'Redocumentation OK')";
				logger.error(log_message, e);
				// Unlike the sibling immobilizer code class, a failed write here uses code "0002"
				// with source and message rather than E0023.
				throw IbBackendExceptionBuilder.byCode(Usecase.IMMOBILIZER_REDOC, CODE_0002)
						.withSource("IbAsccTactic")
						.withMessage("<" + this.getClass().getName() + "> " + log_message)
						.withThrowable(e)
						.build();
			}
		}

	}
	
	private RedocImmobilizerKeyIDE createUsecase(IbAsccRequestFolder requestFolder, boolean asynchron) throws IbBackendException {
		
		String vinRequest = this.getStringVariable(requestFolder, "Vin");
		String vin = IbAsccTacticUtil.determineFinToUse(this.finFromVehicle, vinRequest);
		
		String category = this.getStringVariable(requestFolder,"Category");
		String series = this.getStringVariable(requestFolder,"Series");
		// Always ends with exactly four elements, one per "Key IDE n" entry, in that order.
		List<String> keyIDE = new ArrayList<String>(KEY_ID_COUNT);
		
		// i equals the list size before each add, so add(i, ...) appends and slot i holds "Key IDE
		// i+1".
		int i = 0;
		
		try {
			keyIDE.add(i, IndiaAccessWithRelativePath.readString(requestFolder, "Key IDE 1"));
		} catch (IndiaAccessException e) {
			// Storing null keeps later keys in their slots, e.g. a missing "Key IDE 2" gives [k1,
			// null, k3, k4].
			keyIDE.add(i,null);
			logger.error(e.getMessage(), e);
		}
		
		i++;
		
		try {
			keyIDE.add(i, IndiaAccessWithRelativePath.readString(requestFolder, "Key IDE 2"));
		} catch (IndiaAccessException e) {
			keyIDE.add(i,null);
			logger.error(e.getMessage(), e);
		}

		i++;

		try {
			keyIDE.add(i, IndiaAccessWithRelativePath.readString(requestFolder, "Key IDE 3"));
		} catch (IndiaAccessException e) {
			keyIDE.add(i,null);
			logger.error(e.getMessage(), e);
		}

		i++;

		try {
			keyIDE.add(i, IndiaAccessWithRelativePath.readString(requestFolder, "Key IDE 4"));
		} catch (IndiaAccessException e) {
			keyIDE.add(i,null);
			logger.error(e.getMessage(), e);
		}

		// The list may contain nulls for keys that were not found.
		return new RedocImmobilizerKeyIDE(vin,category,series,keyIDE, asynchron);
	}
	
	
	private String getStringVariable(IbAsccRequestFolder requestFolder, String varName) throws IbBackendException {
		
		try {
			return IndiaAccessWithRelativePath.readString(requestFolder, varName);
		} catch (IndiaAccessException e) {
			String log_message = MESSAGE_INTRO + varName + MESSAGE_END;
			logger.error(log_message);
			// Missing required entries give code "0001" with source "IbAsccTactic" and a message
			// prefixed by the class name.
			throw IbBackendExceptionBuilder.byCode(usecase, CODE_0001)
			.withSource("IbAsccTactic")
			.withMessage("<" + this.getClass().getName() + "> " + log_message)
			.withThrowable(e)
			.build();
		}
	}

}
