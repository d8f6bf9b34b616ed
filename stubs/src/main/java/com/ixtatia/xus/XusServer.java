/* Stand-in for the workstation's local update service (XUS, a web service on the workstation, not available here): a small working
 * replacement with only the calls the program makes. It listens on this machine at the port the workstation's initial startup settings
 * give the program (xus.webservice.port in <system.india.dir.config.data>/initialstartup/initialstartup.properties) and serves the flash
 * files it holds in its data folder (the setting xus.dataFolder, else the folder session/xus beside the host's tree):
 * - xus.properties: the service's state (mode, version, systemnumber) as GET /state answers it for the local service;
 * - one folder a catalogue (its DDT, e.g. fw_legacy), holding catalog.properties (description, version, lastchange as an ISO date-time)
 *   and the files it serves, flash files or bundles of them (zip files); a file's catalogue entry is its name (f), the SHA-256 of its
 *   content (i), its size (s) and its path below the data folder (u), and a bundle's also its size, creation date and content files
 *   (d: bundleFileSize, bundleFileCreationDate, contentFiles with each one's contentFileName, contentFileSize, contentFileSha256,
 *   contentFileMd5, contentFileCreationDate, the dates those the zip file and its entries give).
 * GET /catalog/{ddt}?search=&query=&jsonpath= answers the catalogue with the entries whose JSON text contains the search text (case
 * ignored) and whose field matches the query (<field>=<value>, the value's case ignored); POST /download/{sha256} {"dest": path} copies the file of that
 * SHA-256 to the path and answers its download id; GET /download/state/{id} answers the download's state (4: complete, 3: error).
 * An unknown catalogue, file or download is answered with 404. Usage: XusServer (runs until ended). */
package com.ixtatia.xus;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.time.ZoneOffset;
import java.util.Collections;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class XusServer {

	/** The setting that names the data folder. */
	public static final String DATA_FOLDER_SETTING = "xus.dataFolder";
	/** The workstation's setting of the settings folder, and the program's setting of the service's port in its file there. */
	public static final String CONFIG_FOLDER_SETTING = "system.india.dir.config.data";
	public static final String PORT_SETTING = "xus.webservice.port";

	private static final int STATE_FINISHED = 2;
	private static final int STATE_ERROR = 3;

	private final ObjectMapper json = new ObjectMapper();
	private final File dataFolder;
	private final HttpServer server;
	private final AtomicLong downloadIds = new AtomicLong();
	private final Map<Long, Map<String, Object>> downloads = new ConcurrentHashMap<>();

	private XusServer(File dataFolder, int port) throws IOException {
		this.dataFolder = dataFolder;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
	}

	public static void main(String[] args) throws Exception {
		XusServer xus = start();
		System.out.println("XUS listening on port " + xus.getPort() + ", data folder " + xus.dataFolder);
	}

	/** Starts the service on this machine as the settings configure it. */
	public static XusServer start() throws IOException {
		XusServer xus = new XusServer(dataFolder(), port());
		xus.server.start();
		return xus;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private static File dataFolder() {
		String folder = System.getProperty(DATA_FOLDER_SETTING);
		return folder != null ? new File(folder) : sessionFolder("xus");
	}

	private static int port() throws IOException {
		String folder = System.getProperty(CONFIG_FOLDER_SETTING);
		File config = new File(folder != null ? new File(folder) : sessionFolder("config"), "initialstartup/initialstartup.properties");
		Properties settings = load(config);
		String port = settings.getProperty(PORT_SETTING);
		if (port == null) {
			throw new IOException(config + " sets no " + PORT_SETTING);
		}
		return Integer.parseInt(port.trim());
	}

	private static File sessionFolder(String name) {
		try {
			return new File(XusServer.class.getResource("/session/" + name).toURI());
		} catch (URISyntaxException | NullPointerException e) {
			throw new IllegalStateException("no folder session/" + name + " on the class path", e);
		}
	}

	private static Properties load(File file) throws IOException {
		Properties properties = new Properties();
		try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			properties.load(in);
		}
		return properties;
	}

	private void handle(HttpExchange exchange) throws IOException {
		try (exchange) {
			String[] path = exchange.getRequestURI().getRawPath().substring(1).split("/");
			Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
			String method = exchange.getRequestMethod();
			Object answer;
			if ("GET".equals(method) && path.length == 1 && "state".equals(path[0])) {
				answer = state();
			} else if ("GET".equals(method) && path.length == 2 && "catalog".equals(path[0])) {
				answer = catalog(decode(path[1]), query.get("search"), query.get("query"));
			} else if ("POST".equals(method) && path.length == 2 && "download".equals(path[0])) {
				answer = download(decode(path[1]), exchange.getRequestBody());
			} else if ("GET".equals(method) && path.length == 3 && "download".equals(path[0]) && "state".equals(path[1])) {
				answer = downloads.get(Long.valueOf(path[2]));
			} else {
				answer = null;
			}
			byte[] body = answer == null ? new byte[0] : json.writeValueAsBytes(answer);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		} catch (IOException | RuntimeException e) {
			byte[] body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(500, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
	}

	private Map<String, Object> state() throws IOException {
		Properties state = load(new File(dataFolder, "xus.properties"));
		Map<String, Object> local = new LinkedHashMap<>();
		local.put("mode", Integer.valueOf(state.getProperty("mode").trim()));
		local.put("version", state.getProperty("version"));
		local.put("systemnumber", state.getProperty("systemnumber"));
		return Map.of("local", local);
	}

	/** The catalogue with its entries that contain the search text and match the query, null if the service holds no such catalogue. */
	private Map<String, Object> catalog(String ddt, String search, String query) throws IOException {
		File folder = new File(dataFolder, ddt);
		File info = new File(folder, "catalog.properties");
		if (!info.isFile()) {
			return null;
		}
		Properties catalog = load(info);
		List<Map<String, Object>> items = new ArrayList<>();
		for (Map<String, Object> item : items(folder)) {
			if ((search == null || json.writeValueAsString(item).toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT)))
					&& matches(item, query)) {
				items.add(item);
			}
		}
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("ddt", ddt);
		answer.put("description", catalog.getProperty("description"));
		answer.put("version", Integer.valueOf(catalog.getProperty("version").trim()));
		answer.put("lastchange", catalog.getProperty("lastchange"));
		answer.put("filterstring", search != null ? search : query);
		answer.put("count", Long.valueOf(items.size()));
		answer.put("fileitems", items);
		return answer;
	}

	private static boolean matches(Map<String, Object> item, String query) {
		if (query == null) {
			return true;
		}
		int eq = query.indexOf('=');
		return eq > 0 && String.valueOf(item.get(query.substring(0, eq))).equalsIgnoreCase(query.substring(eq + 1));
	}

	/** The entries of the catalogue's flash files. */
	private List<Map<String, Object>> items(File folder) throws IOException {
		List<Map<String, Object>> items = new ArrayList<>();
		try (Stream<Path> files = Files.list(folder.toPath())) {
			for (Path file : files.sorted().toList()) {
				if (Files.isRegularFile(file) && !"catalog.properties".equals(file.getFileName().toString())) {
					Map<String, Object> item = new LinkedHashMap<>();
					item.put("f", file.getFileName().toString());
					item.put("i", sha256(file));
					item.put("s", Files.size(file));
					item.put("u", dataFolder.toPath().relativize(file).toString().replace(File.separatorChar, '/'));
					if (file.getFileName().toString().toLowerCase(Locale.ROOT).endsWith(".zip")) {
						item.put("d", bundle(file));
					}
					items.add(item);
				}
			}
		}
		return items;
	}

	/** The bundle's description: its size, creation date and content files. */
	private static Map<String, Object> bundle(Path file) throws IOException {
		Map<String, Object> bundle = new LinkedHashMap<>();
		bundle.put("bundleFileSize", Files.size(file));
		bundle.put("bundleFileCreationDate", Files.getLastModifiedTime(file).toInstant().atOffset(ZoneOffset.UTC).toString());
		List<Map<String, Object>> contentFiles = new ArrayList<>();
		try (ZipFile zip = new ZipFile(file.toFile())) {
			for (ZipEntry entry : Collections.list(zip.entries())) {
				if (!entry.isDirectory()) {
					Map<String, Object> content = new LinkedHashMap<>();
					content.put("contentFileName", entry.getName().substring(entry.getName().lastIndexOf('/') + 1));
					content.put("contentFileSize", entry.getSize());
					try (InputStream in = zip.getInputStream(entry)) {
						byte[] data = in.readAllBytes();
						content.put("contentFileSha256", digest("SHA-256", data));
						content.put("contentFileMd5", digest("MD5", data));
					}
					content.put("contentFileCreationDate", entry.getLastModifiedTime().toInstant().atOffset(ZoneOffset.UTC).toString());
					contentFiles.add(content);
				}
			}
		}
		bundle.put("contentFiles", contentFiles);
		return bundle;
	}

	/** Copies the flash file of the SHA-256 to the destination the request gives; its download, null if the service holds no such file. */
	private Map<String, Object> download(String sha256, InputStream request) throws IOException {
		String dest = String.valueOf(json.readValue(request, Map.class).get("dest"));
		Path source = null;
		File[] catalogs = dataFolder.listFiles(File::isDirectory);
		for (File catalog : catalogs == null ? new File[0] : catalogs) {
			for (Map<String, Object> item : items(catalog)) {
				if (sha256.equalsIgnoreCase(String.valueOf(item.get("i")))) {
					source = new File(dataFolder, String.valueOf(item.get("u"))).toPath();
				}
			}
		}
		if (source == null) {
			return null;
		}
		long id = downloadIds.incrementAndGet();
		Map<String, Object> state = new LinkedHashMap<>();
		state.put("rssid", sha256);
		state.put("dest", dest);
		state.put("filesize", Files.size(source));
		try {
			Path target = Path.of(dest);
			Files.createDirectories(target.getParent());
			Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING);
			state.put("downloaded", Files.size(source));
			state.put("progress", 100);
			state.put("state", STATE_FINISHED);
			state.put("code", 0);
		} catch (IOException e) {
			state.put("downloaded", 0L);
			state.put("progress", 0);
			state.put("state", STATE_ERROR);
			state.put("code", 1);
		}
		state.put("remainingtime", 0);
		state.put("estRemainingToComp", 0);
		state.put("speed", 0L);
		downloads.put(id, state);
		return Map.of("downloadid", id);
	}

	private static String sha256(Path file) throws IOException {
		return digest("SHA-256", Files.readAllBytes(file));
	}

	private static String digest(String algorithm, byte[] data) throws IOException {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance(algorithm).digest(data));
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
	}

	private static Map<String, String> query(String rawQuery) {
		Map<String, String> query = new LinkedHashMap<>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
				}
			}
		}
		return query;
	}

	private static String decode(String text) {
		return URLDecoder.decode(text, StandardCharsets.UTF_8);
	}
}
