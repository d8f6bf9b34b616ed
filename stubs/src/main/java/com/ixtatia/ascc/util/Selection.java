/* Replacement for the ASCC client library (served by no registry): free key/value data a service job carries along. */
package com.ixtatia.ascc.util;

import java.util.HashMap;

public class Selection extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;
}
