/*
 * Reads the parameters for redocumenting an immobilizer code from the request folder, builds and
 * executes a RedocImmobilizerCode backend use case, and in synchronous mode writes the use case's
 * validity result to the response entry "Redocumentation OK". The vehicle identifier is chosen by
 * IbAsccTacticUtil.determineFinToUse from the identifier given at construction and the request
 * entry "Vin". The asynchronous flag is optional, while every other request entry is required.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.backend.usecases.RedocImmobilizerCode;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticUtil;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

/* package */ class ImmobilizerRedocImmobilizerCode {
	
	private static final IBProtocol logger = IBProtocol.getLogger(ImmobilizerRedocImmobilizerCode.class);
	private static final Usecase usecase = Usecase.IMMOBILIZER_REDOC;
	/**
	 * MESSAGE_INTRO and MESSAGE_END wrap the entry name, e.g. "Object not found! (Request folder
	 * 'Series')".
	 */
	private static final String MESSAGE_INTRO = "Object not found! (Request folder '";
	private static final String MESSAGE_END = "')";
	/**
	 * Error code raised for any required request entry that cannot be read.
	 */
	private static final String CODE = "0001";
	
	private final String finFromVehicle;

	public ImmobilizerRedocImmobilizerCode(String finFromVehicle) {
		this.finFromVehicle = finFromVehicle;
	}
	

	
	public void process(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder) throws IbBackendException {
		
		
		// A missing or unreadable "Asynchroner Aufruf" entry is only logged, so the call falls
		// back to synchronous mode and the result is written.
		boolean asynchron = false;
		
		try{
			asynchron = IndiaAccessWithRelativePath.readBoolean(requestFolder, "Asynchroner Aufruf");
		}
		catch(IndiaAccessException e){
			logger.error(e.getMessage(), e);
		}
		
		// Throws before execute if "Vin", "Category", "Series" or "Immobilizer Code" cannot be
		// read.
		RedocImmobilizerCode usecase = this.createUsecase(requestFolder, asynchron);
		
		usecase.execute();
		
		// In asynchronous mode nothing is written to the response folder.
		if(!asynchron){
			try {
				boolean isValidResponse = usecase.isValidResponse();
				IndiaAccessWithRelativePath.writeBoolean(responseFolder, "Redocumentation OK", isValidResponse);
			} catch (IndiaAccessException e) {
				String log_message = "Object not found! (Response folder 'Redocumentation OK')";
				logger.error(log_message, e);
				// Failure to write the result is reported as E0023 with the log text as additional
				// info.
				throw IbBackendExceptionBuilder.byDefinition(Usecase.IMMOBILIZER_REDOC, BackendErrorCodeDefinition.E0023).withAdditionalInfo(log_message).build();
			}
		}
		
	}
	private RedocImmobilizerCode createUsecase(IbAsccRequestFolder requestFolder, boolean asynchron) throws IbBackendException {	
		
		String vinRequest = this.getStringVariable(requestFolder,"Vin");
		String vin = IbAsccTacticUtil.determineFinToUse(this.finFromVehicle, vinRequest);
		
		String category = this.getStringVariable(requestFolder,"Category");
		String series = this.getStringVariable(requestFolder,"Series");
		String immobilizerCode = this.getStringVariable(requestFolder, "Immobilizer Code");
		
		// An empty code is only logged; the use case is still built and executed with the empty
		// string.
		if(immobilizerCode.isEmpty()) {
			
			logger.error("Empty string set for redocumentation!");

		}
				
		return new RedocImmobilizerCode(vin,category,series,immobilizerCode, asynchron);
	}
	
	/**
	 * A read failure raises code "0001" with source "IbAsccTactic" and a message prefixed by the
	 * class name, e.g. "<...ImmobilizerRedocImmobilizerCode> Object not found! (Request folder
	 * 'Category')".
	 */
	private String getStringVariable(IbAsccRequestFolder requestFolder, String varName) throws IbBackendException {
		
		try {
			return IndiaAccessWithRelativePath.readString(requestFolder, varName);
		} catch (IndiaAccessException e) {
			String log_message = MESSAGE_INTRO + varName + MESSAGE_END;
			logger.error(log_message);
			throw IbBackendExceptionBuilder.byCode(usecase, CODE)
					.withSource("IbAsccTactic")
					.withMessage("<" + this.getClass().getName() + "> " + log_message)
					.withThrowable(e)
					.build();
		}
	}

}
