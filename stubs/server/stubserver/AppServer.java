/*
 * The one small server that stands in for the app's back ends. It listens on 127.0.0.1 port 80
 * (stubs/hosts points the app's own host names here) and hands each request to the back end
 * registered for its Host header. Answers are computed from the request and from what earlier
 * requests stored in memory. Tests and the start class start it in-process.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class AppServer {

	/** A back end: answers a path with its parameters, with a JSON or text String or the bytes of a file. */
	public interface Backend {
		Object answer(String path, Map<String, String> params) throws Exception;
	}

	private static final Map<String, Backend> BACKENDS = new HashMap<String, Backend>();
	private static HttpServer server;

	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		UserCentre userCentre = new UserCentre();
		register(userCentre, "api.ucenter.example", "ucenter.example");
		register(new EventsBackend(), "userapp.example");
		register(new PlatformBackend(), "api.platproduct.example");
		register(new WalletBackend(), "wallet-api.example", "encrypt-api.example", "ticket-api.example");
		register(new DumplingBackend(), "dumpling-api.example", "api.share-service.example");
		register(new ObjectStore(), "objects.example");
		register(new AppBackend(), "app-server.example", "app.example", "campus.example", "campus-portal.example");
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", AppServer::handle);
		server.start();
	}

	static void register(Backend backend, String... hosts) {
		for (String host : hosts) {
			BACKENDS.put(host, backend);
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "").toLowerCase();
		Backend backend = BACKENDS.get(host);
		int status = 200;
		byte[] body;
		try {
			Map<String, String> params = params(exchange);
			String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), StandardCharsets.UTF_8).replaceAll("^/+", "");
			int json = path.indexOf('{');
			if (json > 0) {
				// parameters sent as JSON after the action name, with "/" written as "###"
				for (Map.Entry<String, Object> entry : JSON.parseObject(path.substring(json).replace("###", "/")).entrySet()) {
					params.put(entry.getKey(), String.valueOf(entry.getValue()));
				}
				path = path.substring(0, json);
			}
			Object answer = backend == null ? null : backend.answer(path, params);
			if (answer == null) {
				status = 404;
				body = "not found".getBytes(StandardCharsets.UTF_8);
			} else {
				body = answer instanceof byte[] ? (byte[]) answer : answer.toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Query and form parameters together. */
	private static Map<String, String> params(HttpExchange exchange) throws IOException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		parse(exchange.getRequestURI().getRawQuery(), params);
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		in.transferTo(buffer);
		if ("PUT".equals(exchange.getRequestMethod())) {
			// an uploaded object: its bytes as they came
			params.put(ObjectStore.BODY, buffer.toString(StandardCharsets.ISO_8859_1));
		}
		String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		String body = buffer.toString(StandardCharsets.UTF_8);
		if (contentType.contains("form-urlencoded")) {
			parse(body, params);
		} else if (body.startsWith("{")) {
			for (Map.Entry<String, Object> entry : JSON.parseObject(body).entrySet()) {
				params.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		return params;
	}

	private static void parse(String query, Map<String, String> params) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}
}
