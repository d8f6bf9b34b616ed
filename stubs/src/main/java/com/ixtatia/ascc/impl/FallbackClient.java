/* Replacement for the ASCC client library (served by no registry): the fallback (offline) client. A request is written as JSON to the
 * exchange's target file; the answers are read from the source file, a JSON array of service responses whose business
 * objects are of the type given by the caller. */
package com.ixtatia.ascc.impl;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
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
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class FallbackClient implements IAsccFallback {

	private final Gson gson;

	public FallbackClient() {
		gson = JsonForm.create();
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
