/*
 * Converts an untyped Map into a DObject by copying each known key only when its value has the
 * expected Java type, so missing or wrong-typed entries leave defaults instead of failing. Sizes
 * accept Integer or Long, and the contentFiles list is converted entry by entry into ContentFile
 * objects. A ClassCastException during the build yields an empty result.
 */
package com.ixtatia.ib.updatecalculation.vp.xus.service;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public class DObjectBuilder {

	private static final IBProtocol logger = IBProtocol.getLogger(DObjectBuilder.class);

	public Optional<DObject> build(final Map<String, Object> d) {
		// Null or empty input gives Optional.empty rather than a DObject with all defaults.
		if (d == null || d.isEmpty()) {
			return Optional.empty();
		}
		try {
			final DObject dObject = new DObject();

			setIfPresent(d, "activeDownload", Integer.class, dObject::setActiveDownload);
			setIfPresent(d, "bundleFileCreationDate", String.class, dObject::setBundleFileCreationDate);
			setIfPresent(d, "bundleFileMd5", String.class, dObject::setBundleFileMd5);
			setIfPresent(d, "partNumber", String.class, dObject::setPartNumber);
			setIfPresent(d, "zgs", Integer.class, dObject::setZgs);

			setAsLongValue(d, "bundleFileSize", dObject::setBundleFileSize);

			// The cast to a list of maps is unchecked; an element that is not a Map fails only
			// when createContentFile is called on it, and that ClassCastException is caught below,
			// so the whole build returns empty.
			Optional.ofNullable(d.get("contentFiles")) //
					.filter(List.class::isInstance) //
					.map(obj -> (List<Map<String, Object>>) obj)//
					.ifPresent(list -> dObject.setContentFiles(createContentFilesList(list)));

			return Optional.of(dObject);

		} catch (final ClassCastException e) {
			logger.error("Could not create DObject due to a class cast exception.", e);
			return Optional.empty();
		}

	}

	/**
	 * Example: key activeDownload with Double 1.0 and Integer.class fails isInstance, so the
	 * setter is never called and the field stays zero.
	 */
	private <T> void setIfPresent(final Map<String, Object> map, final String key, final Class<T> clazz,
			final Consumer<T> setter) {
		Optional.ofNullable(map.get(key)) //
				.filter(clazz::isInstance) //
				.map(clazz::cast) //
				.ifPresent(setter);
	}

	/**
	 * An Integer such as 42 is widened to 42L, a Long passes through, and any other type, such as
	 * Double 42.0, is ignored silently.
	 */
	private void setAsLongValue(final Map<String, Object> map, final String key, final Consumer<Long> setter) {
		Optional.ofNullable(map.get(key)).ifPresent(obj -> {
			if (obj instanceof Integer) {
				setter.accept(((Integer) obj).longValue());
			} else if (obj instanceof Long) {
				setter.accept((Long) obj);
			}
		});
	}

	private List<DObject.ContentFile> createContentFilesList(List<Map<String, Object>> list) {
		if (list == null) {
			return Lists.newArrayList();
		}
		return list.stream().map(this::createContentFile).collect(Collectors.toList());
	}

	private DObject.ContentFile createContentFile(final Map<String, Object> contentFileEntry) {
		final DObject.ContentFile cf = new DObject.ContentFile();

		setIfPresent(contentFileEntry, "contentFileMd5", String.class, cf::setContentFileMd5);
		setIfPresent(contentFileEntry, "contentFileName", String.class, cf::setContentFileName);
		setIfPresent(contentFileEntry, "contentFileSha256", String.class, cf::setContentFileSha256);
		setIfPresent(contentFileEntry, "contentFileCreationDate", String.class, cf::setContentFileCreationDate);

		setAsLongValue(contentFileEntry, "contentFileSize", cf::setContentFileSize);

		return cf;
	}

}
