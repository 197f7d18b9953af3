package quavatra;

/**
 * Static helpers for weighted random picks. An option object carries `item`, a `chance` on a 0 to
 * 100 scale, and an optional boolean `condition`.
 */
public class ChanceSelector extends haxe.lang.HxObject
{
	
	/**
	 * Builds an instance without running __hx_ctor_quavatra_ChanceSelector.
	 */
	public    ChanceSelector(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public    ChanceSelector()
	{
		quavatra.ChanceSelector.__hx_ctor_quavatra_ChanceSelector(this);
	}
	
	
	/**
	 * Has nothing to set up, because the class keeps no state and every member is static.
	 */
	protected static   void __hx_ctor_quavatra_ChanceSelector(quavatra.ChanceSelector selector)
	{
	}
	
	
	/**
		Selects an option from an array with a probability system.
		
		This method allows for the selection of an option based on its chance of being selected.
		Options whose `condition` is false are removed from the array.
		
		@param options An array of options with an `item`, a `chance` and an optional `condition` property.
		@param strictTotal If true, throws an exception if total chance exceeds 100.
		@param normalize If true (the default), normalizes chances if total exceeds 100.
		@param allowNull If true, allows for a null option to be selected.
		@return The selected option, or null if `allowNull` is true and no options are valid.
	**/
	public static   java.lang.Object selectOption(haxe.root.Array<java.lang.Object> options, java.lang.Object strictTotal, java.lang.Object normalize, java.lang.Object allowNull)
	{
		{
			// Arguments are boxed so callers can pass null for the defaults: allowNull false,
			// normalize true, strictTotal false.
			boolean allowNull1 = (( haxe.lang.Runtime.eq(allowNull, null) ) ? (false) : (haxe.lang.Runtime.toBool((java.lang.Boolean) allowNull)));
			boolean normalize1 = (( haxe.lang.Runtime.eq(normalize, null) ) ? (true) : (haxe.lang.Runtime.toBool((java.lang.Boolean) normalize)));
			boolean strictTotal1 = (( haxe.lang.Runtime.eq(strictTotal, null) ) ? (false) : (haxe.lang.Runtime.toBool((java.lang.Boolean) strictTotal)));
			double totalChance = 0.0;
			{
				// This pass changes the caller's array, because options whose condition is false
				// are removed from it in place.
				int index = 0;
				while (index < options.length)
				{
					java.lang.Object option = options.__get(index);
					++ index;
					// A missing condition counts as true. Only an explicit false removes the
					// option.
					if (( ! haxe.lang.Runtime.eq(haxe.lang.Runtime.getField(option, "condition", true), null) ) && ( ! haxe.lang.Runtime.toBool((java.lang.Boolean) haxe.lang.Runtime.getField(option, "condition", true)) ))
					{
						options.remove(option);
						// the next option has moved into the removed one's place
						-- index;
						// Removed options add nothing to totalChance.
						continue;
					}
					
					// One chance outside 0 to 100 makes the whole call fail. Removals made earlier
					// in this loop stay in the caller's array.
					if (( (haxe.lang.Runtime.getField_f(option, "chance", true) < 0.0) || (haxe.lang.Runtime.getField_f(option, "chance", true) > 100.0) ))
					{
						throw (java.lang.RuntimeException) haxe.Exception.thrown("Chance must be between 0 and 100");
					}
					
					totalChance += haxe.lang.Runtime.getField_f(option, "chance", true);
				}
				
			}
			
			// This check runs before normalizing, so when strictTotal is true a total over 100
			// throws and is never scaled.
			if (( totalChance > 100.0 ) && strictTotal1)
			{
				throw (java.lang.RuntimeException) haxe.Exception.thrown("Total chance exceeds 100%");
			}
			
			if (normalize1 && ( totalChance > 100.0 ))
			{
				// Example: chances 80 and 60 give a total of 140 and a scale of about 0.714, so
				// the new chances are about 57.14 and 42.86.
				double scale = 100.0 / totalChance;
				// The scaled copies keep only item and chance. The caller's array keeps its
				// unscaled values.
				haxe.root.Array<java.lang.Object> scaledOptions = new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{});
				{
					int index1 = 0;
					while (index1 < options.length)
					{
						java.lang.Object option1 = options.__get(index1);
						++ index1;
						java.lang.Object item = haxe.lang.Runtime.getField(option1, "item", true);
						double f = ((haxe.lang.Runtime.getField_f(option1, "chance", true) * scale) );
						scaledOptions.push(new haxe.lang.DynamicObject(new java.lang.String[]{"item"}, new java.lang.Object[]{item}, new java.lang.String[]{"chance"}, new double[]{f}));
					}
					
				}
				
				options = scaledOptions;
				// The total is taken as exactly 100 here, even though the scaled values may not
				// add up to exactly 100 in floating point.
				totalChance = 100.0;
			}
			
			// Each item is added to the pool round(chance * 100) times, and the pick is uniform
			// over pool entries. Example: 57.14 and 42.86 give 5714 and 4286 entries. A chance
			// below 0.005 gives no entries, so that item is never picked. A total under 100 is not
			// scaled up: chances 10 and 30 still give the first item 1 chance in 4.
			haxe.root.Array<java.lang.Object> pool = new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{});
			{
				int index2 = 0;
				while (index2 < options.length)
				{
					java.lang.Object option2 = options.__get(index2);
					++ index2;
					int count = ((int) (java.lang.Math.round(haxe.lang.Runtime.getField_f(option2, "chance", true) * 100)) );
					{
						int added = 0;
						for (;added < count;)
						{
							++ added;
							pool.push(haxe.lang.Runtime.getField(option2, "item", true));
						}
						
					}
					
				}
				
			}
			
			// These ratios appear only in the trace below and play no part in the pick. When the
			// total is 0 they come out NaN.
			haxe.root.Array<java.lang.Object> potentials = new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{});
			{
				int index3 = 0;
				while (index3 < options.length)
				{
					java.lang.Object option3 = options.__get(index3);
					++ index3;
					double p = haxe.lang.Runtime.getField_f(option3, "chance", true) / totalChance;
					java.lang.Object item1 = haxe.lang.Runtime.getField(option3, "item", true);
					potentials.push(new haxe.lang.DynamicObject(new java.lang.String[]{"item"}, new java.lang.Object[]{item1}, new java.lang.String[]{"potential"}, new double[]{p}));
				}
				
			}
			
			haxe.Log.trace.__hx_invoke2_o(0.0, ("Potential list: " + haxe.root.Std.string(potentials)), 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"quavatra.ChanceSelector", "src/quavatra/ChanceSelector.hx", "selectOption"}, new java.lang.String[]{"lineNumber"}, new double[]{58.0}));
			// The pool is empty when there are no options, when every condition was false, or when
			// every chance rounds to 0.
			if (pool.length == 0)
			{
				if (allowNull1)
				{
					return null;
				}
				
				throw (java.lang.RuntimeException) haxe.Exception.thrown("No valid options to select from");
			}
			
			// Std.random(n) returns an index from 0 to n - 1. The pick is the original item object.
			java.lang.Object selected = pool.__get(haxe.root.Std.random(pool.length));
			// A null item in the pool leads here, and it throws unless allowNull is true.
			if (( selected == null ) && ( ! allowNull1 ))
			{
				throw (java.lang.RuntimeException) haxe.Exception.thrown("Selected option is null");
			}
			
			haxe.Log.trace.__hx_invoke2_o(0.0, ("Selected option: " + selected), 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"quavatra.ChanceSelector", "src/quavatra/ChanceSelector.hx", "selectOption"}, new java.lang.String[]{"lineNumber"}, new double[]{74.0}));
			return selected;
		}
		
	}
	
	
	/**
		Converts an array of items into an array of option objects.
		
		This method takes an array of items and converts it into an array of option objects
		with the chance evenly distributed over 100.0 and returns the result.
		
		@param items An array of items to convert.
		@return An array of options, each with a `chance` of 100.0 divided by the number of items.
	**/
	public static   haxe.root.Array<java.lang.Object> fromArray(haxe.root.Array items)
	{
		haxe.Log.trace.__hx_invoke2_o(0.0, "Entering fromArray function", 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"quavatra.ChanceSelector", "src/quavatra/ChanceSelector.hx", "fromArray"}, new java.lang.String[]{"lineNumber"}, new double[]{80.0}));
		haxe.Log.trace.__hx_invoke2_o(0.0, ("Input items: " + haxe.root.Std.string(items)), 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"quavatra.ChanceSelector", "src/quavatra/ChanceSelector.hx", "fromArray"}, new java.lang.String[]{"lineNumber"}, new double[]{81.0}));
		haxe.root.Array<java.lang.Object> options = new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{});
		{
			// Example: 4 items get 25.0 each, and 3 items get about 33.33 each, which rounds to 33
			// pool entries apiece. An empty array gives 100 / 0, which is Infinity in double
			// arithmetic, and no options are added.
			double chancePerItem = 100.0 / (items).length;
			{
				int index = 0;
				while (index < items.length)
				{
					java.lang.Object item = items.__get(index);
					++ index;
					options.push(new haxe.lang.DynamicObject(new java.lang.String[]{"item"}, new java.lang.Object[]{item}, new java.lang.String[]{"chance"}, new double[]{chancePerItem}));
				}
				
			}
			
		}
		
		haxe.Log.trace.__hx_invoke2_o(0.0, ("Output options: " + haxe.root.Std.string(options)), 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"quavatra.ChanceSelector", "src/quavatra/ChanceSelector.hx", "fromArray"}, new java.lang.String[]{"lineNumber"}, new double[]{88.0}));
		return options;
	}
	
	
	/**
		Converts a map of options into an array of chance-based options.
		
		This method takes a map with string keys and numeric weight values,
		scales the weights down to sum to 100.0 if their total exceeds it, and returns an array of option objects
		compatible with the `selectOption` method.
		
		@param optionsMap A `StringMap<Dynamic>` where keys are option identifiers and values are their weights.
		@return An array of options with `chance` properties.
	**/
	public static   haxe.root.Array<java.lang.Object> fromMap(haxe.ds.StringMap<java.lang.Object> optionsMap)
	{
		haxe.Log.trace.__hx_invoke2_o(0.0, "Entering fromMap function", 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"quavatra.ChanceSelector", "src/quavatra/ChanceSelector.hx", "fromMap"}, new java.lang.String[]{"lineNumber"}, new double[]{94.0}));
		haxe.Log.trace.__hx_invoke2_o(0.0, ("Input map: " + (( optionsMap == null ) ? ("null") : (optionsMap.toString()) )), 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"quavatra.ChanceSelector", "src/quavatra/ChanceSelector.hx", "fromMap"}, new java.lang.String[]{"lineNumber"}, new double[]{95.0}));
		haxe.root.Array<java.lang.Object> options = new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{});
		double totalWeight = 0.0;
		haxe.ds._StringMap.StringMapKeyIterator<java.lang.Object> keys = new haxe.ds._StringMap.StringMapKeyIterator<java.lang.Object>(optionsMap);
		while (haxe.lang.Runtime.toBool((java.lang.Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null)))
		{
			java.lang.String key = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(keys, "next", null));
			java.lang.Object weight = optionsMap.get(key);
			// `chance` holds the map value as it is and `item` holds the key. No range check
			// happens here. selectOption checks the range later.
			options.push(new haxe.lang.DynamicObject(new java.lang.String[]{"chance", "item"}, new java.lang.Object[]{weight, key}, new java.lang.String[]{}, new double[]{}));
			totalWeight = haxe.lang.Runtime.toDouble(haxe.lang.Runtime.plus(totalWeight, weight));
		}
		
		// Weights are only scaled down. A total of 100 or less is left as it is.
		if (totalWeight > 100.0)
		{
			// Example: weights 150 and 50 give a total of 200 and a scale of 0.5, so the chances
			// become 75 and 25.
			double scale = 100.0 / totalWeight;
			{
				int index = 0;
				while (index < options.length)
				{
					java.lang.Object option = options.__get(index);
					++ index;
					// This overwrites the new option objects only. The map keeps its weights.
					haxe.lang.Runtime.setField_f(option, "chance", ((haxe.lang.Runtime.getField_f(option, "chance", true) * scale) ));
				}
				
			}
			
		}
		
		haxe.Log.trace.__hx_invoke2_o(0.0, ("Output options: " + haxe.root.Std.string(options)), 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"quavatra.ChanceSelector", "src/quavatra/ChanceSelector.hx", "fromMap"}, new java.lang.String[]{"lineNumber"}, new double[]{112.0}));
		return options;
	}
	
	
	/**
		Selects an option from an array with a probability system.
		
		This method takes an array of items and an array of chances, and selects an item based on its chance of being selected.
		The function works with any data type. If `chances` is null, the chance is evenly distributed.
		
		@param items An array of items.
		@param chances An array of chances, should have the same length as `items`.
		@return The selected item as a string.
	**/
	public static   java.lang.Object chanceArrays(haxe.root.Array items, haxe.root.Array<java.lang.Object> chances)
	{
		haxe.Log.trace.__hx_invoke2_o(0.0, "Entering chanceArrays function", 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"quavatra.ChanceSelector", "src/quavatra/ChanceSelector.hx", "chanceArrays"}, new java.lang.String[]{"lineNumber"}, new double[]{118.0}));
		haxe.Log.trace.__hx_invoke2_o(0.0, ("Input items:" + haxe.root.Std.string(items)), 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"quavatra.ChanceSelector", "src/quavatra/ChanceSelector.hx", "chanceArrays"}, new java.lang.String[]{"lineNumber"}, new double[]{119.0}));
		haxe.Log.trace.__hx_invoke2_o(0.0, ("Input chances: " + haxe.root.Std.string(chances)), 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"quavatra.ChanceSelector", "src/quavatra/ChanceSelector.hx", "chanceArrays"}, new java.lang.String[]{"lineNumber"}, new double[]{120.0}));
		// Lengths are compared only when chances is given.
		if (( chances != null ) && ( (items).length != (chances).length ))
		{
			throw (java.lang.RuntimeException) haxe.Exception.thrown("Items and chances arrays must be of the same length");
		}
		
		haxe.root.Array<java.lang.Object> options = new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{});
		// With no chances, every item gets an even split, as in fromArray.
		if (( chances == null ))
		{
			double chancePerItem = 100.0 / (items).length;
			{
				int index = 0;
				while (index < items.length)
				{
					java.lang.Object item = items.__get(index);
					++ index;
					options.push(new haxe.lang.DynamicObject(new java.lang.String[]{"item"}, new java.lang.Object[]{item}, new java.lang.String[]{"chance"}, new double[]{chancePerItem}));
				}
				
			}
			
		}
		else
		{
			{
				int next = 0;
				int length = (items).length;
				for (;next < length;)
				{
					int i = next++;
					java.lang.Object item1 = items.__get(i);
					double chance = haxe.lang.Runtime.toDouble(chances.__get(i));
					options.push(new haxe.lang.DynamicObject(new java.lang.String[]{"item"}, new java.lang.Object[]{item1}, new java.lang.String[]{"chance"}, new double[]{chance}));
				}
				
			}
			
		}
		
		haxe.Log.trace.__hx_invoke2_o(0.0, ("Output options: " + haxe.root.Std.string(options)), 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"quavatra.ChanceSelector", "src/quavatra/ChanceSelector.hx", "chanceArrays"}, new java.lang.String[]{"lineNumber"}, new double[]{139.0}));
		// Runs with the defaults, so an empty items array throws "No valid options to select from"
		// instead of returning null.
		java.lang.String selected = haxe.lang.Runtime.toString(quavatra.ChanceSelector.selectOption(options, null, null, null));
		haxe.Log.trace.__hx_invoke2_o(0.0, ("Selected option: " + selected), 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"quavatra.ChanceSelector", "src/quavatra/ChanceSelector.hx", "chanceArrays"}, new java.lang.String[]{"lineNumber"}, new double[]{142.0}));
		return selected;
	}
	
	
	/**
		Selects an option from an array of options using the `selectOption` method.
		
		This method takes an array of options and passes them to the `selectOption` method for selection.
		
		@param options An array of options with an `item`, a `chance` and an optional `condition` property.
		@return The selected option.
	**/
	public static   java.lang.Object selectFromOptions(haxe.root.Array<java.lang.Object> options)
	{
		haxe.Log.trace.__hx_invoke2_o(0.0, "Entering selectFromOptions function", 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"quavatra.ChanceSelector", "src/quavatra/ChanceSelector.hx", "selectFromOptions"}, new java.lang.String[]{"lineNumber"}, new double[]{149.0}));
		haxe.Log.trace.__hx_invoke2_o(0.0, ("Input options: " + haxe.root.Std.string(options)), 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"quavatra.ChanceSelector", "src/quavatra/ChanceSelector.hx", "selectFromOptions"}, new java.lang.String[]{"lineNumber"}, new double[]{150.0}));
		// Passes the caller's array directly, so options whose condition is false are removed from
		// it.
		java.lang.Object selected = quavatra.ChanceSelector.selectOption(options, null, null, null);
		haxe.Log.trace.__hx_invoke2_o(0.0, ("Selected option: " + selected), 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"quavatra.ChanceSelector", "src/quavatra/ChanceSelector.hx", "selectFromOptions"}, new java.lang.String[]{"lineNumber"}, new double[]{153.0}));
		return selected;
	}
	
	
	/**
		Selects an option from a map of options using the `selectOption` method.
		
		This method takes a map of options and converts it to an array with a `chance` property,
		then passes it to the `selectOption` method for selection.
		
		@param optionsMap A `StringMap<Dynamic>` where keys are option identifiers and values are their weights.
		@return The selected option.
	**/
	public static   java.lang.Object selectFromMap(haxe.ds.StringMap<java.lang.Object> optionsMap)
	{
		// Picks from the options fromMap builds, whose weights are already scaled down to a total
		// of 100, so one weight over 100 passes selectOption's range check.
		haxe.root.Array<java.lang.Object> options = quavatra.ChanceSelector.fromMap(optionsMap);
		return quavatra.ChanceSelector.selectOption(options, null, null, null);
	}
	
	
	/**
		Calls the option's `func` if a random roll out of 100 is within its `chance`
		and its optional `condition` holds.
		
		@return The result of `func`, or null if it was not called.
	**/
	public static   java.lang.Object executeChanceFunction(java.lang.Object option)
	{
		// The roll falls from 0 up to just under 100. Because the test is `<=`, a chance of 100
		// always fires and a chance of 0 fires only on a roll of exactly 0.0. A missing condition
		// counts as true.
		if (( java.lang.Math.random() * 100.0 <= haxe.lang.Runtime.getField_f(option, "chance", true) ) && ( haxe.lang.Runtime.eq(haxe.lang.Runtime.getField(option, "condition", true), null) || haxe.lang.Runtime.toBool((java.lang.Boolean) haxe.lang.Runtime.getField(option, "condition", true)) ))
		{
			return haxe.lang.Runtime.callField(option, "func", null);
		}
		
		return null;
	}
	
	
	/**
		Calls `func` with the given chance out of 100.
	**/
	public static   void chanceFunction(haxe.lang.Function func, double chance)
	{
		// The option has no condition, so only the roll decides. The result of func is discarded.
		quavatra.ChanceSelector.executeChanceFunction(new haxe.lang.DynamicObject(new java.lang.String[]{"func"}, new java.lang.Object[]{func}, new java.lang.String[]{"chance"}, new double[]{chance}));
	}
	
	
}
