/*
 * Loads a vehicle's product group and throws IndiaException on failure; the nested factory always
 * builds the IntegrationFrameManager-based loader.
 */
package com.ixtatia.ib.india.util.impl.access;

import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.ProductGroup;
import com.ixtatia.ib.india.exception.IndiaException;

public interface IProductGroupLoader {

  ProductGroup load() throws IndiaException;

  class Factory {

    public static IProductGroupLoader createLoader() {
      return new IFMProductGroupLoader();
    }
  }
}
