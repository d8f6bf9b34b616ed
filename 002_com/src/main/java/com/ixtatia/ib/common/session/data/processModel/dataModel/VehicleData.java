/*
 * Default IVehicleData implementation that keeps vehicle attributes in plain fields. "NotFound"
 * and BRAND_NOT_DEFINED act as placeholders until the setters run. The product group sits inside a
 * ProductGroupProvider that setProductGroup rebuilds on each call. The constructor sets the group,
 * so log, getProductGroup and toString can dereference the provider. equals and hashCode rest only
 * on finLoadedFromVehicle, while FdokData and MasterEcuProvider only feed getFinLoadedFromVeDoc
 * and toString.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.ProductGroup;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.ProductGroupProvider;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FdokData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VehicleBusType;
import com.ixtatia.ib.common.util.ecu.MasterEcuProvider;

class VehicleData implements IVehicleData {
	private static final IBProtocol logger = IBProtocol
			.getLogger(VehicleData.class);
	/**
	 * Getters return this placeholder until a setter runs; setters store null as given.
	 */
	private String finLoadedFromVehicle = "NotFound";
	private String modelList = "NotFound";
	private String modelRange = "NotFound";
	private Brand brand = Brand.BRAND_NOT_DEFINED;
	private ProductGroupProvider productGroupProvider;
	/**
	 * Optional; while it is null, getFinLoadedFromVeDoc returns null.
	 */
	private FdokData fdokData;
	private MasterEcuProvider masterEcuProvider;
	/**
	 * Null until setVehicleBusType is called; no default applies.
	 */
	private VehicleBusType busType;
	
	/**
	 * Package-private; outside code creates instances through IVehicleData.Factory.
	 */
	VehicleData() {
		this.setProductGroup(ProductGroup.BUSINESSUNIT_NOT_DEFINED);
	}

	@Override
	public void log(){
		logger.info("Vehicle data:");
		logger.info("Vin \t\t:"+finLoadedFromVehicle);
		logger.info("ModelRange\t\t:"+modelRange);
		logger.info("ModelList\t\t:"+modelList);
		logger.info("ProductGroup\t:"+productGroupProvider.getProductGroup());
		logger.info("brand\t:"+brand);
	}
	
	@Override
	public void setProductGroup(ProductGroup productGroupArg) {
		ProductGroup productGroupToUse = ProductGroup.BUSINESSUNIT_NOT_DEFINED;
		if(productGroupArg != null) {
			productGroupToUse = productGroupArg;
		} else {
			logger.warn("try to set product group to null. BUSINESSUNIT_NOT_DEFINED is set instead");
		}
		this.productGroupProvider = new ProductGroupProvider(productGroupToUse);
	}

	@Override
	public ProductGroup getProductGroup() {
		return productGroupProvider.getProductGroup();
	}

	@Override
	public String getFinLoadedFromVeDoc() {
		String retVal = null;
		if (fdokData != null) {
			retVal = fdokData.getFinInternal();
		}
		return retVal;
	}

	@Override
	public String getModelList() {
		return modelList;
	}

	/**
	 * Sets the model list.
	 * 
	 */
	@Override
	public void setModelList(String modelList) {
		this.modelList = modelList;
	}

	@Override
	public String getFinLoadedFromVehicle() {
		return finLoadedFromVehicle;
	}

	/**
	 * Sets the VIN.
	 * 
	 */
	@Override
	public void setFinLoadedFromVehicle(String finLoadedFromVehicle) {
		this.finLoadedFromVehicle = finLoadedFromVehicle;
	}

	@Override
	public void setModelRange(String modelRangeAsString) {
		this.modelRange = modelRangeAsString;
	}

	@Override
	public String getModelRange() {
		return modelRange;
	}

	@Override
	public Brand getBrand() {
		return brand;
	}

	@Override
	public void setBrand(Brand brandAsString) {
		this.brand = brandAsString;
	}

	@Override
	public String toString() {
		// Without a provider the master ECU part reads "undefined", and without FdokData
		// finLoadedFromVeDoc reads null.
		return "VehicleData [masterEcu=" + getInitialMasterEcuInfo() + ", productGroup=" + productGroupProvider.getDescription() + ", brand=" + brand
				+ ", finLoadedFromVeDoc=" + getFinLoadedFromVeDoc() + ", modelList=" + modelList
				+ ", finLoadedFromVehicle=" + finLoadedFromVehicle + ", modelRange=" + modelRange
				+ ", modelList=" + modelList + "]";
	}

	@Override
	public void setFdokData(FdokData fdokData) {
		this.fdokData = fdokData;
	}

	@Override
	public FdokData getFdokData() {
		return fdokData;
	}

	@Override
	public ProductGroupProvider getProductGroupProvider() {
		return productGroupProvider;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((finLoadedFromVehicle == null) ? 0 : finLoadedFromVehicle.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		VehicleData other = (VehicleData) obj;
		if (finLoadedFromVehicle == null) {
			if (other.finLoadedFromVehicle != null)
				return false;
		} else if (!finLoadedFromVehicle.equals(other.finLoadedFromVehicle))
			return false;
		return true;
	}

	@Override
	public void setMasterEcuProvider(MasterEcuProvider masterEcuProvider) {
		this.masterEcuProvider = masterEcuProvider;
		
	}
	
	/**
	 * Falls back to "undefined" so toString works before a provider is set.
	 */
	private String getInitialMasterEcuInfo() {
		if(masterEcuProvider != null) {
			return masterEcuProvider.getInitialMasterEcuInfo();			
		}
		return "undefined";
	}

	@Override
	public void setVehicleBusType(VehicleBusType busType) {
		this.busType = busType;
	}
	
	@Override
	public VehicleBusType getVehicleBusType() {
		return this.busType;
	}

}
