/* Replacement for the ASCC client library (served by no registry): the fallback (offline) client. A request is written as JSON to the
 * exchange's target file; the answers are read from the source file, a JSON array of service responses whose business
 * objects are of the type given by the caller. */
package com.ixtatia.ascc.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializer;
import com.google.gson.reflect.TypeToken;
import com.ixtatia.ascc.client.IAsccFallback;
import com.ixtatia.ascc.enumerations.AsccErrorCode;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.util.FileExchange;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.List;
import java.util.Optional;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class FallbackClient implements IAsccFallback {

	private final Gson gson;

	public FallbackClient() {
		DatatypeFactory datatypeFactory;
		try {
			datatypeFactory = DatatypeFactory.newInstance();
		} catch (DatatypeConfigurationException e) {
			throw new IllegalStateException(e);
		}
		gson = new GsonBuilder()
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

	@Override
	public void executeServiceCall(ServiceRequest<?> request, FileExchange fileExchange) throws AsccException {
		JsonObject file = new JsonObject();
		IServiceFunction requestBO = request.getServiceRequestBO();
		file.addProperty("serviceRequestBOType", requestBO == null ? null : requestBO.getClass().getName());
		file.add("serviceRequest", gson.toJsonTree(request));
		try (Writer writer = Files.newBufferedWriter(Paths.get(fileExchange.getTargetPathname()), StandardCharsets.UTF_8)) {
			gson.toJson(file, writer);
		} catch (IOException | RuntimeException e) {
			throw new AsccException(AsccErrorCode.FILE_EXCHANGE, "Cannot write request file " + fileExchange.getTargetPathname(), e);
		}
	}

	@Override
	public <Rs extends IServiceFunction> List<ServiceResponse<Rs>> executeServiceCallGetAllResponses(FileExchange fileExchange, Rs responseBO)
			throws AsccException {
		Type responseType = TypeToken.getParameterized(ServiceResponse.class, responseBO.getClass()).getType();
		Type listType = TypeToken.getParameterized(List.class, responseType).getType();
		try (Reader reader = Files.newBufferedReader(Paths.get(fileExchange.getSourcePathname()), StandardCharsets.UTF_8)) {
			return gson.fromJson(reader, listType);
		} catch (IOException | JsonParseException e) {
			throw new AsccException(AsccErrorCode.FILE_EXCHANGE, "Cannot read response file " + fileExchange.getSourcePathname(), e);
		}
	}
}
