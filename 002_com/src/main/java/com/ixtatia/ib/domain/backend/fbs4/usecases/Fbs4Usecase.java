/*
 * Maps text use-case ids to the classes that build and read FBS4 messages for them. The two public
 * entry points first resolve an id with byId, then create a new instance of the matching class by
 * reflection on every call. One entry point turns a request folder's simple data into parameters
 * and wraps the built request in an FBS4AccessRequestType. The other passes a response to the
 * instance and returns its ResponseData list. No state is kept between calls.
 */
package com.ixtatia.ib.domain.backend.fbs4.usecases;

import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ResponseData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.SimpleData;
import com.ixtatia.ib.domain.backend.fbs4.Fbs4Param;
import com.ixtatia.ib.domain.backend.fbs4.generated.FBS4AccessRequestType;
import com.ixtatia.ib.domain.backend.fbs4.generated.FBS4RequestType;
import com.ixtatia.ib.domain.backend.fbs4.generated.FBS4RespDataType;
import com.ixtatia.ib.india.asc.dbl.DBLRequestFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Enum with all implemented {@link IFbs4Usecase} and methods to convert them
 */
public enum Fbs4Usecase {
	/**
	 * byId returns the first constant whose id matches, in the order declared here, so ids must
	 * stay unique.
	 */
	UC_01("Fbs4-UC01",UC01.class),
	UC_02("Fbs4-UC02",UC02.class),
	UC_03("Fbs4-UC03",UC03.class),
	UC_04("Fbs4-UC04",UC04.class),
	UC_05("Fbs4-UC05",UC05.class),
	UC_06("Fbs4-UC06",UC06.class),
	UC_07("Fbs4-UC07",UC07.class),
	UC_08("Fbs4-UC08",UC08.class),
	UC_09("Fbs4-UC09",UC09.class),
	UC_10("Fbs4-UC10",UC10.class),
	UC_11("Fbs4-UC11",UC11.class),
	UC_12("Fbs4-UC12",UC12.class),
	UC_13("Fbs4-UC13",UC13.class),
	UC_14("Fbs4-UC14",UC14.class);

	
	private final String id;
	private final Class<? extends IFbs4Usecase> clazz;
	private Fbs4Usecase(String id,Class<? extends IFbs4Usecase> clazz) {
		this.id=id;
		this.clazz=clazz;
	}


	/**
	 * The match is exact and case-sensitive: "Fbs4-UC03" returns UC_03, but "fbs4-uc03" or a null
	 * id matches nothing and throws.
	 */
	public static Fbs4Usecase byId(final String id) throws Fbs4UsecaseException {
		for (final Fbs4Usecase usecase: Fbs4Usecase.values()){
			if(usecase.getId().equals(id)){
				return usecase;
			}
		}
		throw new Fbs4UsecaseException("UseCase not supported. UseCase: "+id);
	}

	/**
	 * generate a {@link FBS4RequestType}
	 * @param parameter a list with all required parameter for fbs query
	 * @return a {@link FBS4RequestType}
	 */
	private FBS4RequestType generateRequest(final List<Fbs4Param> parameter) throws Fbs4UsecaseException{
			try {
				// Instantiation needs a non-abstract class with an accessible no-argument
				// constructor; otherwise the reflection error is wrapped as the cause of an
				// Fbs4UsecaseException.
				final IFbs4Usecase usecaseImpl = clazz.newInstance();
				return usecaseImpl.generateRequest(parameter);
			} catch (InstantiationException | IllegalAccessException e) {
				throw new Fbs4UsecaseException("could not instantiate class "+clazz.getName(), e);
			}
	}

	private static FBS4AccessRequestType getRequest(final String usecase,final List<Fbs4Param> parameter) throws Fbs4UsecaseException {
		final FBS4AccessRequestType retVal = new FBS4AccessRequestType();
		// An unknown id throws here, before any request is built.
		Fbs4Usecase fbs4Usecase = byId(usecase);
		retVal.setRequest(fbs4Usecase.generateRequest(parameter));
		return retVal;
	}

	public static FBS4AccessRequestType getRequest(final String businesscase, DBLRequestFolder requestFolder) throws Fbs4UsecaseException {
		List<Fbs4Param> parameter = new ArrayList<Fbs4Param>();
		List<SimpleData> simpleData = requestFolder.getData().getSimpleData();
		for (SimpleData actData : simpleData) {
			// Each simple-data entry becomes one parameter, in the same order, with its value
			// turned into text.
			parameter.add(new Fbs4Param(actData.getId(), String.valueOf(actData.getValue())));
		}
		return getRequest(businesscase, parameter);
	}

	private List<ResponseData> getResponse(final FBS4RespDataType respData) throws Fbs4UsecaseException {
		try {
			// This is a separate new instance from the one that built the request.
			final IFbs4Usecase usecaseImpl = clazz.newInstance();
			return usecaseImpl.getResponseData(respData);
		} catch (InstantiationException | IllegalAccessException e) {
			throw new Fbs4UsecaseException("could not instantiate class "+clazz.getName(), e);
		}

	}

	public static List<ResponseData> getResponseData(final String usecase, final FBS4RespDataType respData) throws Fbs4UsecaseException{
		Fbs4Usecase fbs4Usecase = byId(usecase);
		return fbs4Usecase.getResponse(respData);
	}



	/**
	 * Returns the text that byId matches against.
	 */
	public String getId() {
		return id;
	}
	
	
	
}
