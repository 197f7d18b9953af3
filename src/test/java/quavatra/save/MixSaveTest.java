/*
 * Round-trips MixSave content through JSON files using MixSaveWrapper and ActiveSave, writing into
 * JUnit temporary folders. The file text assertions show the format. Each top-level value is
 * JSON-encoded and stored as a string, so 10 is written as "10" and a string gets escaped quotes.
 * The exception is a key with a registered behaviour, whose save function writes the text instead.
 * Loading reverses this key by key. Wrap and Unwrap form a visible save and load pair, so a test
 * can see that a behaviour ran in each direction.
 */
package quavatra.save;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import haxe.ds.StringMap;
import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.root.Array;
import haxe.root.Reflect;

class MixSaveTest
{
	/**
	 * Only named object fields are set, and the numeric field arrays are empty.
	 */
	private static DynamicObject anon(String[] fields, Object[] values)
	{
		return new DynamicObject(fields, values, new String[0], new double[0]);
	}
	
	/** Saves as "<" + value + ">". */
	private static class Wrap extends Function
	{
		Wrap()
		{
			super(1, 0);
		}
		
		@Override public Object __hx_invoke1_o(double d, Object value)
		{
			return "<" + value + ">";
		}
	}
	
	/** Loads "<x>" as "x!", so a test sees the load function ran on the saved text. */
	private static class Unwrap extends Function
	{
		Unwrap()
		{
			super(1, 0);
		}
		
		@Override public Object __hx_invoke1_o(double d, Object text)
		{
			String s = (String) text;
			// Drops the first and last characters, the brackets Wrap added.
			return s.substring(1, s.length() - 1) + "!";
		}
	}
	
	@Test
	void saveFileByHandRoundTrips(@TempDir Path folder) throws Exception
	{
		// No extension is given, and the file is later found as sub/slot.json, with the sub folder
		// created by save.
		String path = folder.resolve("sub/slot").toString();
		MixSaveWrapper save = MixSaveWrapper.newMix(path);
		assertTrue(save.isEmpty());
		save.addItem("s", "say \"hi\"\n");
		save.addItem("i", 42);
		save.addItem("f", 2.5);
		save.addItem("b", true);
		save.addItem("arr", new Array<Object>(new Object[]{1, "x"}));
		save.addItem("obj", anon(new String[]{"a", "in"}, new Object[]{1, anon(new String[]{"z"}, new Object[]{"zz"})}));
		save.addItem("tmp", 1);
		// editItem replaces the value. tmp is then removed, which leaves six items.
		save.editItem("tmp", 2);
		assertEquals(2, save.getItem("tmp"));
		save.removeItem("tmp");
		assertFalse(save.hasItem("tmp"));
		assertTrue(save.hasItem("b"));
		assertFalse(save.isEmpty());
		assertEquals(6, save.toMap().keyList().size());
		assertEquals(2.5, Reflect.field(save.toDynamic(), "f"));
		assertTrue(save.toString().contains("i => 42"));
		// fancyFormat gives tab-indented lines, while false later gives a single line with no
		// newline.
		save.fancyFormat = true;
		save.save();
		String text = Files.readString(folder.resolve("sub/slot.json"));
		assertTrue(text.startsWith("{\n\t\"s\": "), text);
		
		// A path that already ends in .json is kept as it is, and building the wrapper reads the
		// file written above.
		MixSaveWrapper loaded = MixSaveWrapper.newMix(path + ".json");
		assertEquals(folder.resolve("sub/slot.json").toString(), loaded.filePath);
		// The quotes and the newline survive the round trip.
		assertEquals("say \"hi\"\n", loaded.getItem("s"));
		assertEquals(42, loaded.getItem("i"));
		assertEquals(2.5, loaded.getItem("f"));
		assertEquals(true, loaded.getItem("b"));
		Array<?> arr = (Array<?>) loaded.getItem("arr");
		assertEquals(2, arr.length);
		assertEquals(1, arr.__get(0));
		assertEquals("x", arr.__get(1));
		Object obj = loaded.getItem("obj");
		assertEquals(1, Reflect.field(obj, "a"));
		assertEquals("zz", Reflect.field(Reflect.field(obj, "in"), "z"));
		loaded.clear();
		assertTrue(loaded.isEmpty());
		
		save.fancyFormat = false;
		save.save();
		assertFalse(Files.readString(folder.resolve("sub/slot.json")).contains("\n"));
	}
	
	@Test
	void customBehavioursSaveAndLoadThroughTheirFunctions(@TempDir Path folder) throws Exception
	{
		String path = folder.resolve("b.json").toString();
		MixSave inner = new MixSave();
		inner.addContentWithBehavior("name", "bob", new Wrap(), new Unwrap());
		// Registering a behaviour for an absent key creates the key with null. Registering again
		// on "amy" keeps the value.
		inner.registerBehavior("later", new Wrap(), new Unwrap());
		assertTrue(inner.content.exists("later"));
		assertNull(inner.getContent("later"));
		inner.addContent("later", "amy");
		inner.registerBehavior("later", new Wrap(), new Unwrap());
		assertEquals("amy", inner.getContent("later"));
		inner.addContent("plain", 7);
		new MixSaveWrapper(inner, path, null).save();
		// "name" and "later" go through Wrap, while "plain" gets the default encoding as "7".
		assertEquals("{\"name\":\"<bob>\",\"later\":\"<amy>\",\"plain\":\"7\"}", Files.readString(Path.of(path)));
		
		MixSave back = new MixSave();
		back.registerBehavior("name", new Wrap(), new Unwrap());
		back.registerBehavior("later", new Wrap(), new Unwrap());
		// Building a wrapper over an existing file loads it into back. Unwrap turns "<bob>" into
		// "bob!", and "7" reads back as the number 7.
		new MixSaveWrapper(back, path, null);
		assertEquals("bob!", back.getContent("name"));
		assertEquals("amy!", back.getContent("later"));
		assertEquals(7, back.getContent("plain"));
		
		MixSave json = new MixSave();
		json.addContent("list", new Array<Object>(new Object[]{1, "a"}));
		// saveContent and loadContent convert one key to and from JSON text without touching a
		// file.
		assertEquals("[1,\"a\"]", json.saveContent("list"));
		json.loadContent("o", "{\"k\":[2.5]}");
		assertEquals(2.5, ((Array<?>) Reflect.field(json.getContent("o"), "k")).__get(0));
	}
	
	@Test
	void wholeObjectsMergeIntoAndLoadFromFiles(@TempDir Path folder) throws Exception
	{
		String path = folder.resolve("o/obj").toString();
		MixSaveWrapper before = MixSaveWrapper.newMix(path);
		before.addItem("a", "old-a");
		before.addItem("b", "old-b");
		before.save();
		// Merging with true keeps "a", replaces "b" and adds "c", and the result is written
		// tab-indented.
		MixSaveWrapper.saveObjectToFile(anon(new String[]{"b", "c"}, new Object[]{"new-b", true}), path, true);
		assertEquals("{\n\t\"a\": \"\\\"old-a\\\"\",\n\t\"b\": \"\\\"new-b\\\"\",\n\t\"c\": \"true\"\n}", Files.readString(Path.of(path + ".json")));
		
		// Only fields that target already has are filled. "a" is overwritten, "z" is not in the
		// file and stays, and "b" is not added.
		DynamicObject target = anon(new String[]{"a", "z"}, new Object[]{"x", "untouched"});
		MixSaveWrapper.loadObjectFromFile(target, path);
		assertEquals("old-a", Reflect.field(target, "a"));
		assertEquals("untouched", Reflect.field(target, "z"));
		assertFalse(Reflect.hasField(target, "b"));
		
		// The same file can be read as a wrapper, a MixSave, a StringMap or a plain object,
		// depending on the output type.
		MixSaveWrapper wrapper = (MixSaveWrapper) MixSaveWrapper.loadMixFile(path, OutputType.MixSaveWrapperType);
		assertEquals("new-b", wrapper.getItem("b"));
		assertEquals(true, ((MixSave) MixSaveWrapper.loadMixFile(path, OutputType.MixSaveType)).getContent("c"));
		assertEquals("old-a", ((StringMap<?>) MixSaveWrapper.loadMixFile(path, OutputType.MapType)).get("a"));
		assertEquals("new-b", Reflect.field(MixSaveWrapper.loadMixFile(path, OutputType.DynamicType), "b"));
	}
	
	@Test
	void startingFromDataReplacesTheLoadedContent(@TempDir Path folder) throws Exception
	{
		String path = folder.resolve("d.json").toString();
		MixSaveWrapper before = MixSaveWrapper.newMix(path);
		before.addItem("old", 1);
		before.save();
		StringMap<Object> data = new StringMap<Object>();
		data.set("x", "y");
		// The given map becomes the content itself, and the "old" entry already in the file is not
		// used.
		MixSaveWrapper fresh = MixSaveWrapper.newMixWithData(data, path);
		assertFalse(fresh.hasItem("old"));
		assertSame(data, fresh.toMap());
		
		MixSave inner = new MixSave();
		inner.addContent("q", 9);
		// The given MixSave is kept, but its content is replaced by data, so "q" disappears.
		MixSaveWrapper given = MixSaveWrapper.newWithData(inner, data, path);
		assertSame(inner, given.mixSave);
		assertFalse(given.hasItem("q"));
		assertEquals("y", given.getItem("x"));
	}
	
	@Test
	void activeSaveWritesOnAdd(@TempDir Path folder) throws Exception
	{
		Path file = folder.resolve("act/a.json");
		// addObject writes the file straight away, with no separate save call.
		new ActiveSave(new MixSave(), folder.resolve("act/a").toString()).addObject(anon(new String[]{"hp"}, new Object[]{10}));
		assertEquals("{\"hp\":\"10\"}", Files.readString(file));
		
		// With a null path, ActiveSave falls back to save/activesave.json, relative to the working
		// directory. The finally block removes the file and then the folder, and delete removes
		// the folder only if it is empty.
		Path fallback = Path.of("save/activesave.json");
		Files.deleteIfExists(fallback);
		try
		{
			new ActiveSave(new MixSave(), null).addObject(anon(new String[]{"k"}, new Object[]{1}));
			assertEquals("{\"k\":\"1\"}", Files.readString(fallback));
		}
		finally
		{
			Files.deleteIfExists(fallback);
			fallback.getParent().toFile().delete();
		}
	}
	
	@Test
	void malformedFileThrowsUnchangedAndMissingFileIsNoError(@TempDir Path folder) throws Exception
	{
		Path file = folder.resolve("bad.json");
		MixSaveWrapper save = MixSaveWrapper.newMix(file.toString());
		save.addItem("a", 1);
		// The closing brace is missing, so the text is not valid JSON.
		Files.writeString(file, "{\"a\":\"5\",\"b\":\"2\"");
		// The failed load throws and leaves the content in memory as it was.
		assertThrows(RuntimeException.class, save::load);
		assertEquals("[a => 1]", save.toString());
		
		MixSaveWrapper missing = MixSaveWrapper.newMix(folder.resolve("none").toString());
		missing.addItem("x", 1);
		// Loading from a file that does not exist raises no error and keeps the content as it is.
		missing.load();
		assertEquals("[x => 1]", missing.toString());
	}
}
