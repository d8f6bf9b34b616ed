/*
 * Collects software update results keyed by diogenesName through the put methods and exposes them
 * through two read-only views. Fitting and new software lists go into multimaps, and coding data
 * goes into a plain map. Each getter on a view reads the live maps when it is called, so puts made
 * after the view was obtained are still seen. Every list it returns is a fresh copy.
 */
package com.ixtatia.ib.common.services.ascc.response;

import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SwUpdateInstructionResponseVuiImpl implements ISwUpdateInstructionResponse {

	/**
	 * LinkedHashMultimap keeps insertion order per key and drops a repeated key-value pair, so
	 * putting the same software twice for one name stores it once.
	 */
	private final Multimap<String, String> fittingSwMap = LinkedHashMultimap.create();
	private final Multimap<String, UpdateSoftware> newSwMap = LinkedHashMultimap.create();
	/**
	 * One entry per name; a second put for the same name replaces the first.
	 */
	private final Map<String, IScnData> codingSwMap = Maps.newHashMap();

	public void putCodingSwFor(final String diogenesName, final IScnData scnData) {
		codingSwMap.put(diogenesName, scnData);
	}

	public void putFittingSwFor(final String diogenesName, final List<String> fittingSwListForEcu) {
		for (final String fittingSwForEcu : fittingSwListForEcu) {
			fittingSwMap.put(diogenesName, fittingSwForEcu);
		}
	}

	public void putNewSwFor(final String diogenesName, final List<UpdateSoftware> newSwListForEcu) {
		for (final UpdateSoftware newSwForEcu : newSwListForEcu) {
			newSwMap.put(diogenesName, newSwForEcu);
		}
	}

	@Override
	public IFlashInstructionResponse getFlashInstResp() {
		return new IFlashInstructionResponse() {
			@Override
			public List<String> getFittingSwFor(final String diogenesName) {
				final Collection<String> collection = fittingSwMap.get(diogenesName);
				// Multimap get yields an empty collection for an unknown name, so this returns an
				// empty list and never null.
				return Lists.newArrayList(collection);
			}

			@Override
			public List<UpdateSoftware> getNewSwFor(final String diogenesName) {
				final Collection<UpdateSoftware> collection = newSwMap.get(diogenesName);
				return Lists.newArrayList(collection);
			}

			@Override
			public List<String> getEcusWithUpdateCalculationResponse() {
				// Only names with at least one fitting software appear. A putFittingSwFor call
				// with an empty list adds no key, and putNewSwFor alone adds none either.
				final Set<String> keySet = fittingSwMap.asMap().keySet();
				return Lists.newArrayList(keySet);
			}
		};
	}

	@Override
	public ICodingInstructionResponse getCodingInstResp() {
		return new ICodingInstructionResponse() {
			@Override
			public IScnData getScnData(final String diogenesName) {
				// Returns null for a name that was never put.
				return codingSwMap.get(diogenesName);
			}
		};
	}
}
