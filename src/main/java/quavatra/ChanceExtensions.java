/*
 * Static helpers that pick one value, or several, by chance, using ChanceSelector for the actual
 * selection. Array and map-key inputs go through ChanceSelector.fromArray and then selectOption.
 * The boolean and numeric helpers build their own lists of objects with an item and a chance
 * weight and pass them to ChanceSelector.selectFromOptions. Most methods log their entry, inputs,
 * built options and result through haxe Log.trace. No state is kept between calls, so the methods
 * can be called in any order.
 */
package quavatra;

import haxe.Log;
import haxe.ds.StringMap;
import haxe.ds._StringMap.StringMapKeyIterator;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Reflect;
import haxe.root.Std;

/**
 * Every option object built here has an item field holding the candidate value and a chance field
 * holding a double weight, which is the shape isChance checks for.
 */
public class ChanceExtensions extends HxObject {
	/**
	 * Takes the EmptyObject marker and runs no initialization, unlike the no-argument constructor
	 * below.
	 */
	public ChanceExtensions(final EmptyObject empty) {
	}

	public ChanceExtensions() {
		ChanceExtensions.__hx_ctor_quavatra_ChanceExtensions(this);
	}

	/**
	 * Shared constructor body used by the no-argument constructor; it sets nothing, because the
	 * class has only static members.
	 */
	protected static void __hx_ctor_quavatra_ChanceExtensions(final ChanceExtensions __hx_this) {
	}

	/**
	 * Returns true only when both the item and chance fields exist and the chance value passes
	 * Std.isOfType against Double.TYPE; a value missing either field gives false without chance
	 * ever being read.
	 */
	public static boolean isChance(final Object value) {
		if (Reflect.hasField(value, "item") && Reflect.hasField(value, "chance")) {
			return Std.isOfType(Runtime.getField(value, "chance", true), Double.TYPE);
		}
		return false;
	}

	public static Object chanceArray(final Array<Object> options) {
		// Each trace passes its message together with a position object naming class, file, method
		// and line, so the log output identifies where it came from.
		Log.trace.__hx_invoke2_o(0.0, "Entering chanceArray function", 0.0,
				new DynamicObject(new String[] { "className", "fileName", "methodName" },
						new Object[] { "quavatra.ChanceExtensions", "src/quavatra/ChanceSelector.hx", "chanceArray" },
						new String[] { "lineNumber" }, new double[] { 207.0 }));
		Log.trace.__hx_invoke2_o(0.0, "Input array: " + Std.string(options), 0.0,
				new DynamicObject(new String[] { "className", "fileName", "methodName" },
						new Object[] { "quavatra.ChanceExtensions", "src/quavatra/ChanceSelector.hx", "chanceArray" },
						new String[] { "lineNumber" }, new double[] { 208.0 }));
		final Array<Object> preparedOptions = ChanceSelector.fromArray(options);
		Log.trace.__hx_invoke2_o(0.0, "Options: " + Std.string(preparedOptions), 0.0,
				new DynamicObject(new String[] { "className", "fileName", "methodName" },
						new Object[] { "quavatra.ChanceExtensions", "src/quavatra/ChanceSelector.hx", "chanceArray" },
						new String[] { "lineNumber" }, new double[] { 211.0 }));
		// The three trailing selectOption arguments are passed as null. Runtime.toString then
		// converts the chosen item, so this method returns its String form even when the array
		// held other types.
		final String selected = Runtime.toString(ChanceSelector.selectOption(preparedOptions, null, null, null));
		Log.trace.__hx_invoke2_o(0.0, "Selected option: " + selected, 0.0,
				new DynamicObject(new String[] { "className", "fileName", "methodName" },
						new Object[] { "quavatra.ChanceExtensions", "src/quavatra/ChanceSelector.hx", "chanceArray" },
						new String[] { "lineNumber" }, new double[] { 214.0 }));
		return selected;
	}

	public static Object chanceMap(final StringMap<Object> options) {
		// Hands the whole map to ChanceSelector.selectFromMap and adds no logging or conversion of
		// its own.
		return ChanceSelector.selectFromMap(options);
	}

	public static Object chanceDynamicMap(final StringMap<Object> options, final Object returnKey) {
		// A null returnKey counts as true, so by default the chosen key itself is returned; only
		// an explicit false switches to returning the value stored under that key.
		final boolean returnKey1 = Runtime.eq(returnKey, null) ? true : Runtime.toBool((Boolean) returnKey);
		Log.trace.__hx_invoke2_o(0.0, "Entering chanceDynamicMap function", 0.0,
				new DynamicObject(new String[] { "className", "fileName", "methodName" }, new Object[] {
						"quavatra.ChanceExtensions", "src/quavatra/ChanceSelector.hx", "chanceDynamicMap" },
						new String[] { "lineNumber" }, new double[] { 231.0 }));
		Log.trace.__hx_invoke2_o(0.0, "Input map: " + (options == null ? "null" : options.toString()), 0.0,
				new DynamicObject(new String[] { "className", "fileName", "methodName" }, new Object[] {
						"quavatra.ChanceExtensions", "src/quavatra/ChanceSelector.hx", "chanceDynamicMap" },
						new String[] { "lineNumber" }, new double[] { 232.0 }));
		Log.trace.__hx_invoke2_o(0.0, "Input returnKey: " + Std.string(returnKey1), 0.0,
				new DynamicObject(new String[] { "className", "fileName", "methodName" }, new Object[] {
						"quavatra.ChanceExtensions", "src/quavatra/ChanceSelector.hx", "chanceDynamicMap" },
						new String[] { "lineNumber" }, new double[] { 233.0 }));
		// Copies every key of the map into an array, because the selector works on arrays; the
		// map's values play no part in the choice.
		final Array<Object> keyArray = new Array<>(new Object[0]);
		final StringMapKeyIterator<Object> keys = new StringMapKeyIterator<>(options);
		while (Runtime.toBool((Boolean) Runtime.callField(keys, "hasNext", null))) {
			keyArray.push(Runtime.callField(keys, "next", null));
		}
		final Array<Object> preparedOptions = ChanceSelector.fromArray(keyArray);
		Log.trace.__hx_invoke2_o(0.0, "Options: " + Std.string(preparedOptions), 0.0, new DynamicObject(
				new String[] { "className", "fileName", "methodName" },
				new Object[] { "quavatra.ChanceExtensions", "src/quavatra/ChanceSelector.hx", "chanceDynamicMap" },
				new String[] { "lineNumber" }, new double[] { 241.0 }));
		final String selected = Runtime.toString(ChanceSelector.selectOption(preparedOptions, null, null, null));
		Log.trace.__hx_invoke2_o(0.0, "Selected option: " + selected, 0.0,
				new DynamicObject(new String[] { "className", "fileName", "methodName" },
						new Object[] { "quavatra.ChanceExtensions", "src/quavatra/ChanceSelector.hx",
								"chanceDynamicMap" }, new String[] { "lineNumber" }, new double[] { 244.0 }));
		if (returnKey1) {
			return selected;
		}
		// The selected key was taken from this same map, so this lookup returns the value stored
		// under it.
		return options.get(selected);
	}

	public static boolean chanceBool(final boolean trueCondition, final double trueChance) {
		Log.trace.__hx_invoke2_o(0.0, "Entering chanceBool function", 0.0,
				new DynamicObject(new String[] { "className", "fileName", "methodName" },
						new Object[] { "quavatra.ChanceExtensions", "src/quavatra/ChanceSelector.hx", "chanceBool" },
						new String[] { "lineNumber" }, new double[] { 255.0 }));
		Log.trace.__hx_invoke2_o(0.0, "Input value: " + Std.string(trueCondition), 0.0,
				new DynamicObject(new String[] { "className", "fileName", "methodName" },
						new Object[] { "quavatra.ChanceExtensions", "src/quavatra/ChanceSelector.hx", "chanceBool" },
						new String[] { "lineNumber" }, new double[] { 256.0 }));
		Log.trace.__hx_invoke2_o(0.0, "Input chance: " + Runtime.toString(Double.valueOf(trueChance)), 0.0,
				new DynamicObject(new String[] { "className", "fileName", "methodName" },
						new Object[] { "quavatra.ChanceExtensions", "src/quavatra/ChanceSelector.hx", "chanceBool" },
						new String[] { "lineNumber" }, new double[] { 257.0 }));
		// Builds two options whose chances add up to 100. For example, trueCondition false with
		// trueChance 30 gives {false, 30} and {true, 70}.
		final Array<Object> options = new Array<>(
				new Object[] {
						new DynamicObject(new String[] { "item" }, new Object[] { trueCondition },
								new String[] { "chance" }, new double[] { trueChance }),
						new DynamicObject(new String[] { "item" }, new Object[] { !trueCondition },
								new String[] { "chance" }, new double[] { 100.0 - trueChance }) });
		Log.trace.__hx_invoke2_o(0.0, "Options: " + Std.string(options), 0.0,
				new DynamicObject(new String[] { "className", "fileName", "methodName" },
						new Object[] { "quavatra.ChanceExtensions", "src/quavatra/ChanceSelector.hx", "chanceBool" },
						new String[] { "lineNumber" }, new double[] { 264.0 }));
		// Casting the picked item to Boolean holds because both options carry boolean items.
		final boolean selected = Runtime.toBool((Boolean) ChanceSelector.selectFromOptions(options));
		// Unlike the earlier traces, the result is carried in the customParams of the position
		// object rather than in the message text.
		Log.trace.__hx_invoke2_o(0.0, "Selected option: ", 0.0,
				new DynamicObject(new String[] { "className", "customParams", "fileName", "methodName" }, new Object[] {
						"quavatra.ChanceExtensions",
						new Array(new Object[] { selected }),
						"src/quavatra/ChanceSelector.hx", "chanceBool" },
						new String[] { "lineNumber" }, new double[] { 267.0 }));
		return selected;
	}

	public static boolean TrueFalse(final double trueChance, final double falseChance) {
		Log.trace.__hx_invoke2_o(0.0, "Entering TrueFalse function", 0.0,
				new DynamicObject(new String[] { "className", "fileName", "methodName" },
						new Object[] { "quavatra.ChanceExtensions", "src/quavatra/ChanceSelector.hx", "TrueFalse" },
						new String[] { "lineNumber" }, new double[] { 274.0 }));
		Log.trace.__hx_invoke2_o(0.0, "Input trueChance: " + Runtime.toString(Double.valueOf(trueChance)), 0.0,
				new DynamicObject(new String[] { "className", "fileName", "methodName" },
						new Object[] { "quavatra.ChanceExtensions", "src/quavatra/ChanceSelector.hx", "TrueFalse" },
						new String[] { "lineNumber" }, new double[] { 275.0 }));
		Log.trace.__hx_invoke2_o(0.0, "Input falseChance: " + Runtime.toString(Double.valueOf(falseChance)), 0.0,
				new DynamicObject(new String[] { "className", "fileName", "methodName" },
						new Object[] { "quavatra.ChanceExtensions", "src/quavatra/ChanceSelector.hx", "TrueFalse" },
						new String[] { "lineNumber" }, new double[] { 276.0 }));
		// Unlike chanceBool, the two weights are used exactly as given and need not add up to 100;
		// trueChance 1 and falseChance 3 give true a weight of 1 and false a weight of 3.
		final Array<Object> options = new Array<>(
				new Object[] {
						new DynamicObject(new String[] { "item" }, new Object[] { true },
								new String[] { "chance" }, new double[] { trueChance }),
						new DynamicObject(new String[] { "item" }, new Object[] { false },
								new String[] { "chance" }, new double[] { falseChance }) });
		Log.trace.__hx_invoke2_o(0.0, "Options: " + Std.string(options), 0.0,
				new DynamicObject(new String[] { "className", "fileName", "methodName" },
						new Object[] { "quavatra.ChanceExtensions", "src/quavatra/ChanceSelector.hx", "TrueFalse" },
						new String[] { "lineNumber" }, new double[] { 282.0 }));
		final boolean selected = Runtime.toBool((Boolean) ChanceSelector.selectFromOptions(options));
		Log.trace.__hx_invoke2_o(0.0, "Selected option: ", 0.0,
				new DynamicObject(new String[] { "className", "customParams", "fileName", "methodName" }, new Object[] {
						"quavatra.ChanceExtensions",
						new Array<>(new Object[] { selected }),
						"src/quavatra/ChanceSelector.hx", "TrueFalse" },
						new String[] { "lineNumber" }, new double[] { 285.0 }));
		return selected;
	}

	public static int chanceInt(final int min, final int max) {
		Log.trace.__hx_invoke2_o(0.0, "Entering chanceInt function", 0.0,
				new DynamicObject(new String[] { "className", "fileName", "methodName" },
						new Object[] { "quavatra.ChanceExtensions", "src/quavatra/ChanceSelector.hx", "chanceInt" },
						new String[] { "lineNumber" }, new double[] { 292.0 }));
		Log.trace.__hx_invoke2_o(0.0, "Input min: " + min, 0.0,
				new DynamicObject(new String[] { "className", "fileName", "methodName" },
						new Object[] { "quavatra.ChanceExtensions", "src/quavatra/ChanceSelector.hx", "chanceInt" },
						new String[] { "lineNumber" }, new double[] { 293.0 }));
		Log.trace.__hx_invoke2_o(0.0, "Input max: " + max, 0.0,
				new DynamicObject(new String[] { "className", "fileName", "methodName" },
						new Object[] { "quavatra.ChanceExtensions", "src/quavatra/ChanceSelector.hx", "chanceInt" },
						new String[] { "lineNumber" }, new double[] { 294.0 }));
		final Array<Object> options = new Array<>(new Object[0]);
		// The range includes max. For example, min 2 and max 4 give end 5 and the options 2, 3 and
		// 4, each with the same chance of 100. If min is greater than max, no option is added. At
		// Integer.MAX_VALUE, max + 1 wraps to a negative number and the loop likewise adds
		// nothing.
		final int end = max + 1;
		for (int i = min; i < end; i++) {
			options.push(new DynamicObject(new String[] { "item" }, new Object[] { i }, new String[] { "chance" },
					new double[] { 100.0 }));
		}
		final int selected = Runtime.toInt(ChanceSelector.selectFromOptions(options));
		Log.trace.__hx_invoke2_o(0.0, "Selected option: ", 0.0,
				new DynamicObject(new String[] { "className", "customParams", "fileName", "methodName" }, new Object[] {
						"quavatra.ChanceExtensions",
						new Array(new Object[] { selected }),
						"src/quavatra/ChanceSelector.hx", "chanceInt" },
						new String[] { "lineNumber" }, new double[] { 303.0 }));
		return selected;
	}

	public static double chanceFloat(final double min, final double max, final int floatingPoint) {
		Log.trace.__hx_invoke2_o(0.0, "Entering chanceFloat function", 0.0,
				new DynamicObject(new String[] { "className", "fileName", "methodName" },
						new Object[] { "quavatra.ChanceExtensions", "src/quavatra/ChanceSelector.hx", "chanceFloat" },
						new String[] { "lineNumber" }, new double[] { 309.0 }));
		Log.trace.__hx_invoke2_o(0.0, "Input min: " + Runtime.toString(Double.valueOf(min)), 0.0,
				new DynamicObject(new String[] { "className", "fileName", "methodName" },
						new Object[] { "quavatra.ChanceExtensions", "src/quavatra/ChanceSelector.hx", "chanceFloat" },
						new String[] { "lineNumber" }, new double[] { 310.0 }));
		Log.trace.__hx_invoke2_o(0.0, "Input max: " + Runtime.toString(Double.valueOf(max)), 0.0,
				new DynamicObject(new String[] { "className", "fileName", "methodName" },
						new Object[] { "quavatra.ChanceExtensions", "src/quavatra/ChanceSelector.hx", "chanceFloat" },
						new String[] { "lineNumber" }, new double[] { 311.0 }));
		Log.trace.__hx_invoke2_o(0.0, "Input floatingPoint: " + floatingPoint, 0.0,
				new DynamicObject(new String[] { "className", "fileName", "methodName" },
						new Object[] { "quavatra.ChanceExtensions", "src/quavatra/ChanceSelector.hx", "chanceFloat" },
						new String[] { "lineNumber" }, new double[] { 312.0 }));
		// floatingPoint is the number of decimal places, so the step between candidates is 1 /
		// 10^floatingPoint; 0 gives whole-number steps.
		final double multiplier = Math.pow(10.0, floatingPoint);
		final Array<Object> options = new Array<>(new Object[0]);
		// Counts the candidates from min to max with both ends included. For example, min 1.0, max
		// 1.5 and floatingPoint 1 give round(5.0) + 1 = 6 options. Rounding the product keeps a
		// result such as 4.9999 from dropping the last step.
		final int end = (int) Math.round((max - min) * multiplier) + 1;
		for (int i = 0; i < end; i++) {
			// Each value is computed from min and the index rather than by adding the step again
			// and again, so rounding error does not build up over the loop. In the example above
			// this yields 1.0, 1.1 and so on up to 1.5.
			final double value = min + i / multiplier;
			options.push(new DynamicObject(new String[] { "item" }, new Object[] { value }, new String[] { "chance" },
					new double[] { 100.0 }));
		}
		// Every candidate has the same chance of 100, so no single value is weighted above
		// another.
		final double selected = Runtime.toDouble(ChanceSelector.selectFromOptions(options));
		Log.trace.__hx_invoke2_o(0.0, "Selected option: ", 0.0,
				new DynamicObject(new String[] { "className", "customParams", "fileName", "methodName" }, new Object[] {
						"quavatra.ChanceExtensions",
						new Array(new Object[] { selected }),
						"src/quavatra/ChanceSelector.hx", "chanceFloat" },
						new String[] { "lineNumber" }, new double[] { 323.0 }));
		return selected;
	}

	public static <T> Array<T> selectMultiple(final Array<T> array, final int count,
			final Object allowDuplicates) {
		// A null allowDuplicates counts as false, so by default an item is not picked twice.
		final boolean allowDuplicates1 = Runtime.eq(allowDuplicates, null) ? false : Runtime.toBool((Boolean) allowDuplicates);
		final Array<T> selectedItems = new Array<>(new Object[0]);
		// All removals happen on this copy, which leaves the caller's array as it was.
		final Array<T> remainingItems = array.copy();
		// The check compares against the total length, so an input that contains the same value
		// twice counts it as two items.
		if (!allowDuplicates1 && count > remainingItems.length) {
			throw (RuntimeException) haxe.Exception
					.thrown("Count cannot be greater than the number of unique items when duplicates are not allowed.");
		}
		// Each round rebuilds the options from the current remaining items, so an item removed
		// earlier cannot be chosen again. A count of zero or less returns an empty array.
		while (selectedItems.length < count) {
			final T selected = (T) ChanceSelector.selectOption(ChanceSelector.fromArray(remainingItems), null, null, null);
			if (!allowDuplicates1) {
				// Only the first matching entry is removed. For example, picking b from [a, b, c]
				// leaves [a, c] for the next round. With duplicates allowed the list never
				// shrinks, so the same item can come back.
				final int index = remainingItems.indexOf(selected, null);
				if (index != -1) {
					remainingItems.spliceVoid(index, 1);
				}
			}
			selectedItems.push(selected);
		}
		return selectedItems;
	}

	public static <T> Array<T> createMultipleCopies(final T item, final int count) {
		// Pushes the same item reference count times without cloning it; a count of zero or less
		// gives an empty array.
		final Array<T> result = new Array<>(new Object[0]);
		for (int i = 0; i < count; i++) {
			result.push(item);
		}
		return result;
	}
}
