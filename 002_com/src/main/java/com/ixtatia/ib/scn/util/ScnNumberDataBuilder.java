/*
 * Turns one of three SCN sources into a ScnNumberData: a backend MScn response, a single SCN
 * string, or new target-state coding. Each constructor sets groupScn, with empty text stored as
 * null, and fills the two lists. build passes these same list objects to ScnNumberData, so
 * repeated builds share them.
 */
package com.ixtatia.ib.scn.util;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.scn.datacontainer.ScnNumberData;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.List;

public class ScnNumberDataBuilder implements IBuilder<ScnNumberData> {
	private final String groupScn;
	private final List<String> scnVedoc = Lists.newArrayList();
	private final List<String> scnToWriteInEcu = Lists.newArrayList();

	public ScnNumberDataBuilder(BackendResponseData.GetMScnResponse.EcuResponse.EcuScnData scnObject){
		this.groupScn = Strings.emptyToNull(scnObject.getGroupScn());

		// Only the MScn parts feed the VeDoc list. Null or empty SCNs are skipped here and in the
		// loop below.
		for (BackendResponseData.GetMScnResponse.EcuResponse.EcuScnData.MScnPart mScnPart: scnObject.getMScnParts()) {
			if(!Strings.isNullOrEmpty(mScnPart.getScn()))
				scnVedoc.add(mScnPart.getScn());
		}
		for (String scn: scnObject.getScnsToWriteInEcu()) {
			if(!Strings.isNullOrEmpty(scn))
				scnToWriteInEcu.add(scn);
		}
	}

	/**
	 * constructor to build the scn lists from a single scn received from vedoc
	 *
	 * @param groupOrSCN the scn from vedoc response
	 * @param isGroupSCN indicates whether the given scn is group SCN or normal one
	 */
	public ScnNumberDataBuilder(final String groupOrSCN, final boolean isGroupSCN){
		if(isGroupSCN){
			this.groupScn = Strings.emptyToNull(groupOrSCN);
		}else{
			this.groupScn = null;
		}
		// For example, ("G1", true) goes only to the ECU list. ("", true) and any non-group SCN go
		// to both lists, unfiltered.
		if(groupScn == null){
			scnVedoc.add(groupOrSCN);
		}
		scnToWriteInEcu.add(groupOrSCN);
	}

	/**
	 * @param newEcuCoding scnObjects new
	 */
	public ScnNumberDataBuilder(BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuCoding.TargetStateEcuCodingNew newEcuCoding){
		if(newEcuCoding.getGroupScn().isPresent()){
			this.groupScn = Strings.emptyToNull(newEcuCoding.getGroupScn().get());
		}else{
			this.groupScn = null;
		}

		// This constructor never fills scnVedoc, so that list stays empty.
		for (String scn: newEcuCoding.getScnsToWriteInEcu()) {
			if(Check.isNotEmpty(scn))
				scnToWriteInEcu.add(scn);
		}
	}

	@Override
	public ScnNumberData build() {
		return new ScnNumberData(groupScn, scnToWriteInEcu, scnVedoc);
	}
}
