/*
 * Stand-in for the app's web backend (the futebolapp/manage/android/*.php endpoints), which can't be
 * reached here. It answers from the tables in a small data file and serves the image files beside
 * it. The app reaches it through Java's HTTP proxy setting (http.proxyHost/http.proxyPort), so the
 * app's URLs stay as written.
 *
 * Run alone: java stubs/Backend.java [port] [data file]   (defaults: 8080 and stubs/data.tsv)
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Backend {

	static final String PREFIX = "/futebolapp/manage/android/";

	/** Each line of the data file: a table name, then tab-separated field=value pairs. */
	static Map<String, List<Map<String, String>>> load(Path data) throws IOException {
		Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			String[] cells = line.split("\t");
			Map<String, String> row = new LinkedHashMap<>();
			for (int i = 1; i < cells.length; i++) {
				int eq = cells[i].indexOf('=');
				row.put(cells[i].substring(0, eq), cells[i].substring(eq + 1));
			}
			tables.computeIfAbsent(cells[0], k -> new ArrayList<>()).add(row);
		}
		return tables;
	}

	public static HttpServer start(int port, Path data) throws IOException {
		Map<String, List<Map<String, String>>> tables = load(data);
		Path files = data.toAbsolutePath().getParent();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		list(server, tables, "category.php", "category", "categories", "category");
		list(server, tables, "group.php", "group", "groups", "groups");
		list(server, tables, "matchschedule.php", "match", "match_schedule",
				"group1", "match", "stadium", "date1", "teamI", "teamII", "time");
		list(server, tables, "Team.php", "team", "groups", "group", "Team");
		list(server, tables, "stadium.php", "stadium", "groups_name", "location");
		lookup(server, tables, "player.php", "player", "teamrname", "team", "groups",
				"player_name", "player_position", "image");
		lookup(server, tables, "stadium_detail.php", "stadium", "location", "location", "stadium",
				"stadium_name", "capacity", "climate", "time_zone", "about_stadium", "photo");
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			Path file = files.resolve(path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : "-");
			if (!Files.isRegularFile(file)) {
				reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				return;
			}
			reply(exchange, 200, "image/png", Files.readAllBytes(file));
		});
		server.start();
		return server;
	}

	/** GET: every row of a table, with the given fields, under one key. */
	static void list(HttpServer server, Map<String, List<Map<String, String>>> tables, String page,
			String table, String key, String... fields) {
		server.createContext(PREFIX + page, exchange -> {
			String json = "{" + quote(key) + ":" + rows(tables.getOrDefault(table, List.of()), fields) + "}";
			reply(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
		});
	}

	/** POST: the rows of a table whose column equals the posted form field; success 0 when none. */
	static void lookup(HttpServer server, Map<String, List<Map<String, String>>> tables, String page,
			String table, String param, String column, String key, String... fields) {
		server.createContext(PREFIX + page, exchange -> {
			String value = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
					.get(param);
			List<Map<String, String>> found = new ArrayList<>();
			for (Map<String, String> row : tables.getOrDefault(table, List.of())) {
				if (row.get(column).equals(value)) {
					found.add(row);
				}
			}
			String json = found.isEmpty() ? "{\"success\":0}"
					: "{\"success\":1," + quote(key) + ":" + rows(found, fields) + "}";
			reply(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
		});
	}

	static Map<String, String> form(String body) {
		Map<String, String> fields = new LinkedHashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	static String rows(List<Map<String, String>> rows, String... fields) {
		StringBuilder json = new StringBuilder("[");
		for (Map<String, String> row : rows) {
			json.append(json.length() > 1 ? ",{" : "{");
			for (int i = 0; i < fields.length; i++) {
				json.append(i > 0 ? "," : "").append(quote(fields[i])).append(':').append(quote(row.get(fields[i])));
			}
			json.append('}');
		}
		return json.append(']').toString();
	}

	static String quote(String text) {
		StringBuilder json = new StringBuilder("\"");
		for (char c : text.toCharArray()) {
			if (c == '"' || c == '\\') {
				json.append('\\').append(c);
			} else if (c < ' ') {
				json.append(String.format("\\u%04x", (int) c));
			} else {
				json.append(c);
			}
		}
		return json.append('"').toString();
	}

	static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		Path data = Paths.get(args.length > 1 ? args[1] : "stubs/data.tsv");
		start(port, data);
		System.out.println("Backend stand-in on 127.0.0.1:" + port + " serving " + data);
	}
}
