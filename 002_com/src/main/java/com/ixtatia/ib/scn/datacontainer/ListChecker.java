/*
 * Case-insensitive set intersection of string lists, done by upper-casing both sides.
 */
package com.ixtatia.ib.scn.datacontainer;

import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.stream.Collectors;

class ListChecker {
	  
	private final Collection<String> base;
	
	ListChecker(Collection<String> base) {
		this.base = base.stream().map(String::toUpperCase).collect(Collectors.toSet());
	}
	
	Collection<String> intersection(Collection<String> excluded) {
		// Works on a copy so base is unchanged; e.g. base ["a","B"] with ["b","c"] gives ["B"].
		Collection<String> copy = Sets.newHashSet(base);
		copy.retainAll(excluded.stream().map(String::toUpperCase).collect(Collectors.toSet()));
		return copy;
	}
}
