/*
 * Supplies static helpers that treat arrays, string-keyed maps, iterator-shaped objects and single
 * values through one calling style. Many methods use the same four-way dispatch in a fixed order:
 * a runtime Array check first, then IMap, then a reflective test for an iterator field or a
 * hasNext/next pair, and finally treating the input as one plain value. Map branches read the
 * input through StringMapKeyIterator and a dynamic get call, so in practice they expect a
 * StringMap. Callbacks are Function objects invoked with their argument in the object slot, and
 * their results are used as they come back. No method keeps shared state. createTestData builds
 * random sample data and logs what the mapping, filtering, iteration and chance helpers produce
 * for it.
 */
package quavatra;

import haxe.IMap;
import haxe.Log;
import haxe.ds.List;
import haxe.ds.StringMap;
import haxe.ds._List.ListNode;
import haxe.ds._StringMap.StringMapKeyIterator;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Reflect;
import haxe.root.Std;
import haxe.root.Type;

/**
 * Unified Collection Utilities
 * A comprehensive set of utilities for working with collections in a unified way
 * Handles Arrays, Maps, and other iterable types with consistent APIs
 */
public class CollectionUtils extends HxObject
{
	/**
	 * This constructor does nothing and does not run __hx_ctor_quavatra_CollectionUtils.
	 */
	public CollectionUtils(EmptyObject empty)
	{
	}
	
	/**
	 * Delegates to the static initializer, whose body is empty, so a constructed instance carries
	 * no state and every useful member of the class is static.
	 */
	public CollectionUtils()
	{
		CollectionUtils.__hx_ctor_quavatra_CollectionUtils(this);
	}
	
	
	/**
	 * Has an empty body, so both constructors leave the instance with no setup. Any initialization
	 * added here runs only through the no-argument constructor, because the EmptyObject
	 * constructor skips it.
	 */
	protected static void __hx_ctor_quavatra_CollectionUtils(CollectionUtils utils)
	{
	}
	
	
	/**
		* Check if value is iterable (Array, Map, or implements iterator)
		*/
	public static < T > boolean isIterable(Object val)
	{
		// Arrays and maps are accepted on their runtime type before any reflective lookup, so they
		// count as iterable even when they hold no elements.
		if (( Std.isOfType(val, Array.class) || Std.isOfType(val, IMap.class) ))
		{
			return true;
		}
		
		// With no iterator field, the object must expose both hasNext and next. For example, an
		// object that has hasNext but no next reaches the hasField check for next and returns
		// false.
		if (( ! (Reflect.hasField(val, "iterator")) ))
		{
			if (Reflect.hasField(val, "hasNext"))
			{
				return Reflect.hasField(val, "next");
			}
			
			return false;
		}
		else
		{
			return true;
		}
		
	}
	
	
	/**
		* Check if value is Map
		*/
	public static < T > boolean isMap(Object val)
	{
		// Tests against the IMap interface, so any map implementation passes here, even though
		// other methods in this class cast maps to StringMap before walking them.
		return Std.isOfType(val, IMap.class);
	}
	
	
	/**
		* Check if value is a non-empty array, a non-empty map, or another iterable.
		* The type argument is not inspected.
		* @param val - The value to check
		* @param type - The type to check against
		* @return true if the value is such an iterable
		*/
	public static < T > boolean isIterableOfType(Object val, Class type)
	{
		// The type argument is never read. A non-empty array, or a map whose StringMapKeyIterator
		// reports a first key, returns true at once. An empty array or map is not rejected here:
		// it falls through to the same reflective checks that isIterable uses.
		if (( ( Std.isOfType(val, Array.class) && ((Array) val).length > 0 ) || ( Std.isOfType(val, IMap.class) && haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(new StringMapKeyIterator((StringMap) val), "hasNext", null)) ) ))
		{
			return true;
		}
		
		if (( ! (Reflect.hasField(val, "iterator")) ))
		{
			if (Reflect.hasField(val, "hasNext"))
			{
				return Reflect.hasField(val, "next");
			}
			
			return false;
		}
		else
		{
			return true;
		}
		
	}
	
	
	/**
		* Basic reference convenience function
		*/
	public static < T > List<T> list(List<T> val)
	{
		// Returns the list it was given without copying it, so the caller and the result share one
		// instance.
		return val;
	}
	
	
	/**
		* Call a function with a value and return the value (function-based version)
		*/
	public static < T > T funcAndReturn(Function func, T val)
	{
		// The value func returns is discarded. The argument comes back unchanged in identity, so
		// any change func makes to it is visible to the caller and the call can be chained.
		func.__hx_invoke1_o(0.0, val);
		return val;
	}
	
	
	/**
		* Helper to convert any iterable to a list
		*/
	public static < T > List toList(Object val)
	{
		// Arrays are copied element by element into a new List, keeping their order, so changes to
		// the list do not touch the source array.
		if (Std.isOfType(val, Array.class))
		{
			List list = new List<>();
			{
				int index = 0;
				Array array = (Array) val;
				while (( index < array.length ))
				{
					Object item = array.__get(index);
					index++;
					list.add(item);
				}
				
			}
			
			return list;
		}
		else
		{
			if (Std.isOfType(val, IMap.class))
			{
				List list1 = new List<>();
				// Each map entry becomes a dynamic object with key and value fields, added in the
				// order the key iterator yields them. The value is read with a dynamic get call on
				// the original map.
				StringMapKeyIterator keys = new StringMapKeyIterator<>((StringMap) val);
				while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null)))
				{
					Object mapKey = haxe.lang.Runtime.callField(keys, "next", null);
					Object mapValue = haxe.lang.Runtime.callField(val, "get", new Object[]{mapKey});
					list1.add(new DynamicObject(new String[]{"key", "value"}, new Object[]{mapKey, mapValue}, new String[]{}, new double[]{}));
				}
				
				return list1;
			}
			else
			{
				if (( Reflect.hasField(val, "iterator") || ( Reflect.hasField(val, "hasNext") && Reflect.hasField(val, "next") ) ))
				{
					List list2 = new List<>();
					// When the object has an iterator field, a fresh iterator is requested from
					// it. Otherwise the object is taken to be an iterator and is walked directly,
					// which leaves it exhausted once the loop ends.
					Object iterator = ( Reflect.hasField(val, "iterator") ) ? haxe.lang.Runtime.callField(val, "iterator", null) : val;
					while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(iterator, "hasNext", null)))
					{
						list2.add(haxe.lang.Runtime.callField(iterator, "next", null));
					}
					
					return list2;
				}
				else
				{
					List list3 = new List<>();
					// A value that matches none of the collection shapes becomes a one-element
					// list holding that value.
					list3.add(val);
					return list3;
				}
				
			}
			
		}
		
	}
	
	
	/**
		* Helper to convert any iterable to an array
		*/
	public static < T > Array toArray(Object val, Object unused)
	{
		if (Std.isOfType(val, Array.class))
		{
			// Returns the same array instance without copying it, so writes to the result also
			// change the caller's array. The second parameter is never read.
			return (Array) val;
		}
		else
		{
			if (Std.isOfType(val, IMap.class))
			{
				// Map entries turn into dynamic objects with key and value fields, in key-iterator
				// order, which is the same shape toList builds.
				Array array = new Array<>(new Object[0]);
				StringMapKeyIterator keys = new StringMapKeyIterator<>((StringMap) val);
				while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null)))
				{
					Object mapKey = haxe.lang.Runtime.callField(keys, "next", null);
					Object mapValue = haxe.lang.Runtime.callField(val, "get", new Object[]{mapKey});
					array.push(new DynamicObject(new String[]{"key", "value"}, new Object[]{mapKey, mapValue}, new String[]{}, new double[]{}));
				}
				
				return array;
			}
			else
			{
				if (( Reflect.hasField(val, "iterator") || ( Reflect.hasField(val, "hasNext") && Reflect.hasField(val, "next") ) ))
				{
					Array array1 = new Array<>(new Object[0]);
					// Prefers a fresh iterator from an iterator field. If there is none, the
					// object itself is consumed as the iterator.
					Object iterator = ( Reflect.hasField(val, "iterator") ) ? haxe.lang.Runtime.callField(val, "iterator", null) : val;
					while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(iterator, "hasNext", null)))
					{
						array1.push(haxe.lang.Runtime.callField(iterator, "next", null));
					}
					
					return array1;
				}
				else
				{
					// Any other value is wrapped as the single element of a new array.
					return new Array<>(new Object[]{val});
				}
				
			}
			
		}
		
	}
	
	
	public static Object getInfinity(Object val, Object isPositive)
	{
		// A null isPositive counts as true, so getInfinity(x, null) returns the positive limit.
		boolean positive = haxe.lang.Runtime.eq(isPositive, null) ? true : haxe.lang.Runtime.toBool((Boolean) isPositive);
		// The double check runs before the int check, so a value the runtime treats as a double
		// receives real infinities. Integers receive the int range limits instead; for example, an
		// int argument with isPositive false returns Integer.MIN_VALUE.
		if (haxe.lang.Runtime.isDouble(val))
		{
			if (positive)
			{
				return Double.POSITIVE_INFINITY;
			}
			
			return Double.NEGATIVE_INFINITY;
		}
		
		if (haxe.lang.Runtime.isInt(val))
		{
			if (positive)
			{
				return Integer.MAX_VALUE;
			}
			
			return Integer.MIN_VALUE;
		}
		
		// Any value that is neither double nor int, such as a string, throws a haxe Exception with
		// a fixed message instead of returning.
		throw (RuntimeException) haxe.Exception.thrown("Unsupported type for infinity");
	}
	
	
	/**
		* Push multiple elements to an array and return their indices
		* @param array The array to push elements to
		* @param elements The elements to push
		* @return An object containing the indices where elements were added and the new length
		*/
	public static < T > Object pushMulti(Array<T> array, Array<T> elements)
	{
		Array indices = new Array<>(new Object[0]);
		{
			int index = 0;
			while (( index < elements.length ))
			{
				Object element = elements.__get(index);
				index++;
				// Array.push returns the new length, so subtracting 1 gives the index where the
				// element landed. For example, pushing two elements onto an array of length 2
				// records indices 2 and 3.
				indices.push(array.push((T) element) - 1);
			}
			
		}
		
		// The result carries the indices array as an object field and the final length as a
		// numeric field. Continuing the example above, indices is [2,3] and length is 4.
		return new DynamicObject(new String[]{"indices"}, new Object[]{indices}, new String[]{"length"}, new double[]{array.length});
	}
	
	
	/**
		* Concatenate multiple arrays into one
		* @param array1 The first array to concatenate to
		* @param arrays The arrays to concatenate
		* @return The concatenated array
		*/
	public static < T > Array<T> concatMulti(Array<T> array1, Array<Array<T>> arrays)
	{
		{
			int index = 0;
			while (( index < arrays.length ))
			{
				Array array2 = arrays.__get(index);
				index++;
				// Each concat produces a new array, and only the local variable is reassigned, so
				// the caller's first array stays unchanged. For example, [1] with [[2],[3]]
				// returns a new [1,2,3].
				array1 = array1.concat(array2);
			}
			
		}
		
		return array1;
	}
	
	
	/**
		* Push elements from multiple arrays into the first array
		* @param array1 The first array
		* @param arrays The arrays to extract elements from
		* @return The modified first array
		*/
	public static < T > Array<T> concatPush(Array<T> array1, Array<Array<T>> arrays)
	{
		{
			int index = 0;
			while (( index < arrays.length ))
			{
				Array array2 = arrays.__get(index);
				index++;
				{
					int elementIndex = 0;
					while (( elementIndex < array2.length ))
					{
						Object element = array2.__get(elementIndex);
						elementIndex++;
						// Elements are appended in place to the first array, one source array at a
						// time in order. The method returns that same instance, so the caller's
						// array grows.
						array1.push((T) element);
					}
					
				}
				
			}
			
		}
		
		return array1;
	}
	
	
	/**
		* Maybe push an element to an array based on a chance value
		* @param array The array to potentially push to
		* @param element The element to push
		* @param chance The chance that the element will be pushed
		* @return true if the element was pushed, false otherwise
		*/
	public static < T > boolean maybePush(Array<T> array, T element, double chance)
	{
		// The element is pushed only when ChanceExtensions.chanceBool reports success for the
		// given chance. How chance is interpreted is up to that method.
		if (ChanceExtensions.chanceBool(true, chance))
		{
			array.push(element);
			return true;
		}
		
		return false;
	}
	
	
	/**
		* Push an element to an array only if it doesn't already exist in the array
		* @param array The array to push to
		* @param element The element to push if it doesn't exist
		* @return true if the element was pushed, false if it already existed
		*/
	public static < T > boolean pushUnique(Array<T> array, T element)
	{
		// Searches the whole array from its start using Array.indexOf equality. The element is
		// appended only when no equal element is already there.
		if (( array.indexOf(element, null) == -1 ))
		{
			array.push(element);
			return true;
		}
		
		return false;
	}
	
	
	/**
		* Index lookups for lists and maps
		*/
	public static < T > int listIndexOf(List<T> list, T item)
	{
		int i = 0;
		{
			// Walks the nodes from the head. The node pointer advances before the comparison,
			// while i still holds the position of the current item.
			ListNode node = list.h;
			while (( node != null ))
			{
				Object current = node.item;
				node = node.next;
				// Uses the runtime's dynamic equality. For example, a list of a, b, c searched for
				// c returns 2, and an item that is absent returns -1.
				if (haxe.lang.Runtime.eq(current, item))
				{
					return i;
				}
				
				i++;
			}
			
		}
		
		return -1;
	}
	
	
	public static < T > T listIndex(List<T> list, int pos)
	{
		int i = 0;
		{
			ListNode node = list.h;
			while (( node != null ))
			{
				Object current = node.item;
				node = node.next;
				// Counts nodes from the head until the position matches. A negative position, or
				// one at or past the list's size, walks off the end and returns null, as does an
				// item that is itself null.
				if (( i == pos ))
				{
					return (T) current;
				}
				
				i++;
			}
			
		}
		
		return null;
	}
	
	
	public static < T > Object mapIndexOf(StringMap<T> map, T value)
	{
		StringMapKeyIterator keys = new StringMapKeyIterator<>(map);
		while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null)))
		{
			String mapKey = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(keys, "next", null));
			// Returns the first key, in StringMapKeyIterator order, whose value equals the given
			// one under runtime equality. If several keys hold that value, only the first one the
			// iterator visits is reported.
			if (haxe.lang.Runtime.eq(map.get(mapKey), value))
			{
				return mapKey;
			}
			
		}
		
		return null;
	}
	
	
	public static < T > Object mapIndex(StringMap<T> map, int pos)
	{
		int i = 0;
		StringMapKeyIterator keys = new StringMapKeyIterator<>(map);
		while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null)))
		{
			Object mapKey = haxe.lang.Runtime.callField(keys, "next", null);
			// The position counts keys in the key iterator's order and the key is returned, not
			// its value. Out-of-range positions return null.
			if (( i == pos ))
			{
				return mapKey;
			}
			
			i++;
		}
		
		return null;
	}
	
	
	public static < K, V > int mapKYIndexOf(IMap<K, V> map, K key, V value)
	{
		int i = 0;
		Object keys = map.keys();
		while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null)))
		{
			Object currentKey = haxe.lang.Runtime.callField(keys, "next", null);
			// An entry matches only when both the key and its stored value equal the arguments.
			// The returned position counts entries in map.keys() order, and -1 means no entry
			// matched.
			if (( haxe.lang.Runtime.eq(currentKey, key) && haxe.lang.Runtime.eq(map.get((K) currentKey), value) ))
			{
				return i;
			}
			
			i++;
		}
		
		return -1;
	}
	
	
	public static < K, V > Object mapKYIndex(IMap<K, V> map, int pos)
	{
		int i = 0;
		Object keys = map.keys();
		while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null)))
		{
			Object key = haxe.lang.Runtime.callField(keys, "next", null);
			if (( i == pos ))
			{
				// Returns a dynamic object with key and value fields for the entry at that
				// position in map.keys() order.
				Object value = map.get((K) key);
				return new DynamicObject(new String[]{"key", "value"}, new Object[]{key, value}, new String[]{}, new double[]{});
			}
			
			i++;
		}
		
		return null;
	}
	
	
	/**
		* Call a function with an empty instance of a class or with a given value
		*/
	public static < T > Object callOnGeneric(Class type, Function func)
	{
		// Type.createEmptyInstance builds the object without running a constructor, so func
		// receives an instance whose fields hold default values. Whatever func returns is passed
		// back to the caller.
		return func.__hx_invoke1_o(0.0, Type.createEmptyInstance(type));
	}
	
	
	public static < T > Object callFromGeneric(Class type, Function func)
	{
		// Has the same body as callOnGeneric: it builds an empty instance of type, passes it to
		// func and returns func's result.
		return func.__hx_invoke1_o(0.0, Type.createEmptyInstance(type));
	}
	
	
	public static < T > Object callOn(T value, Function func)
	{
		// Applies func to the given value and returns its result unchanged.
		return func.__hx_invoke1_o(0.0, value);
	}
	
	
	public static < T, R > Object mapT(Object val, Function fn)
	{
		if (Std.isOfType(val, Array.class))
		{
			Array array = (Array) val;
			// Array.alloc reserves the full length up front and results are stored by index, so
			// each mapped value keeps its source position.
			Array array1 = Array.alloc(array.length);
			{
				int index = 0;
				int length = array.length;
				while (( index < length ))
				{
					int i = index++;
					array1.__set(i, fn.__hx_invoke1_o(0.0, array.__get(i)));
				}
				
			}
			
			return array1;
		}
		else
		{
			if (Std.isOfType(val, IMap.class))
			{
				// Builds a new StringMap with the same keys and the mapped values. The source map
				// is only read and is not modified.
				StringMap map = new StringMap<>();
				StringMapKeyIterator keys = new StringMapKeyIterator<>((StringMap) val);
				while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null)))
				{
					String k = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(keys, "next", null));
					map.set(k, fn.__hx_invoke1_o(0.0, haxe.lang.Runtime.callField(val, "get", new Object[]{k})));
				}
				
				return map;
			}
			else
			{
				if (( Reflect.hasField(val, "iterator") || ( Reflect.hasField(val, "hasNext") && Reflect.hasField(val, "next") ) ))
				{
					// Iterator-shaped input always yields an array of mapped items, whatever type
					// the source was.
					Array array2 = new Array<>(new Object[0]);
					Object iterator = ( Reflect.hasField(val, "iterator") ) ? haxe.lang.Runtime.callField(val, "iterator", null) : val;
					while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(iterator, "hasNext", null)))
					{
						array2.push(fn.__hx_invoke1_o(0.0, haxe.lang.Runtime.callField(iterator, "next", null)));
					}
					
					return array2;
				}
				else
				{
					// A value that matches no collection shape is passed straight to fn, and fn's
					// result is returned without being wrapped in a collection.
					return fn.__hx_invoke1_o(0.0, val);
				}
				
			}
			
		}
		
	}
	
	
	/**
		* Filter operations
		*/
	public static < T > Object filterT(Object val, Function predicate)
	{
		if (Std.isOfType(val, Array.class))
		{
			Array array = (Array) val;
			Array result = new Array<>(new Object[0]);
			{
				int index = 0;
				int length = array.length;
				while (( index < length ))
				{
					Object item = array.__get(index++);
					// The predicate's result is cast to Boolean, so a predicate that returns a
					// non-Boolean object fails with a ClassCastException. Elements that pass keep
					// their original values and order.
					if (haxe.lang.Runtime.toBool((Boolean) predicate.__hx_invoke1_o(0.0, item)))
					{
						result.push(item);
					}
					
				}
				
			}
			
			return result;
		}
		
		if (Std.isOfType(val, IMap.class))
		{
			// Kept entries retain both their original key and their original value in a new
			// StringMap.
			StringMap map = new StringMap<>();
			StringMapKeyIterator keys = new StringMapKeyIterator<>((StringMap) val);
			while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null)))
			{
				String k = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(keys, "next", null));
				Object v = haxe.lang.Runtime.callField(val, "get", new Object[]{k});
				if (haxe.lang.Runtime.toBool((Boolean) predicate.__hx_invoke1_o(0.0, v)))
				{
					map.set(k, v);
				}
				
			}
			
			return map;
		}
		
		if (( Reflect.hasField(val, "iterator") || ( Reflect.hasField(val, "hasNext") && Reflect.hasField(val, "next") ) ))
		{
			Array array1 = new Array<>(new Object[0]);
			Object iterator = ( Reflect.hasField(val, "iterator") ) ? haxe.lang.Runtime.callField(val, "iterator", null) : val;
			while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(iterator, "hasNext", null)))
			{
				Object item = haxe.lang.Runtime.callField(iterator, "next", null);
				if (haxe.lang.Runtime.toBool((Boolean) predicate.__hx_invoke1_o(0.0, item)))
				{
					array1.push(item);
				}
				
			}
			
			return array1;
		}
		
		// A value that matches no collection shape is returned itself when the predicate accepts
		// it, and null when it does not.
		if (haxe.lang.Runtime.toBool((Boolean) predicate.__hx_invoke1_o(0.0, val)))
		{
			return val;
		}
		else
		{
			return null;
		}
		
	}
	
	
	/**
		* Conversion helpers
		*/
	public static Object mapToObject(Object map)
	{
		if (Std.isOfType(map, Array.class))
		{
			// Array elements become fields named by their index as a string, so [a,b] yields
			// fields "0" and "1".
			DynamicObject obj = new DynamicObject(new String[]{}, new Object[]{}, new String[]{}, new double[]{});
			{
				int index = 0;
				int length = ((Array) map).length;
				while (( index < length ))
				{
					int i = index++;
					// Elements are read through a dynamic call to __get instead of a direct array
					// access.
					Reflect.setField(obj, Std.string(i), haxe.lang.Runtime.callField(map, "__get", new Object[]{Integer.valueOf(i)}));
				}
				
			}
			
			return obj;
		}
		else
		{
			if (Std.isOfType(map, IMap.class))
			{
				DynamicObject obj1 = new DynamicObject(new String[]{}, new Object[]{}, new String[]{}, new double[]{});
				StringMapKeyIterator keys = new StringMapKeyIterator<>((StringMap) map);
				while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null)))
				{
					String k = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(keys, "next", null));
					// Each map key becomes a field name holding that key's value.
					Reflect.setField(obj1, k, haxe.lang.Runtime.callField(map, "get", new Object[]{k}));
				}
				
				return obj1;
			}
			else
			{
				if (( Reflect.hasField(map, "iterator") || ( Reflect.hasField(map, "hasNext") && Reflect.hasField(map, "next") ) ))
				{
					DynamicObject obj2 = new DynamicObject(new String[]{}, new Object[]{}, new String[]{}, new double[]{});
					// Items from an iterator are numbered from 0 in the order the iterator yields
					// them, which gives the same field names an array of those items would
					// produce.
					int position = 0;
					Object iterator = ( Reflect.hasField(map, "iterator") ) ? haxe.lang.Runtime.callField(map, "iterator", null) : map;
					while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(iterator, "hasNext", null)))
					{
						Object item = haxe.lang.Runtime.callField(iterator, "next", null);
						Reflect.setField(obj2, Std.string(position), item);
						position++;
					}
					
					return obj2;
				}
				else
				{
					// A value that matches no collection shape is returned unchanged, not
					// converted.
					return map;
				}
				
			}
			
		}
		
	}
	
	
	/**
		* Converts an enum to an anonymous object with each enum value as a property.
		*
		* @param enumValue The enum value whose enum is converted
		* @return An anonymous object with each enum value as a property
		*/
	public static Object enumToObj(Object enumValue)
	{
		DynamicObject result = new DynamicObject(new String[]{}, new Object[]{}, new String[]{}, new double[]{});
		{
			int index = 0;
			// Looks up the enum that the given value belongs to and lists all of its constructor
			// names. The input's own constructor and arguments do not matter.
			Array constructs = Type.getEnumConstructs(Type.getEnum(enumValue));
			while (( index < constructs.length ))
			{
				String name = (String) constructs.__get(index);
				index++;
				// Each constructor is created with null parameters and stored under its own name,
				// so the result has one field per constructor.
				Reflect.setField(result, name, Type.createEnum(Type.getEnum(enumValue), name, null));
			}
			
		}
		
		return result;
	}
	
	
	/**
		* ForEach operations for different collection types
		*/
	public static < T > void forEachT(Object val, Function fn)
	{
		if (Std.isOfType(val, Array.class))
		{
			int index = 0;
			Array array = (Array) val;
			while (( index < array.length ))
			{
				Object item = array.__get(index);
				index++;
				// Calls fn once per element in index order and ignores whatever fn returns.
				fn.__hx_invoke1_o(0.0, item);
			}
			
		}
		else
		{
			if (Std.isOfType(val, IMap.class))
			{
				StringMapKeyIterator keys = new StringMapKeyIterator<>((StringMap) val);
				while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null)))
				{
					Object k = haxe.lang.Runtime.callField(keys, "next", null);
					// Only the values reach fn. Keys are read to look values up but are never
					// passed along.
					fn.__hx_invoke1_o(0.0, haxe.lang.Runtime.callField(val, "get", new Object[]{k}));
				}
				
			}
			else
			{
				if (( Reflect.hasField(val, "iterator") || ( Reflect.hasField(val, "hasNext") && Reflect.hasField(val, "next") ) ))
				{
					// A raw iterator is consumed by this walk. An object with an iterator field
					// supplies a fresh iterator instead.
					Object iterator = ( Reflect.hasField(val, "iterator") ) ? haxe.lang.Runtime.callField(val, "iterator", null) : val;
					while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(iterator, "hasNext", null)))
					{
						fn.__hx_invoke1_o(0.0, haxe.lang.Runtime.callField(iterator, "next", null));
					}
					
				}
				else
				{
					// A value that matches no collection shape is handed to fn once, as it is.
					fn.__hx_invoke1_o(0.0, val);
				}
				
			}
			
		}
		
	}
	
	
	/**
		* Default values system
		*/
	public static < T > T defaultOf(Class type)
	{
		// Builds an instance through Type.createEmptyInstance, which skips the constructor, so the
		// fields hold their type defaults.
		return Type.createEmptyInstance(type);
	}
	
	
	public static < T > Object toIterable(Object val)
	{
		if (Std.isOfType(val, Array.class))
		{
			// Arrays and iterator-shaped objects are returned as they are, without copying.
			return val;
		}
		else
		{
			if (Std.isOfType(val, IMap.class))
			{
				// Unlike toArray, a map here yields only its values, in key-iterator order,
				// without the key/value pair objects.
				Array array = new Array<>(new Object[0]);
				StringMapKeyIterator keys = new StringMapKeyIterator<>((StringMap) val);
				while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null)))
				{
					Object k = haxe.lang.Runtime.callField(keys, "next", null);
					array.push(haxe.lang.Runtime.callField(val, "get", new Object[]{k}));
				}
				
				return array;
			}
			else
			{
				if (( Reflect.hasField(val, "iterator") || ( Reflect.hasField(val, "hasNext") && Reflect.hasField(val, "next") ) ))
				{
					return val;
				}
				else
				{
					// Any other value is wrapped in a one-element array so the caller always gets
					// something it can walk.
					return new Array<>(new Object[]{val});
				}
				
			}
			
		}
		
	}
	
	
	public static < T > Function asCallable(Function fn)
	{
		// Wraps fn in a CollectionUtils_asCallable_562__Fun and returns the wrapper in place of
		// fn.
		return new CollectionUtils_asCallable_562__Fun<>(fn);
	}
	
	
	/**
		* Void callable functions (no return value)
		*/
	public static < T > Function asVoidCallable(Function fn)
	{
		// Wraps fn in a CollectionUtils_asVoidCallable_567__Fun and returns the wrapper.
		return new CollectionUtils_asVoidCallable_567__Fun<>(fn);
	}
	
	
	public static < T > Function asVoidCallableWithArgs(Function fn)
	{
		// Wraps fn in a CollectionUtils_asVoidCallableWithArgs_572__Fun and returns the wrapper.
		return new CollectionUtils_asVoidCallableWithArgs_572__Fun<>(fn);
	}
	
	
	/**
		* Type casting abstractions
		*/
	public static < T, R > Function asTypedCallable(Function fn)
	{
		// Returns the same Function object; only the static type seen by the caller changes.
		return fn;
	}
	
	
	/**
		* Wraps a value in a callable
		*/
	public static < T > Function toCallable(T value)
	{
		// Wraps the value in a CollectionUtils_toCallable_643__Fun and returns the wrapper as a
		// Function.
		return new CollectionUtils_toCallable_643__Fun<>(value);
	}
	
	
	/**
		* Conditional iteration utilities
		*/
	public static < T > void forEachIf(Object val, Function condition, Function action)
	{
		if (Std.isOfType(val, Array.class))
		{
			int index = 0;
			Array array = (Array) val;
			while (( index < array.length ))
			{
				Object item = array.__get(index);
				index++;
				// The condition is evaluated before the action for each element, and the action
				// runs only for elements where it returned true.
				if (haxe.lang.Runtime.toBool((Boolean) condition.__hx_invoke1_o(0.0, item)))
				{
					action.__hx_invoke1_o(0.0, item);
				}
				
			}
			
		}
		else
		{
			if (Std.isOfType(val, IMap.class))
			{
				StringMapKeyIterator keys = new StringMapKeyIterator<>((StringMap) val);
				while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null)))
				{
					Object k = haxe.lang.Runtime.callField(keys, "next", null);
					Object v = haxe.lang.Runtime.callField(val, "get", new Object[]{k});
					// Both the condition and the action receive the map value; the key is never
					// passed to either.
					if (haxe.lang.Runtime.toBool((Boolean) condition.__hx_invoke1_o(0.0, v)))
					{
						action.__hx_invoke1_o(0.0, v);
					}
					
				}
				
			}
			else
			{
				if (( Reflect.hasField(val, "iterator") || ( Reflect.hasField(val, "hasNext") && Reflect.hasField(val, "next") ) ))
				{
					Object iterator = ( Reflect.hasField(val, "iterator") ) ? haxe.lang.Runtime.callField(val, "iterator", null) : val;
					while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(iterator, "hasNext", null)))
					{
						Object item1 = haxe.lang.Runtime.callField(iterator, "next", null);
						if (haxe.lang.Runtime.toBool((Boolean) condition.__hx_invoke1_o(0.0, item1)))
						{
							action.__hx_invoke1_o(0.0, item1);
						}
						
					}
					
				}
				else
				{
					// A value that matches no collection shape gets the same test and, at most,
					// one call to the action.
					if (haxe.lang.Runtime.toBool((Boolean) condition.__hx_invoke1_o(0.0, val)))
					{
						action.__hx_invoke1_o(0.0, val);
					}
					
				}
				
			}
			
		}
		
	}
	
	
	/**
		* Conditional mapping: elements matching the condition are mapped, the rest are kept
		*/
	public static < T, R > Object mapTIf(Object val, Function condition, Function fn)
	{
		if (Std.isOfType(val, Array.class))
		{
			Array array = (Array) val;
			Array array1 = Array.alloc(array.length);
			{
				int index = 0;
				int length = array.length;
				while (( index < length ))
				{
					int i = index++;
					Object item = array.__get(i);
					// Elements that fail the condition are kept unchanged at their index. For
					// example, [1,2,3] with an even test and x*10 gives [1,20,3].
					array1.__set(i, haxe.lang.Runtime.toBool((Boolean) condition.__hx_invoke1_o(0.0, item)) ? fn.__hx_invoke1_o(0.0, item) : item);
				}
				
			}
			
			return array1;
		}
		else
		{
			if (Std.isOfType(val, IMap.class))
			{
				StringMap map = new StringMap<>();
				StringMapKeyIterator keys = new StringMapKeyIterator<>((StringMap) val);
				while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null)))
				{
					String k = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(keys, "next", null));
					Object v = haxe.lang.Runtime.callField(val, "get", new Object[]{k});
					// Every source key appears in the new map, holding either the mapped value or
					// the original one.
					map.set(k, haxe.lang.Runtime.toBool((Boolean) condition.__hx_invoke1_o(0.0, v)) ? fn.__hx_invoke1_o(0.0, v) : v);
				}
				
				return map;
			}
			else
			{
				if (( Reflect.hasField(val, "iterator") || ( Reflect.hasField(val, "hasNext") && Reflect.hasField(val, "next") ) ))
				{
					Array array2 = new Array<>(new Object[0]);
					Object iterator = ( Reflect.hasField(val, "iterator") ) ? haxe.lang.Runtime.callField(val, "iterator", null) : val;
					while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(iterator, "hasNext", null)))
					{
						Object item1 = haxe.lang.Runtime.callField(iterator, "next", null);
						array2.push(haxe.lang.Runtime.toBool((Boolean) condition.__hx_invoke1_o(0.0, item1)) ? fn.__hx_invoke1_o(0.0, item1) : item1);
					}
					
					return array2;
				}
				else
				{
					// A value that matches no collection shape is mapped when the condition holds
					// and returned untouched otherwise.
					if (haxe.lang.Runtime.toBool((Boolean) condition.__hx_invoke1_o(0.0, val)))
					{
						return fn.__hx_invoke1_o(0.0, val);
					}
					else
					{
						return val;
					}
					
				}
				
			}
			
		}
		
	}
	
	
	/**
		* Map operations that break after the first mapped value
		*/
	public static < T, R > Object mapIfBreak(Object val, Function condition, Function fn)
	{
		if (Std.isOfType(val, Array.class))
		{
			// The result array holds at most one element, and elements that fail the condition are
			// dropped instead of kept.
			Array array = new Array<>(new Object[0]);
			{
				int index = 0;
				Array source = (Array) val;
				while (( index < source.length ))
				{
					Object item = source.__get(index);
					index++;
					if (haxe.lang.Runtime.toBool((Boolean) condition.__hx_invoke1_o(0.0, item)))
					{
						array.push(fn.__hx_invoke1_o(0.0, item));
						// Leaves the loop right after the first match, so the condition is never
						// called for later elements. For example, [1,2,4] with an even test and
						// x*10 returns [20].
						break;
					}
					
				}
				
			}
			
			return array;
		}
		
		if (Std.isOfType(val, IMap.class))
		{
			// The result map holds at most one entry, the first key in iterator order whose value
			// passes the condition, stored with its mapped value.
			StringMap resultMap = new StringMap<>();
			StringMapKeyIterator keys = new StringMapKeyIterator<>((StringMap) val);
			while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null)))
			{
				String k = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(keys, "next", null));
				Object v = haxe.lang.Runtime.callField(val, "get", new Object[]{k});
				if (haxe.lang.Runtime.toBool((Boolean) condition.__hx_invoke1_o(0.0, v)))
				{
					resultMap.set(k, fn.__hx_invoke1_o(0.0, v));
					break;
				}
				
			}
			
			return resultMap;
		}
		
		if (( Reflect.hasField(val, "iterator") || ( Reflect.hasField(val, "hasNext") && Reflect.hasField(val, "next") ) ))
		{
			Array array1 = new Array<>(new Object[0]);
			Object iterator = ( Reflect.hasField(val, "iterator") ) ? haxe.lang.Runtime.callField(val, "iterator", null) : val;
			while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(iterator, "hasNext", null)))
			{
				Object item1 = haxe.lang.Runtime.callField(iterator, "next", null);
				if (haxe.lang.Runtime.toBool((Boolean) condition.__hx_invoke1_o(0.0, item1)))
				{
					array1.push(fn.__hx_invoke1_o(0.0, item1));
					break;
				}
				
			}
			
			return array1;
		}
		
		// A value that matches no collection shape returns the mapped result when the condition
		// holds, otherwise the value itself.
		if (haxe.lang.Runtime.toBool((Boolean) condition.__hx_invoke1_o(0.0, val)))
		{
			return fn.__hx_invoke1_o(0.0, val);
		}
		else
		{
			return val;
		}
		
	}
	
	
	public static < T > void CForLoop(int start, Function condition, Function updator, Function body)
	{
		// Works like a C-style for loop: the condition is tested before each run of the body, then
		// the updater produces the next counter value.
		int runner = start;
		// The counter is passed through the numeric argument slot, with the object slot set to the
		// runtime's undefined marker, for the condition, the body and the updater alike.
		while (haxe.lang.Runtime.toBool((Boolean) condition.__hx_invoke1_o(runner, haxe.lang.Runtime.undefined)))
		{
			body.__hx_invoke1_o(runner, haxe.lang.Runtime.undefined);
			// The updater's double result is cast to int, which truncates toward zero. For
			// example, start 0 with a condition r<3 and an updater r+1 runs the body with 0, 1 and
			// 2. The loop ends only when the condition returns false.
			runner = (int) updator.__hx_invoke1_f(runner, haxe.lang.Runtime.undefined);
		}
		
	}
	
	
	/**
		* Conditional if-else iteration utilities
		*/
	public static < T > void forEachIfElse(Object val, Function condition, Function ifIs, Function elseIs)
	{
		if (Std.isOfType(val, Array.class))
		{
			int index = 0;
			Array array = (Array) val;
			while (( index < array.length ))
			{
				Object item = array.__get(index);
				index++;
				// Each element triggers exactly one of the two callbacks, chosen by a single call
				// to the condition.
				if (haxe.lang.Runtime.toBool((Boolean) condition.__hx_invoke1_o(0.0, item)))
				{
					ifIs.__hx_invoke1_o(0.0, item);
				}
				else
				{
					elseIs.__hx_invoke1_o(0.0, item);
				}
				
			}
			
		}
		else
		{
			if (Std.isOfType(val, IMap.class))
			{
				StringMapKeyIterator keys = new StringMapKeyIterator<>((StringMap) val);
				while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null)))
				{
					Object k = haxe.lang.Runtime.callField(keys, "next", null);
					Object v = haxe.lang.Runtime.callField(val, "get", new Object[]{k});
					// Map values are tested and passed to the callbacks; the keys are not.
					if (haxe.lang.Runtime.toBool((Boolean) condition.__hx_invoke1_o(0.0, v)))
					{
						ifIs.__hx_invoke1_o(0.0, v);
					}
					else
					{
						elseIs.__hx_invoke1_o(0.0, v);
					}
					
				}
				
			}
			else
			{
				if (( Reflect.hasField(val, "iterator") || ( Reflect.hasField(val, "hasNext") && Reflect.hasField(val, "next") ) ))
				{
					Object iterator = ( Reflect.hasField(val, "iterator") ) ? haxe.lang.Runtime.callField(val, "iterator", null) : val;
					while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(iterator, "hasNext", null)))
					{
						Object item1 = haxe.lang.Runtime.callField(iterator, "next", null);
						if (haxe.lang.Runtime.toBool((Boolean) condition.__hx_invoke1_o(0.0, item1)))
						{
							ifIs.__hx_invoke1_o(0.0, item1);
						}
						else
						{
							elseIs.__hx_invoke1_o(0.0, item1);
						}
						
					}
					
				}
				else
				{
					// A value that matches no collection shape is routed once through the same
					// either/or choice.
					if (haxe.lang.Runtime.toBool((Boolean) condition.__hx_invoke1_o(0.0, val)))
					{
						ifIs.__hx_invoke1_o(0.0, val);
					}
					else
					{
						elseIs.__hx_invoke1_o(0.0, val);
					}
					
				}
				
			}
			
		}
		
	}
	
	
	/**
		* Multi-condition if-else tree iteration utility
		* @param val - The collection or value to iterate over
		* @param conditions - A map of condition functions to their corresponding action functions
		* @param elseAction - The function to execute if no condition matches (else branch)
		*/
	public static < T > void forEachIfElseTree(Object val, IMap<Function, Function> conditions, Function elseAction)
	{
		if (Std.isOfType(val, Array.class))
		{
			int index = 0;
			Array array = (Array) val;
			while (( index < array.length ))
			{
				Object item = array.__get(index);
				index++;
				boolean matched = false;
				// A new key iterator over conditions is fetched for every element because an
				// iterator is used up after one pass. Conditions are tried in the order the
				// conditions map yields its keys.
				Object keys = conditions.keys();
				while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null)))
				{
					Function condition = (Function) haxe.lang.Runtime.callField(keys, "next", null);
					if (haxe.lang.Runtime.toBool((Boolean) condition.__hx_invoke1_o(0.0, item)))
					{
						conditions.get(condition).__hx_invoke1_o(0.0, item);
						matched = true;
						// Only the first condition that returns true runs its action. For example,
						// if both an is-positive test and an is-even test accept 4, only the
						// action of whichever the key iterator visits first runs.
						break;
					}
					
				}
				
				if (( ! (matched) ))
				{
					// The else action runs only when no condition in the map accepted the element,
					// including when the conditions map is empty.
					elseAction.__hx_invoke1_o(0.0, item);
				}
				
			}
			
		}
		else
		{
			if (Std.isOfType(val, IMap.class))
			{
				StringMapKeyIterator mapKeys = new StringMapKeyIterator<>((StringMap) val);
				while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(mapKeys, "hasNext", null)))
				{
					Object k = haxe.lang.Runtime.callField(mapKeys, "next", null);
					Object v = haxe.lang.Runtime.callField(val, "get", new Object[]{k});
					boolean matched1 = false;
					Object keys1 = conditions.keys();
					while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys1, "hasNext", null)))
					{
						Function condition1 = (Function) haxe.lang.Runtime.callField(keys1, "next", null);
						if (haxe.lang.Runtime.toBool((Boolean) condition1.__hx_invoke1_o(0.0, v)))
						{
							// Each map value is handled the same way as an array element, with
							// keys used only for the lookup.
							conditions.get(condition1).__hx_invoke1_o(0.0, v);
							matched1 = true;
							break;
						}
						
					}
					
					if (( ! (matched1) ))
					{
						elseAction.__hx_invoke1_o(0.0, v);
					}
					
				}
				
			}
			else
			{
				if (( Reflect.hasField(val, "iterator") || ( Reflect.hasField(val, "hasNext") && Reflect.hasField(val, "next") ) ))
				{
					Object iterator = ( Reflect.hasField(val, "iterator") ) ? haxe.lang.Runtime.callField(val, "iterator", null) : val;
					while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(iterator, "hasNext", null)))
					{
						Object item1 = haxe.lang.Runtime.callField(iterator, "next", null);
						boolean matched2 = false;
						Object keys2 = conditions.keys();
						while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys2, "hasNext", null)))
						{
							Function condition2 = (Function) haxe.lang.Runtime.callField(keys2, "next", null);
							if (haxe.lang.Runtime.toBool((Boolean) condition2.__hx_invoke1_o(0.0, item1)))
							{
								conditions.get(condition2).__hx_invoke1_o(0.0, item1);
								matched2 = true;
								break;
							}
							
						}
						
						if (( ! (matched2) ))
						{
							elseAction.__hx_invoke1_o(0.0, item1);
						}
						
					}
					
				}
				else
				{
					// A value that matches no collection shape gets one pass over the conditions,
					// with the same first-match-wins rule.
					boolean matched3 = false;
					Object keys3 = conditions.keys();
					while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys3, "hasNext", null)))
					{
						Function condition3 = (Function) haxe.lang.Runtime.callField(keys3, "next", null);
						if (haxe.lang.Runtime.toBool((Boolean) condition3.__hx_invoke1_o(0.0, val)))
						{
							conditions.get(condition3).__hx_invoke1_o(0.0, val);
							matched3 = true;
							break;
						}
						
					}
					
					if (( ! (matched3) ))
					{
						elseAction.__hx_invoke1_o(0.0, val);
					}
					
				}
				
			}
			
		}
		
	}
	
	
	/**
		* Maps each element with one of two functions depending on a condition
		*/
	public static < T, R > Object mapTIfElse(Object val, Function condition, Function ifIs, Function elseIs)
	{
		if (Std.isOfType(val, Array.class))
		{
			Array array = (Array) val;
			Array array1 = Array.alloc(array.length);
			{
				int index = 0;
				int length = array.length;
				while (( index < length ))
				{
					int i = index++;
					Object item = array.__get(i);
					// The condition is called once per element, and only the chosen mapper is then
					// called, so the other mapper never sees that element.
					array1.__set(i, haxe.lang.Runtime.toBool((Boolean) condition.__hx_invoke1_o(0.0, item)) ? ifIs.__hx_invoke1_o(0.0, item) : elseIs.__hx_invoke1_o(0.0, item));
				}
				
			}
			
			return array1;
		}
		else
		{
			if (Std.isOfType(val, IMap.class))
			{
				StringMap map = new StringMap<>();
				StringMapKeyIterator keys = new StringMapKeyIterator<>((StringMap) val);
				while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null)))
				{
					String k = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(keys, "next", null));
					Object v = haxe.lang.Runtime.callField(val, "get", new Object[]{k});
					// Every key of the source survives in the new map, holding the value from
					// whichever mapper was chosen.
					map.set(k, haxe.lang.Runtime.toBool((Boolean) condition.__hx_invoke1_o(0.0, v)) ? ifIs.__hx_invoke1_o(0.0, v) : elseIs.__hx_invoke1_o(0.0, v));
				}
				
				return map;
			}
			else
			{
				if (( Reflect.hasField(val, "iterator") || ( Reflect.hasField(val, "hasNext") && Reflect.hasField(val, "next") ) ))
				{
					Array array2 = new Array<>(new Object[0]);
					Object iterator = ( Reflect.hasField(val, "iterator") ) ? haxe.lang.Runtime.callField(val, "iterator", null) : val;
					while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(iterator, "hasNext", null)))
					{
						Object item1 = haxe.lang.Runtime.callField(iterator, "next", null);
						array2.push(haxe.lang.Runtime.toBool((Boolean) condition.__hx_invoke1_o(0.0, item1)) ? ifIs.__hx_invoke1_o(0.0, item1) : elseIs.__hx_invoke1_o(0.0, item1));
					}
					
					return array2;
				}
				else
				{
					if (haxe.lang.Runtime.toBool((Boolean) condition.__hx_invoke1_o(0.0, val)))
					{
						return ifIs.__hx_invoke1_o(0.0, val);
					}
					
					// A value that matches no collection shape reaches this line only when the
					// condition returned false.
					return elseIs.__hx_invoke1_o(0.0, val);
				}
				
			}
			
		}
		
	}
	
	
	/**
		* Multi-condition if-else tree mapping utility
		* @param val - The collection or value to map over
		* @param conditions - A map of condition functions to their corresponding mapping functions
		* @param elseMapper - The function to execute if no condition matches (else branch)
		* @return Mapped collection or value
		*/
	public static < T, R > Object mapTIfElseTree(Object val, IMap<Function, Function> conditions, Function elseMapper)
	{
		if (Std.isOfType(val, Array.class))
		{
			Array array = (Array) val;
			// Reserves the full length so each result can be stored at the same index as its
			// source element.
			Array array1 = Array.alloc(array.length);
			{
				int index = 0;
				int length = array.length;
				while (( index < length ))
				{
					int i = index++;
					// Each element goes through a new CollectionUtils_mapTIfElseTree_976__Fun
					// built from elseMapper and conditions, and that function object's result is
					// stored at the element's index.
					array1.__set(i, new CollectionUtils_mapTIfElseTree_976__Fun<>(elseMapper, conditions).__hx_invoke1_o(0.0, array.__get(i)));
				}
				
			}
			
			return array1;
		}
		else
		{
			if (Std.isOfType(val, IMap.class))
			{
				StringMap map = new StringMap<>();
				StringMapKeyIterator mapKeys = new StringMapKeyIterator<>((StringMap) val);
				while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(mapKeys, "hasNext", null)))
				{
					String k = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(mapKeys, "next", null));
					Object v = haxe.lang.Runtime.callField(val, "get", new Object[]{k});
					// The conditions are scanned in key order for every value. The first one that
					// accepts the value stores its mapper's result under the value's key.
					Object keys = conditions.keys();
					while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null)))
					{
						Function condition = (Function) haxe.lang.Runtime.callField(keys, "next", null);
						if (haxe.lang.Runtime.toBool((Boolean) condition.__hx_invoke1_o(0.0, v)))
						{
							map.set(k, conditions.get(condition).__hx_invoke1_o(0.0, v));
							break;
						}
						
					}
					
					// Because the result map starts empty and each source key is visited once,
					// exists(k) is true here only if a condition matched for this key, so
					// elseMapper covers exactly the unmatched keys.
					if (( ! (map.exists(k)) ))
					{
						map.set(k, elseMapper.__hx_invoke1_o(0.0, v));
					}
					
				}
				
				return map;
			}
			else
			{
				if (( Reflect.hasField(val, "iterator") || ( Reflect.hasField(val, "hasNext") && Reflect.hasField(val, "next") ) ))
				{
					Array array2 = new Array<>(new Object[0]);
					Object iterator = ( Reflect.hasField(val, "iterator") ) ? haxe.lang.Runtime.callField(val, "iterator", null) : val;
					while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(iterator, "hasNext", null)))
					{
						Object item1 = haxe.lang.Runtime.callField(iterator, "next", null);
						boolean matched = false;
						Object keys2 = conditions.keys();
						while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys2, "hasNext", null)))
						{
							Function condition1 = (Function) haxe.lang.Runtime.callField(keys2, "next", null);
							if (haxe.lang.Runtime.toBool((Boolean) condition1.__hx_invoke1_o(0.0, item1)))
							{
								// The first matching condition's mapper supplies the pushed value,
								// and the flag keeps elseMapper from also pushing for the same
								// item.
								array2.push(conditions.get(condition1).__hx_invoke1_o(0.0, item1));
								matched = true;
								break;
							}
							
						}
						
						if (( ! (matched) ))
						{
							array2.push(elseMapper.__hx_invoke1_o(0.0, item1));
						}
						
					}
					
					return array2;
				}
				else
				{
					Object keys3 = conditions.keys();
					while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys3, "hasNext", null)))
					{
						Function condition2 = (Function) haxe.lang.Runtime.callField(keys3, "next", null);
						if (haxe.lang.Runtime.toBool((Boolean) condition2.__hx_invoke1_o(0.0, val)))
						{
							// A value that matches no collection shape returns the first matching
							// mapper's result, or falls through to elseMapper when no condition
							// accepts it.
							return conditions.get(condition2).__hx_invoke1_o(0.0, val);
						}
						
					}
					
					return elseMapper.__hx_invoke1_o(0.0, val);
				}
				
			}
			
		}
		
	}
	
	
	/**
		* Generates a random string of the specified length.
		* @param length The desired length of the string.
		* @return A random string.
		*/
	public static String generateRandomString(int length)
	{
		// The pool holds 62 letters and digits, and each draw picks one of them uniformly.
		String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
		String result = "";
		{
			int index = 0;
			// A length of zero or less skips the loop and returns the empty string.
			while (( index < length ))
			{
				index++;
				// Std.random(n) yields an index from 0 to n-1, so with 62 characters every index
				// from 0 to 61 is valid.
				result = result + StringExt.charAt(chars, Std.random(chars.length()));
			}
			
		}
		
		return result;
	}
	
	
	/**
		* Generates a random number between 0 and 1,000,000.
		* @return A random number.
		*/
	public static double generateRandomNumber()
	{
		// Math.random returns a value in [0, 1), so the result lies in [0, 1000000) and can never
		// reach 1000000 itself.
		return Math.random() * 1E06;
	}
	
	
	/**
		* Checks if a value is empty
		* Works with arrays, maps, iterables, and primitives
		* @param value The value to check
		* @return True if the value is empty, false otherwise
		*/
	public static < T > boolean isEmpty(Object value)
	{
		if (Std.isOfType(value, Array.class))
		{
			// An array is empty exactly when its length is zero.
			return ((Array) value).length == 0;
		}
		else
		{
			if (Std.isOfType(value, IMap.class))
			{
				// A map is empty when its key iterator has no first key. Creating that iterator
				// does not change the map.
				return ! haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(new StringMapKeyIterator((StringMap) value), "hasNext", null));
			}
			else
			{
				if (( Reflect.hasField(value, "iterator") || ( Reflect.hasField(value, "hasNext") && Reflect.hasField(value, "next") ) ))
				{
					// For an object with an iterator field, a fresh iterator is checked. A raw
					// iterator is only asked hasNext, so none of its items are consumed.
					return ! haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(( Reflect.hasField(value, "iterator") ) ? haxe.lang.Runtime.callField(value, "iterator", null) : value, "hasNext", null));
				}
				else
				{
					if (Std.isOfType(value, String.class))
					{
						// Strings are trimmed first, so a whitespace-only string such as "  "
						// counts as empty.
						return haxe.lang.Runtime.toString(value).trim().length() == 0;
					}
					else
					{
						// Any other value, including the number 0 or the Boolean false, counts as
						// empty only when it is null.
						return value == null;
					}
					
				}
				
			}
			
		}
		
	}
	
	
	/**
		* IsNotEmpty operations
		*/
	public static < T > boolean isNotEmpty(Object value)
	{
		if (Std.isOfType(value, Array.class))
		{
			// Mirrors isEmpty branch by branch, so for every input the two methods return opposite
			// results.
			return ((Array) value).length != 0;
		}
		else
		{
			if (Std.isOfType(value, IMap.class))
			{
				return haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(new StringMapKeyIterator((StringMap) value), "hasNext", null));
			}
			else
			{
				if (( Reflect.hasField(value, "iterator") || ( Reflect.hasField(value, "hasNext") && Reflect.hasField(value, "next") ) ))
				{
					return haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(( Reflect.hasField(value, "iterator") ) ? haxe.lang.Runtime.callField(value, "iterator", null) : value, "hasNext", null));
				}
				else
				{
					if (Std.isOfType(value, String.class))
					{
						// A whitespace-only string is not counted as non-empty, matching isEmpty's
						// trimming.
						return haxe.lang.Runtime.toString(value).trim().length() != 0;
					}
					else
					{
						// Any other non-null value counts as non-empty, including zero.
						return value != null;
					}
					
				}
				
			}
			
		}
		
	}
	
	
	/**
		* Length of any value
		* Returns the length as an integer
		* For values that are not collections or strings, returns 1
		* @param value 
		* @return 
		*/
	public static < T > int lengthTo(Object value)
	{
		if (Std.isOfType(value, Array.class))
		{
			// Returns the array's length field directly, without walking the elements.
			return ((Array) value).length;
		}
		else
		{
			if (Std.isOfType(value, IMap.class))
			{
				// Maps are counted through their key/value pair array
				return CollectionUtils.lengthTo(CollectionUtils.toArray(value, null));
			}
			else
			{
				if (( Reflect.hasField(value, "iterator") || ( Reflect.hasField(value, "hasNext") && Reflect.hasField(value, "next") ) ))
				{
					// Counts items by stepping the iterator to its end. A raw iterator passed in
					// is exhausted afterwards, while an object with an iterator field supplies a
					// fresh one.
					int length1 = 0;
					Object iterator = ( Reflect.hasField(value, "iterator") ) ? haxe.lang.Runtime.callField(value, "iterator", null) : value;
					while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(iterator, "hasNext", null)))
					{
						haxe.lang.Runtime.callField(iterator, "next", null);
						length1++;
					}
					
					return length1;
				}
				else
				{
					if (Std.isOfType(value, String.class))
					{
						// Reads the string's length through a dynamic field lookup and converts it
						// to an int.
						return haxe.lang.Runtime.toInt(haxe.lang.Runtime.getField(value, "length", true));
					}
					else
					{
						// Any other value, such as a number, counts as a single item.
						return 1;
					}
					
				}
				
			}
			
		}
		
	}
	
	
	/**
		* Creates and populates test data structures with random values
		* Demonstrates mapT, filterT, forEachT and the ChanceSelector functions
		*/
	public static void createTestData()
	{
		Array testArray = new Array<>(new String[0]);
		Array numericArray = new Array<>(new Object[0]);
		StringMap testMap = new StringMap<>();
		StringMap numericMap = new StringMap<>();
		{
			int counter = 0;
			// Runs 1000 times, and each pass adds one entry to every one of the four collections.
			while (( counter < 1000 ))
			{
				int i = counter++;
				String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
				String randomString = "";
				int charIndex = 0;
				// Every generated string has exactly 100 characters drawn from the same
				// 62-character pool that generateRandomString uses.
				int charCount = 100;
				while (( charIndex < charCount ))
				{
					charIndex++;
					randomString = randomString + StringExt.charAt(chars, Std.random(chars.length()));
				}
				
				double randomNumber = Math.random() * 1E06;
				testArray.push(randomString);
				numericArray.push(randomNumber);
				// Both maps use the same key for a given pass, "key" followed by the counter, so
				// for example "key0" in testMap and "key0" in numericMap come from the same
				// iteration.
				testMap.set("key" + i, randomString);
				numericMap.set("key" + i, Double.valueOf(randomNumber));
			}
			
		}
		
		
		// Each trace call carries a dynamic object with class, file, method and line fields that
		// Log.trace uses as position information.
		Log.trace.__hx_invoke2_o(0.0, "Testing mapT function:", 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1172}));
		Object source1 = testArray;
		Object mapped1;
		if (Std.isOfType(source1, Array.class))
		{
			Array array = (Array) source1;
			Array array1 = Array.alloc(array.length);
			int index = 0;
			int length = array.length;
			while (( index < length ))
			{
				int i = index++;
				// toUpperCase is called dynamically on each element, so a non-string element would
				// fail at this point.
				array1.__set(i, haxe.lang.Runtime.callField(array.__get(i), "toUpperCase", null));
			}
			
			mapped1 = array1;
		}
		else
		{
			if (Std.isOfType(source1, IMap.class))
			{
				StringMap map = new StringMap<>();
				StringMapKeyIterator keys = new StringMapKeyIterator<>((StringMap) source1);
				while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null)))
				{
					String k = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(keys, "next", null));
					map.set(k, haxe.lang.Runtime.callField(haxe.lang.Runtime.callField(source1, "get", new Object[]{k}), "toUpperCase", null));
				}
				
				mapped1 = map;
			}
			else
			{
				if (( Reflect.hasField(source1, "iterator") || ( Reflect.hasField(source1, "hasNext") && Reflect.hasField(source1, "next") ) ))
				{
					Array array2 = new Array<>(new Object[0]);
					// This branch calls iterator directly and has no fallback to a bare
					// hasNext/next object, unlike the shared helpers above.
					Object iterator = haxe.lang.Runtime.callField(source1, "iterator", null);
					while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(iterator, "hasNext", null)))
					{
						array2.push(haxe.lang.Runtime.callField(haxe.lang.Runtime.callField(iterator, "next", null), "toUpperCase", null));
					}
					
					mapped1 = array2;
				}
				else
				{
					mapped1 = haxe.lang.Runtime.callField(source1, "toUpperCase", null);
				}
				
			}
			
		}
		
		Log.trace.__hx_invoke2_o(0.0, mapped1, 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1173}));
		Object source2 = numericArray;
		Object mapped2;
		if (Std.isOfType(source2, Array.class))
		{
			Array array = (Array) source2;
			Array array1 = Array.alloc(array.length);
			int index = 0;
			int length = array.length;
			while (( index < length ))
			{
				int i = index++;
				// toInt truncates before doubling, so 123456.78 becomes 123456 and then 246912,
				// and the fractional part is lost.
				array1.__set(i, haxe.lang.Runtime.toInt(array.__get(i)) * 2);
			}
			
			mapped2 = array1;
		}
		else
		{
			if (Std.isOfType(source2, IMap.class))
			{
				StringMap map = new StringMap<>();
				StringMapKeyIterator keys = new StringMapKeyIterator<>((StringMap) source2);
				while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null)))
				{
					String k = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(keys, "next", null));
					// Map values are truncated and doubled the same way, then stored as boxed
					// Integers.
					map.set(k, Integer.valueOf(haxe.lang.Runtime.toInt(haxe.lang.Runtime.callField(source2, "get", new Object[]{k})) * 2));
				}
				
				mapped2 = map;
			}
			else
			{
				if (( Reflect.hasField(source2, "iterator") || ( Reflect.hasField(source2, "hasNext") && Reflect.hasField(source2, "next") ) ))
				{
					Array array2 = new Array<>(new Object[0]);
					Object iterator = haxe.lang.Runtime.callField(source2, "iterator", null);
					while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(iterator, "hasNext", null)))
					{
						array2.push(haxe.lang.Runtime.toInt(haxe.lang.Runtime.callField(iterator, "next", null)) * 2);
					}
					
					mapped2 = array2;
				}
				else
				{
					mapped2 = haxe.lang.Runtime.toInt(source2) * 2;
				}
				
			}
			
		}
		
		Log.trace.__hx_invoke2_o(0.0, mapped2, 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1174}));
		Object source3 = testMap;
		Object mapped3;
		if (Std.isOfType(source3, Array.class))
		{
			Array array = (Array) source3;
			Array array1 = Array.alloc(array.length);
			int index = 0;
			int length = array.length;
			while (( index < length ))
			{
				int i = index++;
				array1.__set(i, haxe.lang.Runtime.callField(array.__get(i), "toUpperCase", null));
			}
			
			mapped3 = array1;
		}
		else
		{
			if (Std.isOfType(source3, IMap.class))
			{
				StringMap map = new StringMap<>();
				StringMapKeyIterator keys = new StringMapKeyIterator<>((StringMap) source3);
				while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null)))
				{
					String k = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(keys, "next", null));
					map.set(k, haxe.lang.Runtime.callField(haxe.lang.Runtime.callField(source3, "get", new Object[]{k}), "toUpperCase", null));
				}
				
				mapped3 = map;
			}
			else
			{
				if (( Reflect.hasField(source3, "iterator") || ( Reflect.hasField(source3, "hasNext") && Reflect.hasField(source3, "next") ) ))
				{
					Array array2 = new Array<>(new Object[0]);
					Object iterator = haxe.lang.Runtime.callField(source3, "iterator", null);
					while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(iterator, "hasNext", null)))
					{
						array2.push(haxe.lang.Runtime.callField(haxe.lang.Runtime.callField(iterator, "next", null), "toUpperCase", null));
					}
					
					mapped3 = array2;
				}
				else
				{
					mapped3 = haxe.lang.Runtime.callField(source3, "toUpperCase", null);
				}
				
			}
			
		}
		
		Log.trace.__hx_invoke2_o(0.0, mapped3, 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1175}));
		Object source4 = numericMap;
		Object mapped4;
		if (Std.isOfType(source4, Array.class))
		{
			Array array = (Array) source4;
			Array array1 = Array.alloc(array.length);
			int index = 0;
			int length = array.length;
			while (( index < length ))
			{
				int i = index++;
				array1.__set(i, haxe.lang.Runtime.toInt(array.__get(i)) * 2);
			}
			
			mapped4 = array1;
		}
		else
		{
			if (Std.isOfType(source4, IMap.class))
			{
				StringMap map = new StringMap<>();
				StringMapKeyIterator keys = new StringMapKeyIterator<>((StringMap) source4);
				while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null)))
				{
					String k = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(keys, "next", null));
					map.set(k, Integer.valueOf(haxe.lang.Runtime.toInt(haxe.lang.Runtime.callField(source4, "get", new Object[]{k})) * 2));
				}
				
				mapped4 = map;
			}
			else
			{
				if (( Reflect.hasField(source4, "iterator") || ( Reflect.hasField(source4, "hasNext") && Reflect.hasField(source4, "next") ) ))
				{
					Array array2 = new Array<>(new Object[0]);
					Object iterator = haxe.lang.Runtime.callField(source4, "iterator", null);
					while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(iterator, "hasNext", null)))
					{
						array2.push(haxe.lang.Runtime.toInt(haxe.lang.Runtime.callField(iterator, "next", null)) * 2);
					}
					
					mapped4 = array2;
				}
				else
				{
					mapped4 = haxe.lang.Runtime.toInt(source4) * 2;
				}
				
			}
			
		}
		
		Log.trace.__hx_invoke2_o(0.0, mapped4, 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1176}));
		Log.trace.__hx_invoke2_o(0.0, "Testing filterT function:", 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1179}));
		Object source5 = testArray;
		Object filtered1;
		if (Std.isOfType(source5, Array.class))
		{
			Array array = (Array) source5;
			Array result = new Array<>(new Object[0]);
			int index = 0;
			int length = array.length;
			while (( index < length ))
			{
				Object item = array.__get(index++);
				// Every test string is 100 characters long, so this length filter keeps all 1000
				// strings.
				if (( (int) haxe.lang.Runtime.getField_f(item, "length", true) > 50 ))
				{
					result.push(item);
				}
				
			}
			
			filtered1 = result;
		}
		else
		{
			if (Std.isOfType(source5, IMap.class))
			{
				StringMap map = new StringMap<>();
				StringMapKeyIterator keys = new StringMapKeyIterator<>((StringMap) source5);
				while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null)))
				{
					String k = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(keys, "next", null));
					Object v = haxe.lang.Runtime.callField(source5, "get", new Object[]{k});
					if (( (int) haxe.lang.Runtime.getField_f(v, "length", true) > 50 ))
					{
						map.set(k, v);
					}
					
				}
				
				filtered1 = map;
			}
			else
			{
				if (( Reflect.hasField(source5, "iterator") || ( Reflect.hasField(source5, "hasNext") && Reflect.hasField(source5, "next") ) ))
				{
					Array array1 = new Array<>(new Object[0]);
					Object iterator = haxe.lang.Runtime.callField(source5, "iterator", null);
					while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(iterator, "hasNext", null)))
					{
						Object item = haxe.lang.Runtime.callField(iterator, "next", null);
						if (( (int) haxe.lang.Runtime.getField_f(item, "length", true) > 50 ))
						{
							array1.push(item);
						}
						
					}
					
					filtered1 = array1;
				}
				else
				{
					filtered1 = (int) haxe.lang.Runtime.getField_f(source5, "length", true) > 50 ? source5 : null;
				}
				
			}
			
		}
		
		Log.trace.__hx_invoke2_o(0.0, filtered1, 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1180}));
		Object source6 = numericArray;
		Object filtered2;
		if (Std.isOfType(source6, Array.class))
		{
			Array array = (Array) source6;
			Array result = new Array<>(new Object[0]);
			int index = 0;
			int length = array.length;
			while (( index < length ))
			{
				// The truncated number is both tested and pushed, so 500000.7 becomes 500000,
				// fails the strict greater-than test and is dropped.
				int number = haxe.lang.Runtime.toInt(array.__get(index++));
				if (( number > 500000 ))
				{
					result.push(number);
				}
				
			}
			
			filtered2 = result;
		}
		else
		{
			if (Std.isOfType(source6, IMap.class))
			{
				StringMap map = new StringMap<>();
				StringMapKeyIterator keys = new StringMapKeyIterator<>((StringMap) source6);
				while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null)))
				{
					String k = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(keys, "next", null));
					int number = haxe.lang.Runtime.toInt(haxe.lang.Runtime.callField(source6, "get", new Object[]{k}));
					if (( number > 500000 ))
					{
						// Kept map entries hold the truncated Integer, not the original Double.
						map.set(k, Integer.valueOf(number));
					}
					
				}
				
				filtered2 = map;
			}
			else
			{
				if (( Reflect.hasField(source6, "iterator") || ( Reflect.hasField(source6, "hasNext") && Reflect.hasField(source6, "next") ) ))
				{
					Array array1 = new Array<>(new Object[0]);
					Object iterator = haxe.lang.Runtime.callField(source6, "iterator", null);
					while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(iterator, "hasNext", null)))
					{
						int number = haxe.lang.Runtime.toInt(haxe.lang.Runtime.callField(iterator, "next", null));
						if (( number > 500000 ))
						{
							array1.push(number);
						}
						
					}
					
					filtered2 = array1;
				}
				else
				{
					filtered2 = haxe.lang.Runtime.toInt(source6) > 500000 ? source6 : null;
				}
				
			}
			
		}
		
		Log.trace.__hx_invoke2_o(0.0, filtered2, 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1181}));
		Object source7 = testMap;
		Object filtered3;
		if (Std.isOfType(source7, Array.class))
		{
			Array array = (Array) source7;
			Array result = new Array<>(new Object[0]);
			int index = 0;
			int length = array.length;
			while (( index < length ))
			{
				Object item = array.__get(index++);
				if (( (int) haxe.lang.Runtime.getField_f(item, "length", true) > 50 ))
				{
					result.push(item);
				}
				
			}
			
			filtered3 = result;
		}
		else
		{
			if (Std.isOfType(source7, IMap.class))
			{
				StringMap map = new StringMap<>();
				StringMapKeyIterator keys = new StringMapKeyIterator<>((StringMap) source7);
				while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null)))
				{
					String k = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(keys, "next", null));
					Object v = haxe.lang.Runtime.callField(source7, "get", new Object[]{k});
					if (( (int) haxe.lang.Runtime.getField_f(v, "length", true) > 50 ))
					{
						map.set(k, v);
					}
					
				}
				
				filtered3 = map;
			}
			else
			{
				if (( Reflect.hasField(source7, "iterator") || ( Reflect.hasField(source7, "hasNext") && Reflect.hasField(source7, "next") ) ))
				{
					Array array1 = new Array<>(new Object[0]);
					Object iterator = haxe.lang.Runtime.callField(source7, "iterator", null);
					while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(iterator, "hasNext", null)))
					{
						Object item = haxe.lang.Runtime.callField(iterator, "next", null);
						if (( (int) haxe.lang.Runtime.getField_f(item, "length", true) > 50 ))
						{
							array1.push(item);
						}
						
					}
					
					filtered3 = array1;
				}
				else
				{
					// The scalar branch keeps the value itself when its length exceeds 50 and
					// yields null otherwise.
					filtered3 = (int) haxe.lang.Runtime.getField_f(source7, "length", true) > 50 ? source7 : null;
				}
				
			}
			
		}
		
		Log.trace.__hx_invoke2_o(0.0, filtered3, 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1182}));
		Object source8 = numericMap;
		Object filtered4;
		if (Std.isOfType(source8, Array.class))
		{
			Array array = (Array) source8;
			Array result = new Array<>(new Object[0]);
			int index = 0;
			int length = array.length;
			while (( index < length ))
			{
				int number = haxe.lang.Runtime.toInt(array.__get(index++));
				if (( number > 500000 ))
				{
					result.push(number);
				}
				
			}
			
			filtered4 = result;
		}
		else
		{
			if (Std.isOfType(source8, IMap.class))
			{
				StringMap map = new StringMap<>();
				StringMapKeyIterator keys = new StringMapKeyIterator<>((StringMap) source8);
				while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null)))
				{
					String k = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(keys, "next", null));
					int number = haxe.lang.Runtime.toInt(haxe.lang.Runtime.callField(source8, "get", new Object[]{k}));
					if (( number > 500000 ))
					{
						map.set(k, Integer.valueOf(number));
					}
					
				}
				
				filtered4 = map;
			}
			else
			{
				if (( Reflect.hasField(source8, "iterator") || ( Reflect.hasField(source8, "hasNext") && Reflect.hasField(source8, "next") ) ))
				{
					Array array1 = new Array<>(new Object[0]);
					Object iterator = haxe.lang.Runtime.callField(source8, "iterator", null);
					while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(iterator, "hasNext", null)))
					{
						int number = haxe.lang.Runtime.toInt(haxe.lang.Runtime.callField(iterator, "next", null));
						if (( number > 500000 ))
						{
							array1.push(number);
						}
						
					}
					
					filtered4 = array1;
				}
				else
				{
					// The scalar branch keeps the source itself when its truncated value exceeds
					// 500000, otherwise null.
					filtered4 = haxe.lang.Runtime.toInt(source8) > 500000 ? source8 : null;
				}
				
			}
			
		}
		
		Log.trace.__hx_invoke2_o(0.0, filtered4, 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1183}));
		Log.trace.__hx_invoke2_o(0.0, "Testing forEachT function:", 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1186}));
		Object stringValues = testArray;
		if (Std.isOfType(stringValues, Array.class))
		{
			int index = 0;
			Array array = (Array) stringValues;
			while (( index < array.length ))
			{
				Object item = array.__get(index);
				index++;
				// Logs each of the 1000 strings on its own, all with the same position
				// information.
				Log.trace.__hx_invoke2_o(0.0, item, 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1187}));
			}
			
		}
		else
		{
			if (Std.isOfType(stringValues, IMap.class))
			{
				StringMapKeyIterator keys = new StringMapKeyIterator<>((StringMap) stringValues);
				while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null)))
				{
					Object k = haxe.lang.Runtime.callField(keys, "next", null);
					Object v = haxe.lang.Runtime.callField(stringValues, "get", new Object[]{k});
					// Logs each map value in key-iterator order; the keys themselves are not
					// logged.
					Log.trace.__hx_invoke2_o(0.0, v, 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1187}));
				}
				
			}
			else
			{
				if (( Reflect.hasField(stringValues, "iterator") || ( Reflect.hasField(stringValues, "hasNext") && Reflect.hasField(stringValues, "next") ) ))
				{
					Object iterator = haxe.lang.Runtime.callField(stringValues, "iterator", null);
					while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(iterator, "hasNext", null)))
					{
						Object item = haxe.lang.Runtime.callField(iterator, "next", null);
						Log.trace.__hx_invoke2_o(0.0, item, 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1187}));
					}
					
				}
				else
				{
					Log.trace.__hx_invoke2_o(0.0, stringValues, 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1187}));
				}
				
			}
			
		}
		
		Object numberValues = numericArray;
		if (Std.isOfType(numberValues, Array.class))
		{
			int index = 0;
			Array array = (Array) numberValues;
			while (( index < array.length ))
			{
				Object item = array.__get(index);
				index++;
				// Logs the numbers as they are, without any truncation.
				Log.trace.__hx_invoke2_o(0.0, item, 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1188}));
			}
			
		}
		else
		{
			if (Std.isOfType(numberValues, IMap.class))
			{
				StringMapKeyIterator keys = new StringMapKeyIterator<>((StringMap) numberValues);
				while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null)))
				{
					Object k = haxe.lang.Runtime.callField(keys, "next", null);
					Object v = haxe.lang.Runtime.callField(numberValues, "get", new Object[]{k});
					Log.trace.__hx_invoke2_o(0.0, v, 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1188}));
				}
				
			}
			else
			{
				if (( Reflect.hasField(numberValues, "iterator") || ( Reflect.hasField(numberValues, "hasNext") && Reflect.hasField(numberValues, "next") ) ))
				{
					Object iterator = haxe.lang.Runtime.callField(numberValues, "iterator", null);
					while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(iterator, "hasNext", null)))
					{
						Object item = haxe.lang.Runtime.callField(iterator, "next", null);
						Log.trace.__hx_invoke2_o(0.0, item, 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1188}));
					}
					
				}
				else
				{
					Log.trace.__hx_invoke2_o(0.0, numberValues, 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1188}));
				}
				
			}
			
		}
		
		Object stringMapValues = testMap;
		if (Std.isOfType(stringMapValues, Array.class))
		{
			int index = 0;
			Array array = (Array) stringMapValues;
			while (( index < array.length ))
			{
				Object item = array.__get(index);
				index++;
				Log.trace.__hx_invoke2_o(0.0, item, 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1189}));
			}
			
		}
		else
		{
			if (Std.isOfType(stringMapValues, IMap.class))
			{
				StringMapKeyIterator keys = new StringMapKeyIterator<>((StringMap) stringMapValues);
				while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null)))
				{
					Object k = haxe.lang.Runtime.callField(keys, "next", null);
					Object v = haxe.lang.Runtime.callField(stringMapValues, "get", new Object[]{k});
					Log.trace.__hx_invoke2_o(0.0, v, 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1189}));
				}
				
			}
			else
			{
				if (( Reflect.hasField(stringMapValues, "iterator") || ( Reflect.hasField(stringMapValues, "hasNext") && Reflect.hasField(stringMapValues, "next") ) ))
				{
					Object iterator = haxe.lang.Runtime.callField(stringMapValues, "iterator", null);
					while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(iterator, "hasNext", null)))
					{
						Object item = haxe.lang.Runtime.callField(iterator, "next", null);
						Log.trace.__hx_invoke2_o(0.0, item, 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1189}));
					}
					
				}
				else
				{
					Log.trace.__hx_invoke2_o(0.0, stringMapValues, 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1189}));
				}
				
			}
			
		}
		
		Object numberMapValues = numericMap;
		if (Std.isOfType(numberMapValues, Array.class))
		{
			int index = 0;
			Array array = (Array) numberMapValues;
			while (( index < array.length ))
			{
				Object item = array.__get(index);
				index++;
				Log.trace.__hx_invoke2_o(0.0, item, 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1190}));
			}
			
		}
		else
		{
			if (Std.isOfType(numberMapValues, IMap.class))
			{
				StringMapKeyIterator keys = new StringMapKeyIterator<>((StringMap) numberMapValues);
				while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null)))
				{
					Object k = haxe.lang.Runtime.callField(keys, "next", null);
					Object v = haxe.lang.Runtime.callField(numberMapValues, "get", new Object[]{k});
					Log.trace.__hx_invoke2_o(0.0, v, 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1190}));
				}
				
			}
			else
			{
				if (( Reflect.hasField(numberMapValues, "iterator") || ( Reflect.hasField(numberMapValues, "hasNext") && Reflect.hasField(numberMapValues, "next") ) ))
				{
					Object iterator = haxe.lang.Runtime.callField(numberMapValues, "iterator", null);
					while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(iterator, "hasNext", null)))
					{
						Object item = haxe.lang.Runtime.callField(iterator, "next", null);
						Log.trace.__hx_invoke2_o(0.0, item, 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1190}));
					}
					
				}
				else
				{
					Log.trace.__hx_invoke2_o(0.0, numberMapValues, 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1190}));
				}
				
			}
			
		}
		
		Log.trace.__hx_invoke2_o(0.0, "Testing ChanceSelector functions:", 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1193}));
		// Turns the string array into the array form that ChanceSelector.selectOption takes, then
		// logs it through Std.string.
		Array stringChances = ChanceSelector.fromArray(testArray);
		Log.trace.__hx_invoke2_o(0.0, "String chances: " + Std.string(stringChances), 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1197}));
		// Passes null for the three optional arguments and converts the picked option to a string
		// for the log.
		String selectedString = haxe.lang.Runtime.toString(ChanceSelector.selectOption(stringChances, null, null, null));
		Log.trace.__hx_invoke2_o(0.0, "Selected string: " + selectedString, 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1201}));
		Array numberChances = ChanceSelector.fromArray(numericArray);
		Log.trace.__hx_invoke2_o(0.0, "Number chances: " + Std.string(numberChances), 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1205}));
		// The selected number is logged through its string form.
		String selectedNumber = haxe.lang.Runtime.toString(ChanceSelector.selectOption(numberChances, null, null, null));
		Log.trace.__hx_invoke2_o(0.0, "Selected number: " + selectedNumber, 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1209}));
		// chanceDynamicMap receives the string map with a null second argument, and its result is
		// logged through the runtime's string conversion.
		String stringMapChances = haxe.lang.Runtime.toString(ChanceExtensions.chanceDynamicMap(testMap, null));
		Log.trace.__hx_invoke2_o(0.0, "String map chances: " + stringMapChances, 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1213}));
		// Repeats the map call for the numeric map, so the final log entry shows the chance result
		// for the Double values.
		String numberMapChances = haxe.lang.Runtime.toString(ChanceExtensions.chanceDynamicMap(numericMap, null));
		Log.trace.__hx_invoke2_o(0.0, "Number map chances: " + numberMapChances, 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"quavatra.CollectionUtils", "src/quavatra/CollectionUtils.hx", "createTestData"}, new String[]{"lineNumber"}, new double[]{1220}));
	}
	
	
}
