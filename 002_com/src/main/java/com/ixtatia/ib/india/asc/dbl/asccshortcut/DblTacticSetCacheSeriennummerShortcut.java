/*
 * Handles a request to cache serial-number data without a DBL call. process reads the request's
 * string fields and collects the String entries of every "additionalComponent" complex data into a
 * map. It then hands everything to RedocSerialNumber with the store-in-cache strategy. The
 * vehicle's own FIN from getFinFromVehicle builds that use case, while the request's "fin" field
 * is passed as a separate argument. shouldDoDblCallAsWell returns false.
 */
package com.ixtatia.ib.india.asc.dbl.asccshortcut;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ComplexData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.RequestData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.SimpleData;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.india.asc.ibascc.Constants;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticContext;
import com.ixtatia.ib.india.asc.ibascc.usecases.ascc.RedocSerialNumber;
import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

/**
 * Usecase for Asc Tactic setCacheSeriennummer
 *
 */
class DblTacticSetCacheSeriennummerShortcut extends DblTacticAsccShortcut {

    private static final IBProtocol logger = IBProtocol.getLogger(DblTacticSetCacheSeriennummerShortcut.class);

    @Override
    public void process(RequestData dblRequestData, List<SimpleData> dblResponseData, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {

        String fin = getRequestStringValue(dblRequestData, "fin");
        String diogenesName = getRequestStringValue(dblRequestData, "diogenesName");
        // emptyToNull turns an empty string into null for the four optional fields, so hwSnr ""
        // reaches RedocSerialNumber as null. fin and diogenesName are passed on as read, so an
        // empty value stays empty.
        String hwSnr = Strings.emptyToNull(getRequestStringValue(dblRequestData, "hwSnr"));
        String herstellerNr = Strings.emptyToNull(getRequestStringValue(dblRequestData, "hersteller_nr"));
        String herstellDatum = Strings.emptyToNull(getRequestStringValue(dblRequestData, "herstell_datum"));
        String serienNr = Strings.emptyToNull(getRequestStringValue(dblRequestData, "serienNr"));
        // getComplexData() must return a non-null list, because extractAdditionalComponent
        // iterates it directly.
        Map<String, String> additionalComponents = extractAdditionalComponent(dblRequestData.getComplexData());

        String finFromVehicle = getFinFromVehicle();

        new RedocSerialNumber(finFromVehicle).process(Constants.Ascc.General.Request.SendStrategy.STOREINCACHE, fin, diogenesName, hwSnr, herstellerNr,  herstellDatum, serienNr, additionalComponents);
    }

	/**
	 * Only complex data whose id equals "additionalComponent", ignoring case, contributes entries,
	 * keyed by each simple data's id. Other ids are logged at warn level and skipped, as are
	 * non-String values. If two entries share an id, the later value replaces the earlier one in
	 * the map. If nothing matches, the method returns an empty map and logs no info line.
	 */
	private Map<String, String> extractAdditionalComponent(List<ComplexData> complexDatas) {

        Map<String, String> additionalComponent = Maps.newHashMap();

        for(ComplexData complexData : complexDatas) {

            if("additionalComponent".equalsIgnoreCase(complexData.getId())){

                for(SimpleData additionalComponentSimpleData : complexData.getSimpleData()) {
                    Object value = additionalComponentSimpleData.getValue();
                    if(value instanceof String) {
                        additionalComponent.put(additionalComponentSimpleData.getId(), (String)value);
                    } else {
                        logger.warn("additionalComponent/" + additionalComponentSimpleData.getId() + " in DBL-ASCC-Shortcut had a value which was not a String");
                    }
                }
            } else {
                logger.warn("DBL-ASCC-Shortcut for setCacheSeriennummer: ignoring additionalComponent " + complexData.getId());
            }
        }

        if(!additionalComponent.isEmpty()) {
            // The joiner prints "(null)" for a null key or value, so an id "x" with value "y" is
            // logged as "x=y".
            logger.info("DBL-ASCC-Shortcut for setCacheSeriennummer: found ComplexData additionalComponent " + Joiner.on(", ").withKeyValueSeparator("=").useForNull("(null)").join(additionalComponent));
        }

        return additionalComponent;
	}

	@Override
    public boolean shouldDoDblCallAsWell() {

	    // The constant is false in every case, so this shortcut never asks for the DBL call as
	    // well.
	    final boolean shouldDoDblCallAsWell = false;
	    return shouldDoDblCallAsWell;
    }
}
