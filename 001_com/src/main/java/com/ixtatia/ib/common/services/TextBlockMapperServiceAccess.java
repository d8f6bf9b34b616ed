/*
 * Declares how callers obtain an ITextBlockMapper, which is registered as a global service.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.india.asc.fbs4.textblock.ITextBlockMapper;

public interface TextBlockMapperServiceAccess {

  ITextBlockMapper getTextBlockMapper();
}
