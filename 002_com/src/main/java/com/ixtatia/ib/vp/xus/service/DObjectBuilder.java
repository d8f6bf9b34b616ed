/*
 * Builds a DObject from an untyped string-keyed map. Each key is copied only when it is present
 * and holds the expected Java type, so a missing or mistyped entry leaves that field at its
 * default instead of failing. Sizes accept Integer or Long values. The nested contentFiles list is
 * turned entry by entry into ContentFiles through the same helpers.
 */
package com.ixtatia.ib.vp.xus.service;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.collect.Lists;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public class DObjectBuilder {

	private static final IBProtocol logger = IBProtocol.getLogger(DObjectBuilder.class);
	
	/**
	 * 
	 * @param d the map to read the values from
	 * @return a filled {@link DObject} object
	 */
	public Optional<DObject> build(LinkedHashMap<String, Object> d) {
		// A null or empty map gives an empty Optional rather than a blank DObject.
		if (d == null || d.isEmpty()) {
			return Optional.empty();
		}
		
		try {
			DObject dObject = new DObject();
			setIfPresent(d, "activeDownload", Integer.class, dObject::setActiveDownload);
			setIfPresent(d, "bundleFileCreationDate", String.class, dObject::setBundleFileCreationDate);
			setIfPresent(d, "bundleFileMd5", String.class, dObject::setBundleFileMd5);
			setIfPresent(d, "partNumber", String.class, dObject::setPartNumber);
			setIfPresent(d, "zgs", Integer.class, dObject::setZgs);
			setAsLongValue(d, "bundleFileSize", dObject::setBundleFileSize);
			// The cast to a list of maps is unchecked. An element that is not a LinkedHashMap
			// fails with ClassCastException when it is passed to createContentFiles, and the catch
			// below turns that into an empty result.
			Optional.ofNullable(d.get("contentFiles"))
					.filter(List.class::isInstance)
					.map( objectList -> (List<LinkedHashMap<String, Object>>) objectList)
					.ifPresent( l -> dObject.setContentFiles(createContentFilesList(l)));
			return Optional.of(dObject);
		} catch (ClassCastException e){
			logger.error("Could not create DObject due to a class cast exception.", e);
			return Optional.empty();
		}
	}
	
	/**
	 * Example: activeDownload stored as the Long 3 fails the Integer check and is skipped
	 * silently, so the field stays 0.
	 */
	private <T> void setIfPresent(LinkedHashMap<String, Object> map, String key, Class<T> clazz, Consumer<T> setter) {
		Optional.ofNullable(map.get(key))
				.filter(clazz::isInstance)
				.map(clazz::cast)
				.ifPresent(setter);		
	}
	
	@SuppressWarnings("boxing")
	private void setAsLongValue(LinkedHashMap<String, Object> map, String key, Consumer<Long> setter) {
		Optional.ofNullable(map.get(key)).ifPresent(obj -> {
			if (obj instanceof Integer) {
				setter.accept(((Integer) obj).longValue());
			} else if (obj instanceof Long) {
				setter.accept((Long) obj);
			}
		});
	}
	
	private List<DObject.ContentFiles> createContentFilesList( List<LinkedHashMap<String, Object>> list) {
		if (list == null) {
			return Lists.newArrayList();
		}
		return list.stream().map(this::createContentFiles).collect(Collectors.toList());
	}
	
	private DObject.ContentFiles createContentFiles(LinkedHashMap<String, Object> map) {
		DObject.ContentFiles cf = new DObject.ContentFiles();
		setIfPresent(map, "contentFileMd5", String.class, cf::setContentFileMd5);
		setIfPresent(map, "contentFileName", String.class, cf::setContentFileName);
		setIfPresent(map, "contentFileSha256", String.class, cf::setContentFileSha256);
		setAsLongValue(map, "contentFileSize", cf::setContentFileSize);
		return cf;
	}
}
