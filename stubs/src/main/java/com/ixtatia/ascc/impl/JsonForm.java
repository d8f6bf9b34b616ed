/* Replacement for the ASCC client library (served by no registry): the JSON form in which the client writes and reads its data classes
 * (the fallback's exchange files, the backend's records, the stored service jobs): fields by name, dates in their XML form. */
package com.ixtatia.ascc.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.lang.reflect.ParameterizedType;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.Optional;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

final class JsonForm {

	private JsonForm() {
	}

	static Gson create() {
		DatatypeFactory datatypeFactory;
		try {
			datatypeFactory = DatatypeFactory.newInstance();
		} catch (DatatypeConfigurationException e) {
			throw new IllegalStateException(e);
		}
		return new GsonBuilder()
				.registerTypeHierarchyAdapter(XMLGregorianCalendar.class,
						(JsonSerializer<XMLGregorianCalendar>) (src, type, context) -> new JsonPrimitive(src.toXMLFormat()))
				.registerTypeHierarchyAdapter(XMLGregorianCalendar.class,
						(JsonDeserializer<XMLGregorianCalendar>) (json, type, context) -> datatypeFactory.newXMLGregorianCalendar(json.getAsString()))
				.registerTypeAdapter(OffsetDateTime.class,
						(JsonSerializer<OffsetDateTime>) (src, type, context) -> new JsonPrimitive(src.toString()))
				.registerTypeAdapter(OffsetDateTime.class,
						(JsonDeserializer<OffsetDateTime>) (json, type, context) -> OffsetDateTime.parse(json.getAsString()))
				.registerTypeAdapter(Instant.class, (JsonSerializer<Instant>) (src, type, context) -> new JsonPrimitive(src.toString()))
				.registerTypeAdapter(Instant.class, (JsonDeserializer<Instant>) (json, type, context) -> Instant.parse(json.getAsString()))
				.registerTypeHierarchyAdapter(Optional.class,
						(JsonSerializer<Optional<?>>) (src, type, context) -> src.isPresent() ? context.serialize(src.get()) : JsonNull.INSTANCE)
				.registerTypeHierarchyAdapter(Optional.class, (JsonDeserializer<Optional<?>>) (json, type, context) -> Optional.ofNullable(
						json.isJsonNull() ? null : context.deserialize(json, ((ParameterizedType) type).getActualTypeArguments()[0])))
				.setPrettyPrinting()
				.create();
	}
}
