/*
 * Maps usecase id strings such as "Fbs4-UC01" to implementation classes. It uses them to build
 * FBS4 access requests and to turn FBS4 response data into ResponseData lists. Callers go through
 * the static getRequest or getResponseData entry points. Both resolve the id with byId, which
 * throws Fbs4UsecaseException for an unknown id, and then create a fresh instance of the mapped
 * class for that single call. No state is kept between calls apart from each constant's fixed id
 * and class.
 */
package com.ixtatia.ib.asc.fbs4.usecases;

import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ResponseData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.SimpleData;
import com.ixtatia.ib.domain.backend.fbs4.Fbs4Param;
import com.ixtatia.ib.domain.backend.fbs4.usecases.*;
import com.ixtatia.ib.domain.backend.fbs4.usecases.IFbs4Usecase;
import com.ixtatia.ib.domain.backend.fbs4.generated.FBS4AccessRequestType;
import com.ixtatia.ib.domain.backend.fbs4.generated.FBS4RequestType;
import com.ixtatia.ib.domain.backend.fbs4.generated.FBS4RespDataType;
import com.ixtatia.ib.india.asc.dbl.DBLRequestFolder;

import java.util.ArrayList;
import java.util.List;

public enum Fbs4Usecase {
  /**
   * Each constant pairs the id that byId matches exactly with the class instantiated per call, so
   * that class needs an accessible no-argument constructor.
   */
  UC_01("Fbs4-UC01", UC01.class),
  UC_02("Fbs4-UC02", UC02.class),
  UC_03("Fbs4-UC03", UC03.class),
  UC_04("Fbs4-UC04", UC04.class),
  UC_05("Fbs4-UC05", UC05.class),
  UC_06("Fbs4-UC06", UC06.class),
  UC_07("Fbs4-UC07", UC07.class),
  UC_08("Fbs4-UC08", UC08.class),
  UC_09("Fbs4-UC09", UC09.class),
  UC_10("Fbs4-UC10", UC10.class),
  UC_11("Fbs4-UC11", UC11.class),
  UC_12("Fbs4-UC12", UC12.class),
  UC_13("Fbs4-UC13", UC13.class),
  UC_14("Fbs4-UC14", UC14.class);

  private final String id;
  private final Class<? extends IFbs4Usecase> clazz;

  private Fbs4Usecase(String id, Class<? extends IFbs4Usecase> clazz) {
    this.id = id;
    this.clazz = clazz;
  }

  /**
   * @param id the usecase id to look up
   * @throws Fbs4UsecaseException if no usecase has the given id
   */
  public static Fbs4Usecase byId(String id) throws Fbs4UsecaseException {

    // Linear search over all constants; equals is called on the constant's id, so a null or
    // differently cased id such as "fbs4-uc01" falls through to the exception.
    for (Fbs4Usecase usecase : values()) {
      if (usecase.getId().equals(id)) {
        return usecase;
      }
    }
    throw new Fbs4UsecaseException("UseCase not supported. UseCase: " + id);
  }
  
  private FBS4RequestType generateRequest(List<Fbs4Param> parameter) throws Fbs4UsecaseException {
    
    try {
      // A new implementation object is created for every call, so nothing carries over from
      // request generation to response parsing; reflection failures are wrapped with the class
      // name.
      IFbs4Usecase usecaseImpl = this.clazz.newInstance();
      return usecaseImpl.generateRequest(parameter);
    }catch (InstantiationException | IllegalAccessException e) {
      throw new Fbs4UsecaseException("could not instantiate class " + this.clazz.getName(), e);
    }
  }
  
  private static FBS4AccessRequestType getRequest(final String usecase, final List<Fbs4Param> parameter) throws Fbs4UsecaseException {
    
    // The wrapper is created before byId runs, but an unknown id still throws, so no half-filled
    // request is ever returned.
    FBS4AccessRequestType retVal = new FBS4AccessRequestType();
    Fbs4Usecase fbs4Usecase = byId(usecase);
    retVal.setRequest(fbs4Usecase.generateRequest(parameter));
    return retVal;
  }
  
  public static FBS4AccessRequestType getRequest(String businesscase, DBLRequestFolder requestFolder) throws Fbs4UsecaseException {
    
    List<Fbs4Param> parameter = new ArrayList<>();
    // Each SimpleData entry becomes one Fbs4Param in list order, with String.valueOf turning the
    // value into text; duplicates are kept as they are.
    List<SimpleData> simpleData = requestFolder.getData().getSimpleData();
    for (SimpleData actData : simpleData) {
      parameter.add(new Fbs4Param(actData.getId(), String.valueOf(actData.getValue())));
    }
    
    return getRequest(businesscase, parameter);
  }
  
  private List<ResponseData> getResponse(FBS4RespDataType respData) throws Fbs4UsecaseException {
    try {
      // Same per-call instantiation as generateRequest, so the implementation used for the
      // response is a different object from the one that built the request.
      IFbs4Usecase usecaseImpl = this.clazz.newInstance();
      return usecaseImpl.getResponseData(respData);
    }catch (InstantiationException | IllegalAccessException e) {
      throw new Fbs4UsecaseException("could not instantiate class " + this.clazz.getName(), e);
    }
  }
  
  public static List<ResponseData> getResponseData(String usecase, FBS4RespDataType respData) throws Fbs4UsecaseException {
    
    // An unknown id throws before respData is looked at.
    Fbs4Usecase fbs4Usecase = byId(usecase);
    return fbs4Usecase.getResponse(respData);
  }


  /**
   * @return the id
   */
  public String getId() {
    return id;
  }
}
