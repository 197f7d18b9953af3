/*
 * Exercises CollectionUtils on each input shape it accepts: Haxe Arrays, StringMaps, a
 * CatagorizedMap, a bare object with only hasNext and next, and single plain values. The
 * assertions expect array-like input to give an Array, a map to give a map under its original
 * keys, and a scalar to give a scalar. Inputs are rebuilt for each call by abc, array and the uvw
 * supplier, because pushMulti, concatPush and pushUnique change their array and an iterator can be
 * walked only once. Callbacks are Haxe Function objects made by fn, and the Conditions map keeps
 * its predicates in insertion order.
 */
package quavatra;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import haxe.ds.StringMap;
import haxe.lang.Function;
import haxe.root.Array;
import haxe.root.Reflect;

import java.util.function.UnaryOperator;

import org.junit.jupiter.api.Test;

class CollectionUtilsTest
{
	/**
	 * A one-argument function, as the project's own *_Fun classes take their argument.
	 */
	static Function fn(UnaryOperator<Object> body)
	{
		// Arity 1, so the runtime reaches the body through __hx_invoke1_o. When arg is
		// Runtime.undefined, the value arrived in numericArg, so the boxed double is handed to
		// body instead.
		return new Function(1, 0)
		{
			@Override public Object __hx_invoke1_o(double numericArg, Object arg)
			{
				return body.apply(arg == haxe.lang.Runtime.undefined ? (Object) numericArg : arg);
			}
		};
	}
	
	/**
	 * The conditions map a caller hands to forEachIfElseTree and mapTIfElseTree, kept in insertion order.
	 */
	static class Conditions implements haxe.IMap<Function, Function>
	{
		/**
		 * A LinkedHashMap, so keys() yields the conditions in the order they were put. twoThenBig
		 * relies on this to test == 2 before >= 2.
		 */
		final java.util.LinkedHashMap<Function, Function> entries = new java.util.LinkedHashMap<>();
		
		public Function get(Function key)
		{
			return this.entries.get(key);
		}
		
		/**
		 * Returns the key set's Java Iterator as a plain Object rather than a Haxe iterator
		 * object.
		 */
		public Object keys()
		{
			return this.entries.keySet().iterator();
		}
	}
	
	/**
	 * Casts to Number without a check, so it would throw on a non-number. Every call here passes
	 * numbers.
	 */
	static final Function DOUBLE = fn(x -> ((Number) x).intValue() * 2);
	/**
	 * The instanceof test comes first, so a non-number yields false instead of a
	 * ClassCastException.
	 */
	static final Function ABOVE_ONE = fn(x -> x instanceof Number && ((Number) x).intValue() > 1);
	
	static Array<Object> array(Object... items)
	{
		return new Array<Object>(items);
	}
	
	/**
	 * The tests expect the entries in the order a, b, c. For example, mapIndex(map, 2) gives "c"
	 * and mapT prints "[a => 2, b => 4, c => 6]".
	 */
	static StringMap<Object> abc()
	{
		StringMap<Object> map = new StringMap<>();
		map.set("a", 1);
		map.set("b", 2);
		map.set("c", 3);
		return map;
	}
	
	/**
	 * Two categories overlapping at 2: the first one (== 2) must win over the second (>= 2).
	 */
	static Conditions twoThenBig(StringBuilder log)
	{
		Conditions conditions = new Conditions();
		// Each action appends to log before returning its label, so the log shows which actions
		// really ran. A value of 2 satisfies both predicates, yet only "two" is expected to run.
		conditions.entries.put(fn(x -> x instanceof Number && ((Number) x).intValue() == 2), fn(x -> log.append("two").length() > 0 ? "two" : null));
		conditions.entries.put(fn(x -> x instanceof Number && ((Number) x).intValue() >= 2), fn(x -> log.append("big").length() > 0 ? "big" : null));
		return conditions;
	}
	
	@Test
	void inspecting()
	{
		// An empty Array and an empty CatagorizedMap still count as iterable, while the number 5
		// does not.
		assertTrue(CollectionUtils.isIterable(array()) && CollectionUtils.isIterable(abc()) && CollectionUtils.isIterable(new CatagorizedMap<Object>(null, null)));
		assertFalse(CollectionUtils.isIterable(5));
		assertTrue(CollectionUtils.isMap(abc()));
		assertFalse(CollectionUtils.isMap(array()));
		// The element type plays no part in these expectations: a one-Integer array and a map of
		// Integers pass for String.class, while empty collections fail.
		assertTrue(CollectionUtils.isIterableOfType(array(1), String.class) && CollectionUtils.isIterableOfType(abc(), String.class));
		assertFalse(CollectionUtils.isIterableOfType(array(), String.class) || CollectionUtils.isIterableOfType(new StringMap<Object>(), String.class));
		// A whitespace-only string, null and an empty map count as empty. 0 and false are values,
		// so they are not empty.
		assertTrue(CollectionUtils.isEmpty(" \t") && CollectionUtils.isEmpty(null) && CollectionUtils.isEmpty(new StringMap<Object>()));
		assertFalse(CollectionUtils.isEmpty(0) || CollectionUtils.isEmpty(false) || CollectionUtils.isEmpty(array(1)));
		assertFalse(CollectionUtils.isNotEmpty(" \t"));
		assertTrue(CollectionUtils.isNotEmpty(0) && CollectionUtils.isNotEmpty(false));
		// lengthTo counts map entries and string characters, and a scalar counts as 1.
		assertEquals(3, CollectionUtils.lengthTo(abc()));
		assertEquals(5, CollectionUtils.lengthTo("hello"));
		assertEquals(1, CollectionUtils.lengthTo(5));
		// The kind of infinity follows the sample value: a double gives the double infinities, an
		// int gives Integer.MAX_VALUE or MIN_VALUE. A second argument of null means positive and
		// false means negative.
		assertEquals(Double.POSITIVE_INFINITY, CollectionUtils.getInfinity(1.5, null));
		assertEquals(Double.NEGATIVE_INFINITY, CollectionUtils.getInfinity(1.5, false));
		assertEquals(Integer.MAX_VALUE, CollectionUtils.getInfinity(5, null));
		assertEquals(Integer.MIN_VALUE, CollectionUtils.getInfinity(5, false));
		assertEquals("Unsupported type for infinity", assertThrows(RuntimeException.class, () -> CollectionUtils.getInfinity("x", null)).getMessage());
	}
	
	@Test
	void converting()
	{
		// toList makes a Haxe List of {key, value} objects. h.item is the head node's value, the
		// entry "a" => 1.
		Object first = CollectionUtils.toList(abc()).h.item;
		assertEquals("a", Reflect.field(first, "key"));
		assertEquals(1, Reflect.field(first, "value"));
		Array entries = CollectionUtils.toArray(abc(), null);
		assertEquals(3, entries.length);
		assertEquals("c", Reflect.field(entries.__get(2), "key"));
		assertEquals(3, Reflect.field(entries.__get(2), "value"));
		// Only the map's values appear, not its keys.
		assertEquals("[1,2,3]", CollectionUtils.toIterable(abc()).toString());
		// An array's items are keyed by their index, 0 and 1.
		assertEquals("{0: x, 1: y}", CollectionUtils.mapToObject(array("x", "y")).toString());
		assertEquals("{a: 1, b: 2, c: 3}", CollectionUtils.mapToObject(abc()).toString());
		// Any constructor of the enum serves as input. The result has one field per Month
		// constructor, twelve in all.
		Object months = CollectionUtils.enumToObj(Month.March);
		assertEquals(12, Reflect.fields(months).length);
		assertSame(Month.June, Reflect.field(months, "June"));
		// The constructor would have made the map; an instance built without it has none.
		CatagorizedMap<Object> empty = CollectionUtils.defaultOf(CatagorizedMap.class);
		assertNull(empty.map);
		// Both helpers hand the function an instance whose map is still null and return whatever
		// the function returns.
		assertEquals(true, CollectionUtils.callOnGeneric(CatagorizedMap.class, fn(x -> ((CatagorizedMap) x).map == null)));
		assertEquals(true, CollectionUtils.callFromGeneric(CatagorizedMap.class, fn(x -> ((CatagorizedMap) x).map == null)));
		haxe.ds.List<Object> list = new haxe.ds.List<>();
		assertSame(list, CollectionUtils.list(list));
	}
	
	@Test
	void arrays()
	{
		Array<Object> target = array("a", "b");
		// pushMulti changes target and reports where the new items landed: indices 2 and 3, with
		// the new length 4 given as a double.
		Object pushed = CollectionUtils.pushMulti(target, array("c", "d"));
		assertEquals("[2,3]", Reflect.field(pushed, "indices").toString());
		assertEquals(4.0, Reflect.field(pushed, "length"));
		assertEquals("[a,b,c,d]", target.toString());
		Array<Object> start = array(1);
		// concatMulti returns a new array and leaves start as "[1]", while concatPush appends into
		// start and returns that same object.
		assertEquals("[1,2,3,4]", CollectionUtils.concatMulti(start, new Array<Array<Object>>(new Object[]{array(2), array(3, 4)})).toString());
		assertEquals("[1]", start.toString());
		assertSame(start, CollectionUtils.concatPush(start, new Array<Array<Object>>(new Object[]{array(2), array(3, 4)})));
		assertEquals("[1,2,3,4]", start.toString());
		// 2 is already present, so nothing is added and the result is false.
		assertFalse(CollectionUtils.pushUnique(start, 2));
		assertTrue(CollectionUtils.pushUnique(start, 5));
		assertEquals("[1,2,3,4,5]", start.toString());
	}
	
	@Test
	void positions()
	{
		haxe.ds.List<Object> list = new haxe.ds.List<>();
		list.add("p");
		list.add("q");
		// listIndexOf gives -1 for an absent item, and listIndex gives null past the end (index 2
		// of a two-item list).
		assertEquals(1, CollectionUtils.listIndexOf(list, "q"));
		assertEquals(-1, CollectionUtils.listIndexOf(list, "z"));
		assertEquals("q", CollectionUtils.listIndex(list, 1));
		assertNull(CollectionUtils.listIndex(list, 2));
		StringMap<Object> map = abc();
		// mapIndexOf searches by value and returns the key, while mapIndex looks up by position.
		// Both give null when nothing matches.
		assertEquals("b", CollectionUtils.mapIndexOf(map, 2));
		assertNull(CollectionUtils.mapIndexOf(map, 9));
		assertEquals("c", CollectionUtils.mapIndex(map, 2));
		assertNull(CollectionUtils.mapIndex(map, 3));
		// Key and value must both match, so "b" with 3 gives -1.
		assertEquals(1, CollectionUtils.mapKYIndexOf(map, "b", 2));
		assertEquals(-1, CollectionUtils.mapKYIndexOf(map, "b", 3));
		assertEquals("{key: b, value: 2}", CollectionUtils.mapKYIndex(map, 1).toString());
		assertNull(CollectionUtils.mapKYIndex(map, 3));
	}
	
	@Test
	void mappingAndWalkingAnArray()
	{
		Array<Object> items = array(1, 2, 3);
		StringBuilder log = new StringBuilder();
		// Brackets and braces mark which callback saw which item in the shared log.
		Function note = fn(x -> log.append("[").append(x).append("]").toString());
		Function other = fn(x -> log.append("{").append(x).append("}").toString());
		assertEquals("[2,4,6]", CollectionUtils.mapT(items, DOUBLE).toString());
		assertEquals("[2,3]", CollectionUtils.filterT(items, ABOVE_ONE).toString());
		CollectionUtils.forEachT(items, note);
		CollectionUtils.forEachIf(items, ABOVE_ONE, note);
		CollectionUtils.forEachIfElse(items, ABOVE_ONE, note, other);
		// forEachT logs all three items, forEachIf logs only 2 and 3, and forEachIfElse sends 1 to
		// other and 2 and 3 to note.
		assertEquals("[1][2][3]" + "[2][3]" + "{1}[2][3]", log.toString());
		// Items that fail the test pass through unchanged: 1 stays 1, while 2 and 3 are doubled.
		assertEquals("[1,4,6]", CollectionUtils.mapTIf(items, ABOVE_ONE, DOUBLE).toString());
		// The first item to pass is 2. Only its mapped value, 4, is returned.
		assertEquals("[4]", CollectionUtils.mapIfBreak(items, ABOVE_ONE, DOUBLE).toString());
		assertEquals("[-1,4,6]", CollectionUtils.mapTIfElse(items, ABOVE_ONE, DOUBLE, fn(x -> -((Number) x).intValue())).toString());
		log.setLength(0);
		// 1 matches no condition and goes to other as {1}. 2 matches both, but only "two" runs. 3
		// matches only >= 2 and logs "big".
		CollectionUtils.forEachIfElseTree(items, twoThenBig(log), other);
		assertEquals("{1}twobig", log.toString());
		assertEquals("[else,two,big]", CollectionUtils.mapTIfElseTree(items, twoThenBig(new StringBuilder()), fn(x -> "else")).toString());
		log.setLength(0);
		// Acts like for (r = 0; r < 3; r = r + 1): the step returns the next value, so the body
		// logs 0, 1 and 2.
		CollectionUtils.CForLoop(0, fn(r -> ((Number) r).doubleValue() < 3), fn(r -> ((Number) r).doubleValue() + 1), fn(r -> log.append(((Number) r).intValue())));
		assertEquals("012", log.toString());
		assertEquals(8, CollectionUtils.callOn(4, DOUBLE));
		// note runs for its effect, but funcAndReturn returns its own argument "v", not note's
		// result.
		assertEquals("v", CollectionUtils.funcAndReturn(note, "v"));
		assertTrue(log.toString().endsWith("[v]"));
	}
	
	@Test
	void callables()
	{
		// A one-element array lets the lambda record its argument. It starts as "none" so the test
		// can tell that the call happened.
		Object[] seen = {"none"};
		// The zero-argument wrapper is expected to call the one-argument function with null.
		assertNull(CollectionUtils.asCallable(fn(x -> seen[0] = x)).__hx_invoke0_o());
		assertNull(seen[0]);
		Function zero = new Function(0, 0)
		{
			@Override public Object __hx_invoke0_o()
			{
				return "zero";
			}
		};
		assertEquals("zero", CollectionUtils.asVoidCallable(zero).__hx_invoke0_o());
		// The argument "ignored" is dropped, and the zero-argument function still runs.
		assertEquals("zero", CollectionUtils.asVoidCallableWithArgs(zero).__hx_invoke1_o(0.0, "ignored"));
		assertSame(DOUBLE, CollectionUtils.asTypedCallable(DOUBLE));
		// toCallable gives a function that returns the value it was built with.
		assertEquals("item", CollectionUtils.toCallable("item").__hx_invoke0_o());
	}
	
	@Test
	void randomData()
	{
		// 500 characters test the exact length and that only ASCII letters and digits appear.
		assertTrue(CollectionUtils.generateRandomString(500).matches("[A-Za-z0-9]{500}"));
		double number = CollectionUtils.generateRandomNumber();
		assertTrue(number >= 0 && number < 1000000);
		assertDoesNotThrow(CollectionUtils::createTestData);
	}
	
	@Test
	void mapBranchKeepsKeys()
	{
		// For a map input, the results stay maps under the original keys, and filterT drops "a"
		// because 1 fails.
		assertEquals("[a => 2, b => 4, c => 6]", CollectionUtils.mapT(abc(), DOUBLE).toString());
		assertEquals("[b => 2, c => 3]", CollectionUtils.filterT(abc(), ABOVE_ONE).toString());
		assertEquals("[b => 4]", CollectionUtils.mapIfBreak(abc(), ABOVE_ONE, DOUBLE).toString());
		assertEquals("[a => else, b => two, c => big]", CollectionUtils.mapTIfElseTree(abc(), twoThenBig(new StringBuilder()), fn(x -> "else")).toString());
		StringBuilder log = new StringBuilder();
		// The map branch sends values, not keys, through the conditions, so the log matches the
		// array case.
		CollectionUtils.forEachIfElseTree(abc(), twoThenBig(log), fn(x -> log.append("{").append(x).append("}")));
		assertEquals("{1}twobig", log.toString());
	}
	
	@Test
	void iterableBranchWalksTheIterator()
	{
		// Both categories are declared up front, so y appears as an entry even though nothing is
		// added to it.
		CatagorizedMap<Object> categories = new CatagorizedMap<Object>(new Array<String>(new String[]{"x", "y"}), null);
		categories.add("x", "one");
		categories.add("x", "two");
		assertEquals("[{key: x, value: [one,two]},{key: y, value: []}]", CollectionUtils.toArray(categories, null).toString());
		assertEquals(2, CollectionUtils.lengthTo(categories));
		assertFalse(CollectionUtils.isEmpty(categories));
		assertTrue(CollectionUtils.isEmpty(new CatagorizedMap<Object>(null, null)));
		// An input that is already iterable comes back as the same object.
		assertSame(categories, CollectionUtils.toIterable(categories));
		assertEquals("{0: {key: x, value: [one,two]}, 1: {key: y, value: []}}", CollectionUtils.mapToObject(categories).toString());
		// Walking a CatagorizedMap gives {key, value} entries, and mapT collects its results in an
		// Array.
		assertEquals("[x,y]", CollectionUtils.mapT(categories, fn(e -> Reflect.field(e, "key"))).toString());
		assertEquals("[{key: x, value: [one,two]}]", CollectionUtils.filterT(categories, fn(e -> ((Array) Reflect.field(e, "value")).length > 0)).toString());
	}
	
	@Test
	void aBareIteratorIsWalkedItself()
	{
		// hasNext and next over u, v, w, and no iterator field; a fresh one for each call
		java.util.function.Supplier<Object> uvw = () -> {
			// Both functions capture this one iterator, so hasNext and next share a single
			// position.
			java.util.Iterator<Object> items = java.util.List.<Object>of("u", "v", "w").iterator();
			return new haxe.lang.DynamicObject(new String[]{"hasNext", "next"}, new Object[]{fn(x -> items.hasNext()), fn(x -> items.next())}, new String[0], new double[0]);
		};
		// Each call gets a new object from the supplier, because a single pass uses up the
		// iterator.
		assertEquals(3, CollectionUtils.lengthTo(uvw.get()));
		assertEquals("[u,v,w]", CollectionUtils.toArray(uvw.get(), null).toString());
		assertEquals("[U,V,W]", CollectionUtils.mapT(uvw.get(), fn(x -> ((String) x).toUpperCase())).toString());
	}
	
	@Test
	void singleValueBranchIsNotWrappedWhereItShouldNotBe()
	{
		// A scalar maps to a scalar: 5 becomes 10, not "[10]".
		assertEquals(10, CollectionUtils.mapT(5, DOUBLE));
		assertEquals(5, CollectionUtils.filterT(5, ABOVE_ONE));
		// A single value that fails the filter gives null, and mapIfBreak returns a failing value
		// unchanged.
		assertNull(CollectionUtils.filterT(1, ABOVE_ONE));
		assertEquals(1, CollectionUtils.mapIfBreak(1, ABOVE_ONE, DOUBLE));
		// toArray and toList wrap a scalar in a one-item collection, while mapToObject returns it
		// as is.
		assertEquals("[5]", CollectionUtils.toArray(5, null).toString());
		assertEquals(5, CollectionUtils.toList(5).h.item);
		assertEquals(5, CollectionUtils.mapToObject(5));
		assertEquals("two", CollectionUtils.mapTIfElseTree(2, twoThenBig(new StringBuilder()), fn(x -> "else")));
	}
}
