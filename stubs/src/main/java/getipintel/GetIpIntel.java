// Stand-in for the getipintel web service, scoring IPs from a file.
package getipintel;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

public class GetIpIntel {
	public static HttpServer start(int port, String scoresFile) throws IOException {
		Map<String, String> scores = new HashMap<>();
		for (String line : Files.readAllLines(Paths.get(scoresFile))) {
			scores.put(line.split(" ")[0], line.split(" ")[1]);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/check.php", exchange -> {
			Map<String, String> query = new HashMap<>();
			for (String pair : exchange.getRequestURI().getQuery().split("&")) {
				String[] words = pair.split("=", 2);
				query.put(words[0], words[words.length - 1]);
			}
			String ip = query.getOrDefault("ip", "");
			String answer = scores.getOrDefault(ip, "0");
			if (!query.getOrDefault("contact", "").matches("[^@]+@[^@]+\\.[^@]+")) {
				answer = "-6";
			} else if (!ip.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
				answer = "-2";
			}
			exchange.sendResponseHeaders(200, answer.length());
			exchange.getResponseBody().write(answer.getBytes());
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		System.out.println("getipintel stand-in at " + start(Integer.parseInt(args[0]), args[1]).getAddress());
	}
}
