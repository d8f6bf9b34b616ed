package com.ixtatia.ib.common.services;

import com.teradyne.ds.gradex.value.StringValue;

/**
 * Wrapper for the GrAtom class
 *
 */
public interface GrAtomInterface {

  StringValue getRefObject(Object o, Class<StringValue> klasse);

  void setIdentifier(String string);

}
