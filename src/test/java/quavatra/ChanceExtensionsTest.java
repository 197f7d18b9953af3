/*
 * Tests ChanceExtensions and CollectionUtils.maybePush at fixed extremes (chances of 0 or 100, a
 * single option, equal bounds), so the results do not depend on randomness.
 */
package quavatra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import haxe.ds.StringMap;
import haxe.lang.DynamicObject;
import haxe.root.Array;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class ChanceExtensionsTest
{
	@Test
	void picksFromOneOption()
	{
		// An item with a numeric chance counts as a chance option; a string chance does not.
		assertTrue(ChanceExtensions.isChance(new DynamicObject(new String[]{"item"}, new Object[]{1}, new String[]{"chance"}, new double[]{5})));
		assertFalse(ChanceExtensions.isChance(new DynamicObject(new String[]{"item", "chance"}, new Object[]{1, "x"}, new String[]{}, new double[]{})));
		// The single element is returned as a string.
		assertEquals("5", ChanceExtensions.chanceArray(new Array<Object>(new Object[]{5})));
		StringMap<Object> map = new StringMap<Object>();
		map.set("k", 100);
		assertEquals("k", ChanceExtensions.chanceMap(map));
		// A null second argument returns the key and false returns the value, here 100.
		assertEquals("k", ChanceExtensions.chanceDynamicMap(map, null));
		assertEquals(100, ChanceExtensions.chanceDynamicMap(map, false));
	}
	
	@Test
	void booleansAndNumbers()
	{
		assertTrue(ChanceExtensions.chanceBool(true, 100));
		assertFalse(ChanceExtensions.chanceBool(true, 0));
		// A false input stays false even at a chance of 100.
		assertFalse(ChanceExtensions.chanceBool(false, 100));
		assertTrue(ChanceExtensions.TrueFalse(100, 0));
		assertFalse(ChanceExtensions.TrueFalse(0, 100));
		assertEquals(4, ChanceExtensions.chanceInt(4, 4));
		// A minimum above the maximum throws.
		assertThrows(RuntimeException.class, () -> ChanceExtensions.chanceInt(5, 4));
		assertEquals(2.5, ChanceExtensions.chanceFloat(2.5, 2.5, 1));
		// Steps of 0.1 give 2.0 alone between 2.0 and 2.04; steps of 10 give 20 alone up to 24.
		assertEquals(2.0, ChanceExtensions.chanceFloat(2.0, 2.04, 1));
		assertEquals(20.0, ChanceExtensions.chanceFloat(20, 24, -1));
	}
	
	@Test
	void selectMultiple()
	{
		Array<Object> items = new Array<Object>(new Object[]{1, 2, 3});
		// Taking 3 of 3 with no duplicates gives a permutation, so sorting must restore 1, 2, 3,
		// and the source array is unchanged.
		Array<Object> picked = ChanceExtensions.selectMultiple(items, 3, false);
		Object[] sorted = {picked.__get(0), picked.__get(1), picked.__get(2)};
		Arrays.sort(sorted);
		assertEquals("[1, 2, 3]", Arrays.toString(sorted));
		assertEquals("[1,2,3]", items.toString());
		// With duplicates allowed, one item fills all three places.
		Array<Object> sevens = ChanceExtensions.selectMultiple(new Array<Object>(new Object[]{7}), 3, true);
		assertEquals("[7,7,7]", sevens.toString());
		assertEquals(7, sevens.__get(2));
		// A null duplicates flag acts as no duplicates, so asking for 4 of 3 items throws.
		assertEquals("Count cannot be greater than the number of unique items when duplicates are not allowed.", assertThrows(RuntimeException.class, () -> ChanceExtensions.selectMultiple(items, 4, null)).getMessage());
	}
	
	@Test
	void copiesAndMaybePush()
	{
		Object item = new Object();
		Array<Object> copies = ChanceExtensions.createMultipleCopies(item, 3);
		assertEquals(3, copies.length);
		// Every copy is the same reference as the original.
		assertSame(item, copies.__get(2));
		Array<Object> array = new Array<Object>(new Object[0]);
		// A chance of 100 always pushes and returns true; a chance of 0 pushes nothing.
		assertTrue(CollectionUtils.maybePush(array, "x", 100));
		assertFalse(CollectionUtils.maybePush(array, "y", 0));
		assertEquals("[x]", array.toString());
	}
}
