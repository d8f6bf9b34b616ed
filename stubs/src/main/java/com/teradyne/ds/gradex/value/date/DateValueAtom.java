/* Stand-in for the diagnosis host runtime (not available here): an atom that holds a date. */
package com.teradyne.ds.gradex.value.date;

import java.util.Date;

import com.teradyne.ds.gradex.value.ValueAtom;

public class DateValueAtom extends ValueAtom<Date> {

	private static final long serialVersionUID = 1L;

	public void setDateValue(Date date) {
		storeValue(date);
	}
}
