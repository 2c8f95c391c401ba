/*
 * Stand-in for the pay module's stats server, which cannot be had here.
 * It prints one line for each report it receives, with its fields, and answers the pay channel
 * query (type 4) with the channel it was started with.
 * Run: java stubs/statsserver/StatsServer.java [port] [channel]   (default 8080 mm)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class StatsServer {

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		String channel = args.length > 1 ? args[1] : "mm";
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> answer(exchange, channel));
		server.start();
		System.out.println("stats server on http://127.0.0.1:" + port + "/, channel " + channel);
	}

	private static void answer(HttpExchange exchange, String channel) throws java.io.IOException {
		String query = exchange.getRequestURI().getRawQuery();
		StringBuilder line = new StringBuilder("report");
		String type = "";
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] field = pair.split("=", 2);
			String value = field.length > 1 ? URLDecoder.decode(field[1], StandardCharsets.UTF_8) : "";
			if (field[0].equals("type")) {
				type = value;
			}
			line.append(' ').append(field[0]).append('=').append(value);
		}
		System.out.println(line);
		byte[] body = (type.equals("4") ? channel : "ok").getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
