/*
 * Reads the current product group through a newly created IProductGroupLoader and reports a load
 * failure as an AsccInfoException that keeps the cause.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.ProductGroup;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.util.impl.access.IProductGroupLoader;

public enum Category {

  /**
   * The enum has no constants and only holds the static method.
   */
  ;

  public static ProductGroup getCategory() throws AsccInfoException {

    // This is only a placeholder: the method either returns what load() gave or throws, so this
    // value is never returned as a fallback.
    ProductGroup productGroup = ProductGroup.BUSINESSUNIT_NOT_DEFINED;

    try {
      final IProductGroupLoader productGroupLoader = IProductGroupLoader.Factory.createLoader();
      productGroup = productGroupLoader.load();
    } catch (final IndiaException e) {
      throw new AsccInfoException("Category could not be read. Exception occured: " + e.getMessage(), e);
    }

    return productGroup;
  }
}
