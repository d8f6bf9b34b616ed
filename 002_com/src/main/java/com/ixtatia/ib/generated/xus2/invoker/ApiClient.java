/*
 * Turns an API call into an HTTP request: buildUrl joins host, port, path and the non-null query
 * parameters, and invoke serializes the body, sends the request synchronously and maps a 2xx
 * answer with the shared ObjectMapper. Every failure leaves as ApiException, carrying the HTTP
 * status for error answers and code 0 for I/O errors or interruption. The URL is built anew for
 * each call, so a port change applies to the next request.
 */
package com.ixtatia.ib.generated.xus2.invoker;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.Map;
import java.util.StringJoiner;

/**
 * Sends the requests of the XUS API classes to the XUS web service on the local machine and maps
 * the JSON answers. Unknown properties of an answer are ignored.
 */
public class ApiClient {

  /**
   * Used both as the client's connect timeout and as each request's timeout.
   */
  private static final Duration TIMEOUT = Duration.ofSeconds(30);

  private final HttpClient httpClient = HttpClient.newBuilder().connectTimeout(TIMEOUT).build();
  private final ObjectMapper objectMapper = createObjectMapper();
  private String host = "localhost";
  private int port = 80;

  public void setPort(int port) {
    this.port = port;
  }

  /**
   * Sends a request and maps the answer's body to the given type.
   *
   * @param method the HTTP method
   * @param path the path below the service root, starting with "/"
   * @param queryParams the query parameters; null values are left out
   * @param body the request body sent as JSON, or null
   * @param returnType the type of the answer
   * @return the answer, null for an empty body
   * @throws ApiException if the request fails or the status is not 2xx
   */
  public <T> T invoke(String method, String path, Map<String, Object> queryParams, Object body, Class<T> returnType)
      throws ApiException {
    try {
      HttpRequest.BodyPublisher publisher = body == null ? HttpRequest.BodyPublishers.noBody()
          : HttpRequest.BodyPublishers.ofString(objectMapper.writeValueAsString(body));
      HttpRequest request = HttpRequest.newBuilder(URI.create(buildUrl(path, queryParams)))
          .timeout(TIMEOUT)
          .header("Content-Type", "application/json")
          .header("Accept", "application/json")
          .method(method, publisher)
          .build();
      HttpResponse<String> response = httpClient.send(request, HttpResponse.BodyHandlers.ofString());
      // Integer division keeps the hundreds digit: 204 gives 2 and passes, 404 gives 4 and throws
      // with the status and body in the message.
      if (response.statusCode() / 100 != 2) {
        throw new ApiException(response.statusCode(), method + " " + path + " call failed with: "
            + response.statusCode() + " - " + response.body());
      }
      // An empty body, e.g. of a 204 answer, returns null instead of being parsed.
      if (response.body() == null || response.body().isEmpty()) {
        return null;
      }
      return objectMapper.readValue(response.body(), returnType);
    } catch (IOException e) {
      // IOException also covers Jackson's JSON mapping errors, so a malformed answer ends here
      // with code 0 too.
      throw new ApiException(method + " " + path + " call failed: " + e.getMessage(), e);
    } catch (InterruptedException e) {
      // Restores the interrupt flag cleared by catching the exception, so the calling thread still
      // sees it.
      Thread.currentThread().interrupt();
      throw new ApiException(method + " " + path + " call interrupted", e);
    }
  }

  /**
   * @return the value encoded for use in a URL path or query
   */
  public static String encode(Object value) {
    // URLEncoder uses form encoding, which turns a space into "+"; a literal "+" is already %2B,
    // so replacing "+" afterwards only converts spaces, e.g. "a b+c" becomes "a%20b%2Bc".
    return URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8).replace("+", "%20");
  }

  private String buildUrl(String path, Map<String, Object> queryParams) {
    StringBuilder url = new StringBuilder("http://").append(host).append(':').append(port).append(path);
    if (queryParams != null) {
      StringJoiner query = new StringJoiner("&");
      queryParams.forEach((name, value) -> {
        if (value != null) {
          query.add(encode(name) + "=" + encode(value));
        }
      });
      // If every value was null the joiner stays empty and no "?" is appended, so the URL ends
      // with the path.
      if (query.length() > 0) {
        url.append('?').append(query);
      }
    }
    return url.toString();
  }

  private static ObjectMapper createObjectMapper() {
    ObjectMapper mapper = new ObjectMapper();
    // Answers may carry properties the model classes lack; without this, such a property would
    // make readValue fail.
    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    SimpleModule timeModule = new SimpleModule();
    // Reads the timestamp text with OffsetDateTime.parse, so the value must be ISO-8601 text with
    // an offset, such as Z or +01:00.
    timeModule.addDeserializer(OffsetDateTime.class, new JsonDeserializer<OffsetDateTime>() {
      @Override
      public OffsetDateTime deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        return OffsetDateTime.parse(parser.getValueAsString());
      }
    });
    mapper.registerModule(timeModule);
    return mapper;
  }
}
