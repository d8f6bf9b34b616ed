/*
 * Folder that reads its own enabled child items and reports the string, integer and boolean ones
 * as SimpleData, typed by the item's class.
 */
package com.ixtatia.ib.india.asc.dbl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.SimpleData;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.gradex.value.IntegerValue;
import com.teradyne.ds.gradex.value.StringValue;
import com.teradyne.ds.gradex.value.Value;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * DBLStatisticsFolder.
 */
public class DBLStatisticsFolder extends AbstractDBLFolder {
	
	private static final IBProtocol logger = IBProtocol.getLogger(DBLStatisticsFolder.class);
	
	/**
	 * Gets the Xml tag for DBLStatisticsFolder.
	 * 
	 * @return the xml tag of the super class with "-STATISTICS" appended
	 */
	public String getXmlTag() {
        return super.getXmlTag() + "-STATISTICS";
    }
	
	public String getIdentifier() {
		return "DBL - Statistics";
	}
	
	/**
	 * Reads only one level of children; a failure to list them is logged and gives an empty list.
	 */
	public List<SimpleData> getData() {
		List<SimpleData> retVal = new ArrayList<>();
		
		try {
			Collection<GrAtom> datas = IndiaAccessWithRelativePath
					.getEnabledContents(this, GrAtom.class);
			for (GrAtom element : datas) {
				String id = element.getIdentifier();
				String paramType = "?";
				if (element instanceof StringValue) {
					paramType = "string";
				} else if (element instanceof IntegerValue) {
					paramType = "integer";
				} else if (element instanceof BooleanValue) {
					paramType = "boolean";
				}

				// "?" marks a class outside the three checked, so such items are left out.
				if (!"?".equals(paramType)) {
					SimpleData data = new SimpleData();
					data.setId(id);
					data.setType(paramType);
					// String.valueOf turns a null value into the text "null" rather than keeping
					// it null.
					data.setValue(String.valueOf(((Value) element).getValue()));

					retVal.add(data);
				}
			}

			return retVal;
		} catch (IndiaAccessException e) {
			logger.error(e.getMessage(), e);
		}
		
		return retVal;
	}
}
