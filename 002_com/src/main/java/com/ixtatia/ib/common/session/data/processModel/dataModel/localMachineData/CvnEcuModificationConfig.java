/*
 * Pairs an ECU name with a collection of variant strings and parses such pairs from
 * comma-separated entries of the form ecu|variant|variant. The nested Builder splits each entry on
 * pipes and merges entries that share an ECU name under one multimap key. It then makes one config
 * per distinct ECU. A config given no variants falls back to the single value ".*". Equality and
 * hashing both use the ECU name and the variant collection.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData;

import com.ixtatia.ib.common.CommaSeparatedValuesData;
import com.google.common.base.Splitter;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class CvnEcuModificationConfig {

	private final String ecu;
	private final Collection<String> variants;

	public CvnEcuModificationConfig(final String ecuName, final Collection<String> variants) {
		this.ecu = ecuName;
		// Null and empty input both become the single value ".*", so every instance holds at least
		// one variant.
		if (variants == null) {
			this.variants = Lists.newArrayList(".*");
		} else if (variants.size() == 0) {
			this.variants = Lists.newArrayList(".*");
		} else {
			this.variants = variants;
		}
	}
	
	public String getLowerCaseEcu() {
		return this.ecu.toLowerCase();
	}
	
	/**
	 * Returns a new set, so variants that differ only in case collapse; for example, "X" and "x"
	 * give a single "x".
	 */
	public Collection<String> getLowerCaseVariants() {
		return this.variants.stream().map(String::toLowerCase)
									 .collect(Collectors.toSet());
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.ecu == null) ? 0 : this.ecu.hashCode());
		result = prime * result + ((this.variants == null) ? 0 : this.variants.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		CvnEcuModificationConfig other = (CvnEcuModificationConfig) obj;
		if (this.ecu == null) {
			if (other.ecu != null) {
				return false;
			}
		} else if (!this.ecu.equals(other.ecu)) {
			return false;
		}
		if (this.variants == null) {
			if (other.variants != null) {
				return false;
			}
		} else if (!this.variants.equals(other.variants)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "CvnEcuModificationConfig [ecu=" + ecu + ", variants=" + variants + "]";
	}

	static class Builder{
		
		static Collection<CvnEcuModificationConfig> createCollectionFrom(final CommaSeparatedValuesData commaSeparatedValues) {
			
			Collection<CvnEcuModificationConfig> result = Sets.newHashSet();
			
			Multimap<String, String> mm = ArrayListMultimap.create();
			
			commaSeparatedValues.toList().stream().forEach(s -> {
				
				// Parts that are blank after trimming are dropped, so "A| |x " gives [A, x]. An
				// entry with no non-blank part leaves parts empty, and get(0) then throws
				// IndexOutOfBoundsException.
				final List<String> parts = Splitter.on("|").omitEmptyStrings().trimResults().splitToList(s);

				final String ecu = parts.get(0);
				
				Collection<String> variants;
				if (parts.size() > 1) {
					variants = Sets.newHashSet(parts.subList(1, parts.size()));
				} else {
					variants = Sets.newHashSet(".*");
				}
				
				// putAll appends, so repeated ECU names merge. For example, "A" followed by "A|x"
				// gives A with the variants ".*" and x.
				mm.putAll(ecu, variants);
			});
			
			
			final Set<String> keys = mm.keySet();
			for(String key : keys) {
				// mm.get returns the multimap's own collection for that key, and it is passed
				// straight in as the variants.
				result.add( new CvnEcuModificationConfig(key, mm.get(key)) );
			}
			
			return result;
		}
	}

}
