/*
 * Runs the program's main class in a separate JVM inside a temporary folder, then checks its exit
 * code and its traced lines. A second test checks that runHaxeFunction exposes its array argument
 * to the script as context.context.
 */
package haxe.root;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class QuavaTraTest
{
	@Test
	void programStartTracesTheScriptResultAndEnds(@TempDir Path folder) throws Exception
	{
		String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
		// The classpath is the location the compiled classes were loaded from, and merging stderr
		// into stdout keeps every line in one stream.
		Process process = new ProcessBuilder(java, "-cp", Path.of(QuavaTra.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString(), "haxe.root.QuavaTra")
				.directory(folder.toFile()).redirectErrorStream(true).start();
		// The 60-second bound fails the test if the program keeps running instead of ending by
		// itself.
		assertTrue(process.waitFor(60, TimeUnit.SECONDS), "the program must end by itself");
		List<String> lines = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).lines().toList();
		assertEquals(0, process.exitValue());
		assertTrue(lines.contains("src/QuavaTra.hx:24: Hello, world!"));
		// The script's result, 3, must be the last line traced.
		assertEquals("src/QuavaTra.hx:57: 3", lines.get(lines.size() - 1));
	}
	
	@Test
	void runHaxeFunctionSeesTheArrayAsContextDotContext()
	{
		// Indexes 0 and 1 hold 4 and 5, so the script returns 9.
		Object sum = QuavaTra.runHaxeFunction("return context.context[0] + context.context[1];", new Array<Object>(new Object[]{4, 5}));
		assertEquals(9, sum);
	}
}
