/*
 * Tests CatagorizedMap, whose named categories each hold an Array. add creates a missing category,
 * get on an unknown name returns an empty array that is not stored, and the map is its own
 * iterator, starting over once it has been walked through. The last test reaches the same members
 * by name through Haxe reflection.
 */
package quavatra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Reflect;
import org.junit.jupiter.api.Test;

class CatagorizedMapTest
{
	/**
	 * Drives any object with hasNext and next through reflection; pairs mode prints key=value for
	 * each entry.
	 */
	static String walk(Object iterator, boolean pairs)
	{
		StringBuilder text = new StringBuilder();
		while (Runtime.toBool((Boolean) Runtime.callField(iterator, "hasNext", null)))
		{
			Object next = Runtime.callField(iterator, "next", null);
			text.append(pairs ? Runtime.getField(next, "key", true) + "=" + Runtime.getField(next, "value", true) : next).append(' ');
		}
		
		return text.toString();
	}
	
	@Test
	void categoriesHoldTheirItems()
	{
		CatagorizedMap<Object> map = new CatagorizedMap<Object>(new Array<String>(new String[]{"fruit", "veg"}), null);
		map.add("fruit", "apple");
		map.add("fruit", "pear");
		// Duplicates are kept, and remove drops only the first match, leaving [pear,apple]; the
		// length of 3 counts categories, not items.
		map.add("fruit", "apple");
		map.add("meat", "beef");
		assertTrue(map.exists("meat"));
		assertEquals(3, map.get_length());
		assertTrue(map.remove("fruit", "apple"));
		assertEquals("[pear,apple]", map.get("fruit").toString());
		Array<Object> nums = new Array<Object>(new Object[]{1, 2});
		// set stores the given array and returns it.
		assertEquals(nums, map.set("nums", nums));
		// Keys come back in the order the categories were created.
		assertEquals("fruit veg meat nums ", walk(map.keys(), false));
		assertEquals("fruit=[pear,apple] veg=[] meat=[beef] nums=[1,2] ", walk(map.iterator(), true));
		// the map walks itself, and starts over once it is through
		assertEquals("fruit", Runtime.getField(map.next(), "key", true));
		assertEquals("veg", Runtime.getField(map.next(), "key", true));
		assertEquals("meat=[beef] nums=[1,2] ", walk(map, true));
		assertEquals("fruit=[pear,apple] veg=[] meat=[beef] nums=[1,2] ", walk(map, true));
		assertEquals("fruit: [pear,apple]\nveg: []\nmeat: [beef]\nnums: [1,2]\n", map.toString());
		// clearCategory empties fruit but keeps it, while removeCategory drops veg, taking the
		// length from 4 to 3.
		map.clearCategory("fruit");
		assertEquals(0, map.get("fruit").length);
		assertTrue(map.removeCategory("veg"));
		assertEquals(3, map.get_length());
		map.clear();
		assertEquals(0, map.get_length());
	}
	
	@Test
	void clearEndsTheWalkBegunBefore()
	{
		CatagorizedMap<Object> map = new CatagorizedMap<Object>(new Array<String>(new String[]{"weapons", "armor"}), null);
		map.add("weapons", "sword");
		map.add("armor", "helm");
		assertEquals("weapons", Runtime.getField(map.next(), "key", true));
		map.clear();
		// clear also resets the walk, so a walk begun before it has nothing left.
		assertFalse(map.hasNext());
	}
	
	@Test
	void unknownCategoriesAndItems()
	{
		CatagorizedMap<Object> map = new CatagorizedMap<Object>(new Array<String>(new String[]{"a"}), null);
		map.add("a", 1);
		assertFalse(map.remove("a", 2));
		assertFalse(map.remove("b", 1));
		// Pushing into the array returned for an unknown category changes no category.
		map.get("b").push(5);
		assertFalse(map.exists("b"));
		assertEquals(0, map.get("b").length);
		// Clearing an unknown category does not create it.
		map.clearCategory("b");
		assertFalse(map.exists("b"));
	}
	
	@Test
	void membersByName()
	{
		CatagorizedMap<Object> map = new CatagorizedMap<Object>(new Array<String>(new String[]{"a"}), null);
		((haxe.lang.Function) Reflect.field(map, "add")).__hx_invoke2_o(0.0, "a", 0.0, "x");
		Runtime.callField(map, "add", new Object[]{"b", "y"});
		assertEquals("[x]", Runtime.callField(map, "get", new Object[]{"a"}).toString());
		assertEquals(true, Runtime.callField(map, "exists", new Object[]{"b"}));
		// length is reachable as a field as well as through get_length.
		assertEquals(2, Reflect.field(map, "length"));
		assertEquals(2, Runtime.callField(map, "get_length", null));
		assertEquals(true, Runtime.callField(map, "remove", new Object[]{"a", "x"}));
		Runtime.callField(map, "set", new Object[]{"c", new Array<Object>(new Object[]{"z"})});
		assertEquals("a b c ", walk(Runtime.callField(map, "keys", null), false));
		assertEquals("a=[] b=[y] c=[z] ", walk(Runtime.callField(map, "iterator", null), true));
		assertEquals("a: []\nb: [y]\nc: [z]\n", Runtime.callField(map, "toString", null));
		Runtime.callField(map, "clearCategory", new Object[]{"b"});
		assertEquals(true, Runtime.callField(map, "removeCategory", new Object[]{"c"}));
		// b is still present but empty, and c is gone.
		assertEquals("a: []\nb: []\n", map.toString());
		Runtime.callField(map, "clear", null);
		assertEquals(0, Reflect.field(map, "length"));
	}
}
