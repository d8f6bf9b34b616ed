package com.ixtatia.ib.asam.mcd;

import asam.d.MCDDbSpecialDataElement;
import asam.d.MCDDbSpecialDataGroup;
import asam.d.MCDDbSpecialDataGroupCaption;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.Optional;

/**
 * McdSDGsResolver
 */
public class McdSDGsResolver {

	/** default log **/
	private static final IBProtocol logger =
			IBProtocol.getLogger(McdSDGsResolver.class);

	/**
	 * Kept by reference and read anew on every lookup; no content is cached.
	 */
	private final MCDDbSpecialDataGroups specialDataGroups;

	/**
	 * Create an instance of the {@link McdSDGsResolver}.
	 * @param specialDataGroups required (should NOT be null).
	 */
	public McdSDGsResolver(MCDDbSpecialDataGroups specialDataGroups) {
		this.specialDataGroups = specialDataGroups;
	}

	/**
	 * findSDGFor<br>
	 * search for given data-id between stored SDGs.<br>
	 * @param id the data id.
	 * @param requiredValue the data-value what the caller expects.
	 * @return true, if the found value equals the required value.
	 */
	public boolean findSDGFor(String id, String requiredValue) {

		// A missing id and a mismatching value both give false. A null requiredValue always gives
		// false, because found content is never null.
		Optional<String> optContent = getSDGContentFor(id);
		if(optContent.isPresent()) {
			return optContent.get().equals(requiredValue);
		}
		// not found in SDGs.
		return false;
	}

	/**
	 * getSDGContentFor<br>
	 * search for given data-id between stored SDGs.<br>
	 * @param id the data id.
	 * @return Optional SDG-Content.
	 */
	public Optional<String> getSDGContentFor(String id) {

		logger.trace("search SDG for id=" + id);
		// The first group holding the id wins; later groups are not searched. An MCDException ends
		// the whole search with empty, even if a later group would match.
		try {
			final long count = this.specialDataGroups.getCount();

			for(long i=0; i < count; i++) {
				MCDDbSpecialDataGroup specialDataGroup = specialDataGroups.getItemByIndex(i);

				Optional<String> optContent = findContentFor(id, specialDataGroup);
				if(optContent.isPresent()) {

					if(specialDataGroup.hasCaption()) {
						MCDDbSpecialDataGroupCaption caption = specialDataGroup.getCaption();
						logger.debug(String.format("Description=%s, Longname=%s, name=%s, object-id=%s, object-type=%s",
								caption.getDescription(),
								caption.getLongName(),
								caption.getShortName(),
								caption.getUniqueObjectIdentifier(),
								caption.getObjectType()));
					}

					logger.debug("found SDG for id=" + id + " value=" + optContent.get());
					return optContent;
				}

			}
		} catch (MCDException e) {
			logger.debug(e.getMessage(),e);
		}
		logger.debug("found No SDG for id=" + id);
		return Optional.empty();
	}


	/**
	 * findContentFor
	 * @param id the data id.
	 * @param specialDataGroup the MCD Special Data Group.
	 * @return the content if the data-id is found.
	 * @throws MCDException an MCD failure.
	 */
	private Optional<String> findContentFor(String id, MCDDbSpecialDataGroup specialDataGroup) throws MCDException {
		final long countGroup = specialDataGroup.getCount();
		// Ids must match exactly and case-sensitively. Elements with null content are skipped, so
		// a later element with the same id can still match. Every item is cast to
		// MCDDbSpecialDataElement; any other item type throws ClassCastException, which is not
		// caught.
		for(int i=0;i < countGroup; i++) {
			MCDDbSpecialDataElement specialDataElement =
					(MCDDbSpecialDataElement)specialDataGroup.getItemByIndex(i);

			String semanticInformation = specialDataElement.getSemanticInformation();
			String content = specialDataElement.getContent();
			boolean foundId = (semanticInformation != null) && semanticInformation.equals(id);
			if(foundId && (content != null)) {
				return Optional.ofNullable(content);
			}
		}
		return Optional.empty();
	}
}
