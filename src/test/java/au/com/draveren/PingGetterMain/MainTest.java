/*
 * Runs the plugin in target/classes on the stub server, with players given as name:ping or
 * name:ping:op and input lines given as sender, command and arguments, then checks the lines it
 * prints.
 */
package au.com.draveren.PingGetterMain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MainTest {

	/**
	 * Bukkit.main puts the data folder beside target/classes, under the plugin's name.
	 */
	private static final File CONFIG = new File("target/PingGetter/config.yml");

	@Before
	@After
	public void removeConfig() {
		CONFIG.delete();
	}

	// What the plugin prints, started with these players and input.
	private String run(String players, String input) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// This must be set before main runs, because main's Scanner reads System.in when it is
		// created.
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		// With no players the string ends in a space, which split drops, so main gets only the
		// folder; "Ann:42:op Bob:9" adds two player arguments.
		Bukkit.main(("target/classes " + players).split(" "));
		System.setOut(stdout);
		return out.toString("UTF-8");
	}

	@Test
	public void startAndStop() throws Exception {
		assertEquals("Using metrics\nPlugin has started\nPlugin is disabling\n", run("", ""));
		assertTrue(CONFIG.exists());
	}

	@Test
	public void ownPing() throws Exception {
		assertTrue(run("Ann:42:op", "Ann ping").contains("Ann <- §aAnn: 42ms\n"));
	}

	@Test
	public void namedPlayer() throws Exception {
		assertTrue(run("Ann:42:op Bob:9", "Ann ping Bob\nAnn ping bob").contains("Ann <- §aBob: 9ms\nAnn <- §cThat player is not online\n"));
	}

	@Test
	public void refusals() throws Exception {
		assertTrue(run("Bob:9", "Bob ping\nCONSOLE ping").contains("Bob <- /ping [player]\nCONSOLE <- /ping [player]\n"));
	}

	@Test
	public void settings() throws Exception {
		// The first run creates target/PingGetter, and Files.write needs that parent folder to
		// exist.
		run("", "");
		Files.write(CONFIG.toPath(), "pingCheckMessage: '{player} {ping}'\nmetrics: false".getBytes());
		assertTrue(run("Ann:42:op", "Ann ping\nAnn ping Bob").startsWith("Not using metrics\nPlugin has started\nAnn <- Ann 42\nAnn <- §cThat player is not online\n"));
	}
}
