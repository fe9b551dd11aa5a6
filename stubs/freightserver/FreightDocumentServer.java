// Stand-in for Example Logistics' freight document server, which can't be reached here: a small
// HTTP server over a folder of document files. /fmdocument?reference=R&type=T answers the document
// whose DocumentHeader holds that Reference and ReferenceType, 404 where none does; /rss answers the
// news feed file rss.xml. Start: java freightserver.FreightDocumentServer <port> <folder>
package freightserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public final class FreightDocumentServer
{
	private FreightDocumentServer() {
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
		System.out.println("Freight document server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	/** Starts the server on port of this machine (0: a free one), answering from folder. */
	public static HttpServer start(int port, Path folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/fmdocument", exchange -> {
			Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
			answer(exchange, find(folder, query.get("reference"), query.get("type")));
		});
		server.createContext("/rss", exchange -> answer(exchange, folder.resolve("rss.xml")));
		server.start();
		return server;
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> query = new HashMap<>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] nameValue = pair.split("=", 2);
			query.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
					nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
		}
		return query;
	}

	/** The document file whose header holds reference and type, or null. */
	static Path find(Path folder, String reference, String type) throws IOException {
		List<Path> files;
		try (Stream<Path> listing = Files.list(folder)) {
			files = listing.filter(f -> f.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
		}
		for (Path file : files) {
			try {
				Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file.toFile());
				if (document.getElementsByTagName("DocumentHeader").getLength() > 0
						&& header(document, "Reference").equals(reference) && header(document, "ReferenceType").equals(type)) {
					return file;
				}
			} catch (Exception notADocument) {
				// another file in the folder, such as the feed
			}
		}
		return null;
	}

	private static String header(Document document, String name) {
		return document.getElementsByTagName(name).item(0).getTextContent();
	}

	private static void answer(HttpExchange exchange, Path file) throws IOException {
		byte[] body = file != null && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}
}
