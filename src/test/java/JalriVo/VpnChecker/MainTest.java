package JalriVo.VpnChecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Server server = new Server();

	@Before
	public void load() throws Exception {
		server.load(getClass().getClassLoader(), folder.getRoot());
	}

	String run(String line) {
		List<String> messages = new ArrayList<>();
		server.dispatch(messages::add, line);
		return String.join("\n", messages);
	}

	String list(String name) throws Exception {
		String data = Files.readString(folder.getRoot().toPath().resolve("VpnChecker/Data.json"));
		return ((JSONObject) new JSONParser().parse(data)).get(name).toString();
	}

	@Test
	public void infoShowsVersionAndAuthor() {
		assertTrue(run("av").endsWith("\n§7Version: 1.1\n§7Author: ExampleAuthor"));
	}

	@Test
	public void helpListsTheCommands() {
		assertEquals("§7/av reload - Reload the Config File", run("av help").split("\n")[5]);
	}

	@Test
	public void whitelistAddsAndRemoves() throws Exception {
		assertTrue(run("av whitelist add 9.9.9.9").endsWith("9.9.9.9 §7has §7been §aWhiteListed"));
		assertTrue(run("av whitelist x 9.9.9.9").endsWith("§cadd/remove"));
		assertEquals("[\"9.9.9.9\"]", list("Whitelist"));
		assertTrue(run("av whitelist remove 9.9.9.9").endsWith("§cRemoved"));
		assertEquals("[]", list("Whitelist"));
	}

	@Test
	public void addListsAcceptedAndDenied() throws Exception {
		assertTrue(run("av add accepted 1.2.3.4").endsWith("1.2.3.4 §7has §7been §7added §7to §7the §7Accepted §7list"));
		run("av add denied 5.6.7.8");
		assertEquals("[\"1.2.3.4\"]", list("Accepted"));
		assertEquals("[\"5.6.7.8\"]", list("Denied"));
	}

	@Test
	public void removeUnlistsAcceptedAndDenied() throws Exception {
		run("av add accepted 1.2.3.4");
		run("av add denied 5.6.7.8");
		assertTrue(run("av remove accepted 1.2.3.4").endsWith("§7removed §7from §7the §7Accepted §7list"));
		run("av remove denied 5.6.7.8");
		assertEquals("[]", list("Accepted"));
		assertEquals("[]", list("Denied"));
	}
}
