/*
 * Contract for per-vehicle data: identifiers, model range and list, brand, product group, bus
 * type, and the attached FdokData and MasterEcuProvider. Most members are get/set pairs.
 * getFinLoadedFromVeDoc has no setter, because its value comes from the attached FdokData. The
 * master ECU provider can be set but not read back through this interface.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel;

import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.ProductGroup;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.ProductGroupProvider;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FdokData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VehicleBusType;
import com.ixtatia.ib.common.util.ecu.MasterEcuProvider;

public interface IVehicleData {
	
	public void log();
	
	public void setProductGroup(ProductGroup productGroupArg);

	public ProductGroup getProductGroup();

	public String getFinLoadedFromVeDoc();

	public String getModelList();

	public void setModelList(String modelList);

	public String getFinLoadedFromVehicle();

	public void setFinLoadedFromVehicle(String finLoadedFromVehicle);

	public void setModelRange(String modelRange);

	public String getModelRange();

	public Brand getBrand();

	public void setBrand(Brand brand);

	public void setFdokData(FdokData fdokData);
	public FdokData getFdokData();
	
	public ProductGroupProvider getProductGroupProvider();

	/**
	 * Returns the implementation for code outside this package, since VehicleData and its
	 * constructor are package-private. Each call returns a new instance holding default values.
	 */
	public static class Factory {
		public static IVehicleData createObject() {
			return new VehicleData();
		}
	}

	public void setMasterEcuProvider(MasterEcuProvider masterEcuProvider);

	public VehicleBusType getVehicleBusType();

	public void setVehicleBusType(VehicleBusType busType);
}
