// Stand-in for the app-data server (a cross-promotion ad server, not rebuilt here; see README).
// A small HTTP server on 127.0.0.1: a POST to /mysite/app_data/get_latest_ad answers
// {"posts":[...]} with the first `limit` entries of a JSON array file; any other path serves a
// file of a folder (the icons). An imgurl without a scheme is made absolute against this server.
package appdata;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppDataServer {
	private final HttpServer server;

	/** Starts on a free port of 127.0.0.1. */
	public AppDataServer(final File posts, final File folder) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			try {
				if (exchange.getRequestURI().getPath().equals("/mysite/app_data/get_latest_ad")) {
					reply(exchange, 200, posts(exchange, posts));
				} else {
					File file = new File(folder, exchange.getRequestURI().getPath());
					if (file.isFile()) {
						reply(exchange, 200, Files.readAllBytes(file.toPath()));
					} else {
						reply(exchange, 404, new byte[0]);
					}
				}
			} catch (Exception e) {
				reply(exchange, 500, e.toString().getBytes(StandardCharsets.UTF_8));
			}
		});
		server.start();
	}

	private byte[] posts(HttpExchange exchange, File posts) throws Exception {
		int limit = Integer.MAX_VALUE;
		String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String field : form.split("&")) {
			String[] pair = field.split("=", 2);
			if (pair.length == 2 && pair[0].equals("limit")) {
				limit = Integer.parseInt(URLDecoder.decode(pair[1], "UTF-8"));
			}
		}
		JSONArray all = new JSONArray(new String(Files.readAllBytes(posts.toPath()), StandardCharsets.UTF_8));
		JSONArray out = new JSONArray();
		for (int i = 0; i < all.length() && i < limit; i++) {
			JSONObject post = all.getJSONObject(i);
			if (!post.getString("imgurl").contains("://")) {
				post.put("imgurl", url(post.getString("imgurl")));
			}
			out.put(post);
		}
		return new JSONObject().put("posts", out).toString().getBytes(StandardCharsets.UTF_8);
	}

	private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The address of path on this server. */
	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	public void stop() {
		server.stop(0);
	}
}
