/* Stand-in for the ASAM MCD-3D server (not available here): the collections it hands out, a list
 * of items found by index or by short name. */
package asam.d.standin;

import asam.d.*;

import java.util.ArrayList;
import java.util.List;

public class McdItems<T> implements MCDNamedCollection<T> {
	protected final List<T> items = new ArrayList<>();

	/**
	 * A fixed 0 for every collection, where the MCD-3D server answers each collection's own object
	 * type.
	 */
	@Override
	public int getObjectType() {
		return 0;
	}

	@Override
	public long getCount() {
		return items.size();
	}

	@Override
	public T getItemByIndex(long index) throws MCDException {
		if (index < 0 || index >= items.size()) {
			throw McdErrorImpl.exception(McdErrorImpl.INDEX_OUT_OF_RANGE, "no item at index " + index + " of " + items.size());
		}
		return items.get((int) index);
	}

	@Override
	public T getItemByName(String name) throws MCDException {
		for (T item : items) {
			if (((MCDNamedObject) item).getShortName().equals(name)) {
				return item;
			}
		}
		throw McdErrorImpl.exception(McdErrorImpl.NAME_NOT_FOUND, "no item named " + name);
	}

	public void add(T item) {
		items.add(item);
	}

	public boolean contains(String name) throws MCDException {
		for (T item : items) {
			if (((MCDNamedObject) item).getShortName().equals(name)) {
				return true;
			}
		}
		return false;
	}

	/** Removes the item with this short name, if there is one. */
	public void remove(String name) throws MCDException {
		if (contains(name)) {
			items.remove(getItemByName(name));
		}
	}

	public static class AccessKeys extends McdItems<MCDAccessKey> implements MCDAccessKeys {
	}

	public static class DbDataPrimitives extends McdItems<MCDDbDataPrimitive> implements MCDDbDataPrimitives {
	}

	public static class DbEcuMems extends McdItems<MCDDbEcuMem> implements MCDDbEcuMems {
	}

	public static class DbFlashSessions extends McdItems<MCDDbFlashSession> implements MCDDbFlashSessions {
		/** The session with the flash key, null if there is none. */
		@Override
		public MCDDbFlashSession getDbFlashSessionByFlashKey(String flashKey) throws MCDException {
			for (MCDDbFlashSession session : items) {
				if (session.getFlashKey().equals(flashKey)) {
					return session;
				}
			}
			return null;
		}
	}

	public static class DbFlashDataBlocks extends McdItems<MCDDbFlashDataBlock> implements MCDDbFlashDataBlocks {
	}

	public static class DbFlashSegments extends McdItems<MCDDbFlashSegment> implements MCDDbFlashSegments {
	}

	public static class DbFlashSecurities extends McdItems<MCDDbFlashSecurity> implements MCDDbFlashSecurities {
	}

	public static class DbFlashIdents extends McdItems<MCDDbFlashIdent> implements MCDDbFlashIdents {
	}

	public static class DbSpecialDataGroups extends McdItems<MCDDbSpecialDataGroup> implements MCDDbSpecialDataGroups {
	}

	public static class Errors extends McdItems<MCDError> implements caesar.asam.d.MCDErrors {
	}

	public static class Interfaces extends McdItems<MCDInterface> implements MCDInterfaces {
	}

	public static class TextTableElements extends McdItems<MCDTextTableElement> implements MCDTextTableElements {
	}

	public static class ResponseParameters extends McdItems<MCDResponseParameter> implements MCDResponseParameters {
	}

	public static class Responses extends McdItems<MCDResponse> implements MCDResponses {
	}

	public static class Results extends McdItems<MCDResult> implements caesar.asam.d.MCDResults {
	}
}
