/*
 * Joins strings with ", " separators, so [a, b] becomes "a, b"; a null list yields null.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.google.common.base.Joiner;

import java.util.List;

final class DefinitionHelper {

	private DefinitionHelper() {
	}

	static String createJoinedList(List<String> list) {
		return list != null ? Joiner.on(", ").join(list) : null;
	}
}
