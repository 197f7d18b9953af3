/*
 * Tests ChanceSelector on options built as DynamicObjects with an item, a numeric chance and an
 * optional condition. Chances of 0 or 100, or a single option, make each pick deterministic. Error
 * cases are checked by their exact messages.
 */
package quavatra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import haxe.ds.StringMap;
import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.root.Array;
import org.junit.jupiter.api.Test;

class ChanceSelectorTest
{
	static Object option(Object item, double chance)
	{
		// The chance is stored in the numeric slots, apart from the object fields.
		return new DynamicObject(new String[]{"item"}, new Object[]{item}, new String[]{"chance"}, new double[]{chance});
	}
	
	static Object option(Object item, double chance, boolean condition)
	{
		return new DynamicObject(new String[]{"item", "condition"}, new Object[]{item, condition}, new String[]{"chance"}, new double[]{chance});
	}
	
	static Array<Object> options(Object... options)
	{
		return new Array<Object>(options);
	}
	
	static String message(Runnable call)
	{
		// Returns the thrown message so each error case can compare the text.
		return assertThrows(RuntimeException.class, call::run).getMessage();
	}
	
	@Test
	void selectOptionPicksTheItemAndDropsFalseConditions()
	{
		Object kept = option(7, 100, true);
		Object zero = option("zero", 0);
		Array<Object> pool = options(option("a", 50, false), kept, zero, option("d", 20, false));
		// Options whose condition is false are removed from the pool in place, and the 100-chance
		// option wins over the zero one.
		assertEquals(7, ChanceSelector.selectOption(pool, null, null, null));
		assertEquals(options(kept, zero).toString(), pool.toString());
		// A lone option is picked even with a chance of 0.2.
		assertEquals("tiny", ChanceSelector.selectOption(options(option("tiny", 0.2)), null, null, null));
	}
	
	@Test
	void selectOptionRulesAndErrors()
	{
		assertEquals("Chance must be between 0 and 100", message(() -> ChanceSelector.selectOption(options(option("a", 100.5)), null, null, null)));
		// The total here is 100.001: with true as the first flag it throws, while with false and
		// true it is accepted and picks "a".
		assertEquals("Total chance exceeds 100%", message(() -> ChanceSelector.selectOption(options(option("a", 100), option("b", 0.001)), true, null, null)));
		assertEquals("a", ChanceSelector.selectOption(options(option("a", 100), option("b", 0.001)), false, true, null));
		assertEquals("No valid options to select from", message(() -> ChanceSelector.selectOption(options(), null, null, null)));
		// When every option is filtered out, true as the last flag gives null instead of the
		// empty-pool error.
		assertNull(ChanceSelector.selectOption(options(option("a", 100, false)), null, null, true));
	}
	
	@Test
	void optionBuilders()
	{
		// fromArray splits 100 evenly, so 2 items get 50 each.
		assertEquals("[{item: 1, chance: 50},{item: 2, chance: 50}]", ChanceSelector.fromArray(new Array<Object>(new Object[]{1, 2})).toString());
		StringMap<Object> weights = new StringMap<Object>();
		weights.set("x", 150);
		weights.set("y", 50);
		// Weights summing to 200 are scaled to percentages: 150 becomes 75 and 50 becomes 25.
		assertEquals("[{chance: 75, item: x},{chance: 25, item: y}]", ChanceSelector.fromMap(weights).toString());
		weights.set("x", 30);
		weights.set("y", 20.5);
		// A total of 50.5, within 100, keeps the weights as given.
		assertEquals("[{chance: 30, item: x},{chance: 20.5, item: y}]", ChanceSelector.fromMap(weights).toString());
	}
	
	@Test
	void chanceArraysGivesTheItemAsAString()
	{
		assertEquals("42", ChanceSelector.chanceArrays(new Array<Object>(new Object[]{42}), null));
		// With chances 0 and 100, the second item is picked and returned as "2".
		assertEquals("2", ChanceSelector.chanceArrays(new Array<Object>(new Object[]{1, 2}), new Array<Object>(new Object[]{0, 100})));
		assertEquals("Items and chances arrays must be of the same length", message(() -> ChanceSelector.chanceArrays(new Array<Object>(new Object[]{1, 2}), new Array<Object>(new Object[]{100}))));
	}
	
	@Test
	void selectFromOptionsAndFromMap()
	{
		Array<Object> pool = options(option(9, 100), option(8, 100, false));
		// Like selectOption, this drops the false-condition option from the pool, leaving one.
		assertEquals(9, ChanceSelector.selectFromOptions(pool));
		assertEquals(1, pool.length);
		StringMap<Object> weights = new StringMap<Object>();
		weights.set("only", 150);
		weights.set("never", 0);
		// A weight of 0 is never picked, so "only" wins.
		assertEquals("only", ChanceSelector.selectFromMap(weights));
	}
	
	@Test
	void chanceGatedCalls()
	{
		int[] calls = {0};
		Function func = new Function(0, 0)
		{
			@Override public Object __hx_invoke0_o()
			{
				calls[0]++;
				return "called";
			}
		};
		// At 100 the function runs and its result is returned; a false condition returns null
		// without calling it, so with chanceFunction the count ends at 2.
		assertEquals("called", ChanceSelector.executeChanceFunction(new DynamicObject(new String[]{"func"}, new Object[]{func}, new String[]{"chance"}, new double[]{100})));
		assertNull(ChanceSelector.executeChanceFunction(new DynamicObject(new String[]{"func", "condition"}, new Object[]{func, false}, new String[]{"chance"}, new double[]{100})));
		ChanceSelector.chanceFunction(func, 100);
		assertEquals(2, calls[0]);
	}
}
