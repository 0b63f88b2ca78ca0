/*
 * Runs the plug-in end to end on the stub server, with a local HTTP scoring server that GetIpIntel
 * builds from a temporary scores file. Before each test, load starts that server, points
 * config.yml at it and enables the plug-in. In the tests, run collects a command's replies, and
 * join returns the kick message or null. Data.json is checked as raw text, so key names and list
 * order matter.
 */
package JalriVo.VpnChecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import getipintel.GetIpIntel;

public class MainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Server server = new Server();
	HttpServer getipintel;

	@Before
	public void load() throws Exception {
		// Unlisted IPs score 0, because the scoring server falls back to 0.
		Files.writeString(folder.newFile("scores").toPath(), "1.1.1.1 1\n2.2.2.2 0.4\n6.6.6.6 -4");
		// Port 0 takes any free port, and config reads the real port back.
		getipintel = GetIpIntel.start(0, folder.getRoot() + "/scores");
		folder.newFolder("VpnChecker");
		// Written before enabling so that saveResource, called without replace, keeps this file;
		// Server.load uses the plug-in name as the data folder.
		config("admin@example.com");
		server.load(getClass().getClassLoader(), folder.getRoot());
	}

	Path file(String name) {
		return folder.getRoot().toPath().resolve("VpnChecker/" + name);
	}

	void config(String email) throws Exception {
		Files.writeString(file("config.yml"), "email: " + email + "\nurl: http://127.0.0.1:" + getipintel.getAddress().getPort() + "/check.php");
	}

	String run(String line) {
		StringBuilder messages = new StringBuilder();
		server.dispatch(message -> messages.append("\n" + message), line);
		return messages.toString();
	}

	void assertListed(String list) throws Exception {
		assertTrue(Files.readString(file("Data.json")).contains(list));
	}

	@Test
	public void infoShowsVersionAndAuthor() {
		assertTrue(run("av").endsWith("Version: 1.1\n§7Author: ExampleAuthor"));
	}

	@Test
	public void helpListsTheCommands() {
		// Each reply starts with a newline, so element 0 is empty and element 6 is the sixth
		// reply.
		assertEquals("§7/av reload - Reload the Config File", run("av help").split("\n")[6]);
	}

	@Test
	public void whitelistAddsAndRemoves() throws Exception {
		assertTrue(run("av whitelist add 9.9.9.9").endsWith("§aWhiteListed"));
		assertTrue(run("av whitelist x 9.9.9.9").endsWith("§cadd/remove"));
		assertListed("\"Whitelist\":[\"9.9.9.9\"]");
		assertTrue(run("av whitelist remove 9.9.9.9").endsWith("§cRemoved"));
		assertListed("\"Whitelist\":[]");
	}

	@Test
	public void addListsAcceptedAndDenied() throws Exception {
		assertTrue(run("av add accepted 1.2.3.4").contains("§7added"));
		run("av add denied 5.6.7.8");
		assertListed("\"Accepted\":[\"1.2.3.4\"]");
		assertListed("\"Denied\":[\"5.6.7.8\"]");
	}

	@Test
	public void removeUnlistsAcceptedAndDenied() throws Exception {
		run("av add accepted 1.2.3.4");
		run("av add denied 5.6.7.8");
		assertTrue(run("av remove accepted 1.2.3.4").contains("§7removed"));
		run("av remove denied 5.6.7.8");
		assertListed("\"Accepted\":[]");
		assertListed("\"Denied\":[]");
	}

	@Test
	public void joinLetsListedInAndAsksGetipintelOfNewIps() throws Exception {
		run("av whitelist add 5.5.5.5");
		run("av add accepted 7.7.7.7");
		run("av add denied 8.8.8.8");
		assertNull(server.join("5.5.5.5"));
		assertNull(server.join("7.7.7.7"));
		assertEquals("§cVpns are Not Allowed!", server.join("8.8.8.8"));
		assertEquals("§cVpns are Not Allowed!", server.join("1.1.1.1"));
		assertNull(server.join("2.2.2.2"));
		assertNull(server.join("3.3.3.3"));
		assertTrue(server.join("6.6.6.6").contains("Error Code: §4-4"));
		assertListed("\"Accepted\":[\"7.7.7.7\",\"2.2.2.2\",\"3.3.3.3\"]");
		assertListed("\"Denied\":[\"8.8.8.8\",\"1.1.1.1\",\"6.6.6.6\"]");
	}

	@Test
	public void reloadAppliesTheEditedConfig() throws Exception {
		config("nobody");
		// The loaded settings stay in effect until reload, so this join still succeeds; after
		// reload, the invalid contact makes the scoring server answer -6.
		assertNull(server.join("2.2.2.2"));
		assertTrue(run("av reload").endsWith("§cReloaded"));
		assertTrue(server.join("4.4.4.4").contains("Error Code: §4-6"));
	}

	@Test(expected = IllegalStateException.class)
	public void enableFailsOnBrokenData() throws Exception {
		// Replaces the Data.json saved during load; saveResource keeps it, so the plug-in parses
		// the broken JSON.
		Files.writeString(file("Data.json"), "{");
		server.load(getClass().getClassLoader(), folder.getRoot());
	}
}
