/* Replacement for the ASCC client library (served by no registry): stands in for the ASCC backend server, which cannot be had here, with
 * a small backend that works on the data it holds: its data folder, named by the workstation's setting DATA_FOLDER. A request that reads
 * data is answered from the record of its key in the folder of its response type, <data folder>/<response type>/<key>.json, a response
 * business object in its JSON form (the key is the request's first field of KEY_FIELDS that is given, wherever it stands in the request,
 * the nearest to its top first, else "all"); a key without a record is answered with the backend's error state. The server time is the
 * machine's clock. What the backend calculates (keys, SCN codes, certificates, signatures, PINs) can't be calculated here: it is
 * answered like any other read, from the record made up for the request's vehicle. A redocumentation is stored in the data folder, <data folder>/redocumentation/<key>/<time>-<request type>.json. Without a data folder no backend server is
 * reachable, and every request is answered with that error state. */
package com.ixtatia.ascc.impl;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.asservice.ServertimeRequestBO;
import com.ixtatia.ascc.xmlBind.asservice.ServertimeResponseBO;
import com.ixtatia.ascc.xmlBind.common.ResponseState;
import com.ixtatia.ascc.xmlBind.common.Service;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class LocalBackend {

	/** The workstation's setting (a Java system property) of the backend's data folder. */
	public static final String DATA_FOLDER = "ascc.backend.dataFolder";
	/** The fields of a request business object that key its record, in this order. */
	private static final List<String> KEY_FIELDS = List.of("finOrVin", "fin", "vin", "searchValue");
	/** The key of a request that has none of the key fields. */
	private static final String NO_KEY = "all";
	private static final String REDOCUMENTATION = "redocumentation";

	/** State of an answered request. */
	private static final int STATE_OK = 0;
	/** State of a request while no backend server is reachable. */
	private static final int STATE_NO_BACKEND = 1;
	/** State of a request whose key has no record. */
	private static final int STATE_NO_RECORD = 2;
	/** State of a request the backend cannot read or store. */
	private static final int STATE_DATA_ERROR = 4;

	private final Gson gson = JsonForm.create();

	/** Answers a request that asks the backend for data. */
	public <Rs extends IServiceFunction> ServiceResponse<Rs> query(ServiceRequest<?> request) {
		Path data = dataFolder();
		IServiceFunction requestBO = request.getServiceRequestBO();
		if (data == null) {
			return answer(request, STATE_NO_BACKEND, "No backend server is reachable, so no data exists for " + describe(request) + ".", null);
		}
		if (requestBO instanceof ServertimeRequestBO) {
			ServertimeResponseBO servertime = new ServertimeResponseBO();
			servertime.setCurrentServertime(now());
			return answer(request, STATE_OK, null, servertime);
		}
		if (requestBO == null || requestBO.getExpectedResponseType() == null) {
			return answer(request, STATE_NO_RECORD, "The backend holds no data for " + describe(request) + ".", null);
		}
		Class<? extends IServiceFunction> type = requestBO.getExpectedResponseType();
		String key = key(requestBO);
		Path record = key.matches("[\\w.-]+") ? data.resolve(type.getSimpleName()).resolve(key + ".json") : null;
		if (record == null || !Files.isRegularFile(record)) {
			return answer(request, STATE_NO_RECORD, "The backend holds no " + type.getSimpleName() + " for " + key + ".", null);
		}
		try (Reader reader = Files.newBufferedReader(record, StandardCharsets.UTF_8)) {
			return answer(request, STATE_OK, null, gson.fromJson(reader, type));
		} catch (IOException | JsonParseException e) {
			return answer(request, STATE_DATA_ERROR, "The backend's record " + record + " cannot be read: " + e.getMessage(), null);
		}
	}

	/** Stores a redocumentation request in the data folder and confirms it. */
	public <Rs extends IServiceFunction> ServiceResponse<Rs> document(ServiceRequest<?> request) {
		Path data = dataFolder();
		IServiceFunction requestBO = request.getServiceRequestBO();
		if (data == null) {
			return answer(request, STATE_NO_BACKEND, "No backend server is reachable, so " + describe(request) + " cannot be documented.", null);
		}
		String key = requestBO == null ? NO_KEY : key(requestBO);
		if (!key.matches("[\\w.-]+")) {
			return answer(request, STATE_DATA_ERROR, "The backend documents nothing for " + key + ".", null);
		}
		String type = requestBO == null ? "ServiceRequest" : requestBO.getClass().getSimpleName();
		Path folder = data.resolve(REDOCUMENTATION).resolve(key);
		try {
			Files.createDirectories(folder);
			Path file = folder.resolve(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd-HHmmss-SSS")) + "-" + type + ".json");
			try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
				gson.toJson(request, writer);
			}
		} catch (IOException e) {
			return answer(request, STATE_DATA_ERROR, "The backend cannot store the documentation of " + key + ": " + e.getMessage(), null);
		}
		return answer(request, STATE_OK, null, createResponseBO(requestBO));
	}

	/** The data folder the workstation's setting names, null if none is set. */
	private static Path dataFolder() {
		String folder = System.getProperty(DATA_FOLDER, "");
		return folder.isBlank() ? null : Paths.get(folder);
	}

	/** The value of the business object's first key field that is given, the nearest to its top first, else NO_KEY. */
	private String key(IServiceFunction requestBO) {
		List<JsonObject> level = new ArrayList<>();
		JsonElement tree = gson.toJsonTree(requestBO);
		if (tree.isJsonObject()) {
			level.add(tree.getAsJsonObject());
		}
		while (!level.isEmpty()) {
			for (String field : KEY_FIELDS) {
				for (JsonObject fields : level) {
					JsonElement value = fields.get(field);
					if (value != null && value.isJsonPrimitive() && !value.getAsString().isBlank()) {
						return value.getAsString().trim();
					}
				}
			}
			List<JsonObject> next = new ArrayList<>();
			for (JsonObject fields : level) {
				fields.entrySet().forEach(entry -> addObjects(entry.getValue(), next));
			}
			level = next;
		}
		return NO_KEY;
	}

	/** Adds the objects the element is or holds (as an array) to the list. */
	private static void addObjects(JsonElement element, List<JsonObject> objects) {
		if (element.isJsonObject()) {
			objects.add(element.getAsJsonObject());
		} else if (element.isJsonArray()) {
			element.getAsJsonArray().forEach(item -> addObjects(item, objects));
		}
	}

	@SuppressWarnings("unchecked")
	private <Rs extends IServiceFunction> ServiceResponse<Rs> answer(ServiceRequest<?> request, int state, String message, IServiceFunction responseBO) {
		long start = System.currentTimeMillis();
		ResponseState responseState = new ResponseState();
		responseState.setState(state);
		if (message != null) {
			responseState.setMsg(message);
			responseState.setMsgCode(Integer.toString(state));
			responseState.setMsgSource(getClass().getSimpleName());
		}
		Service service = new Service();
		if (request.getDestination() != null) {
			service.setServiceID(request.getDestination().getService());
		}
		IServiceFunction requestBO = request.getServiceRequestBO();
		if (requestBO != null) {
			service.setServiceVersion(requestBO.getAsccSchemaVersion());
		}
		service.setServiceState(responseState);
		service.setDateTime(now());

		ServiceResponse<Rs> response = new ServiceResponse<>();
		response.setTracking(request.getTracking());
		response.setTotalState(responseState);
		response.setService(service);
		response.setServiceResponseBO((Rs) (responseBO != null ? responseBO : createResponseBO(requestBO)));
		service.setDuration(System.currentTimeMillis() - start);
		return response;
	}

	private static IServiceFunction createResponseBO(IServiceFunction requestBO) {
		if (requestBO == null || requestBO.getExpectedResponseType() == null) {
			return null;
		}
		try {
			return requestBO.getExpectedResponseType().getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create " + requestBO.getExpectedResponseType().getName(), e);
		}
	}

	private static String describe(ServiceRequest<?> request) {
		if (request.getDestination() != null && request.getDestination().getService() != null) {
			return request.getDestination().getService() + "/" + request.getDestination().getAction();
		}
		return request.getServiceRequestBO() == null ? "an empty request" : request.getServiceRequestBO().getClass().getSimpleName();
	}

	private static XMLGregorianCalendar now() {
		try {
			return DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar());
		} catch (DatatypeConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}
}
