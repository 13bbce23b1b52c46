// Stand-in for the app's server (promo list, push-id registration) for runs and tests: a JDK
// HttpServer on a loopback port that answers for the app's fixed host promo.example through the
// JVM's HTTP proxy setting. Its data, promos.json and icons/, lie beside this file.
package promoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves the promo list and icon files from this folder and records posted push ids, on a free
 * loopback port: start() binds and starts it, routeAppHost() points the JVM-wide http.proxyHost
 * and http.proxyPort at that port so proxied requests reach these path contexts, and stop() clears
 * both again. Every handler answers whatever the request method or query.
 */
public class PromoServer {

	private static final String DIR = "stubs/promoserver/";

	/** Ids posted to /api/register.php and /api/unregister.php. */
	public final List<String> registered = Collections.synchronizedList(new ArrayList<String>());
	public final List<String> unregistered = Collections.synchronizedList(new ArrayList<String>());

	private final HttpServer server;

	private PromoServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/api/a.php", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				sendFile(exchange, new File(DIR + "promos.json"), "application/json");
			}
		});
		server.createContext("/icons/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String name = new File(exchange.getRequestURI().getPath()).getName();
				sendFile(exchange, new File(DIR + "icons/" + name), "image/png");
			}
		});
		server.createContext("/api/register.php", new IdRecorder(registered));
		server.createContext("/api/unregister.php", new IdRecorder(unregistered));
	}

	public static PromoServer start() throws IOException {
		PromoServer promoServer = new PromoServer();
		promoServer.server.start();
		return promoServer;
	}

	/** Sends the app's requests for promo.example here (localhost itself stays direct). */
	public void routeAppHost() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void stop() {
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private static void sendFile(HttpExchange exchange, File file, String type) throws IOException {
		if (!file.isFile()) {
			send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		send(exchange, 200, type, Files.readAllBytes(file.toPath()));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Records the form field regId of a POST and answers "OK". */
	private static class IdRecorder implements HttpHandler {
		private final List<String> ids;

		IdRecorder(List<String> ids) {
			this.ids = ids;
		}

		@Override
		public void handle(HttpExchange exchange) throws IOException {
			InputStream in = exchange.getRequestBody();
			String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : body.split("&")) {
				if (pair.startsWith("regId=")) {
					ids.add(URLDecoder.decode(pair.substring(6), "UTF-8"));
				}
			}
			send(exchange, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
		}
	}
}
