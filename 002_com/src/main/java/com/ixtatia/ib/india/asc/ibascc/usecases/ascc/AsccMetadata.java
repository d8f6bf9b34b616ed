/*
 * Accessors for values taken from ASCC; only getCategory and getSeries declare AsccInfoException,
 * which callers must catch or pass on.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.session.data.processModel.dataModel.Brand;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.ProductGroup;

/**
 * Key to access data provided by ASCC.
 */
interface AsccMetadata {
  String getVin();

  Brand getBrand();

  ProductGroup getCategory() throws AsccInfoException;

  String getSeries() throws AsccInfoException;

  String getLoglevel();

  String getUrl();

}
