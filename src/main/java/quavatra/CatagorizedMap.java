/*
 * Groups items of type T under string category names, each category holding an ordered list in a
 * StringMap. Items go in through add, which creates categories on demand, or through set. They
 * leave through remove, clearCategory, removeCategory or clear, and are read through get, exists,
 * keys, iterator and toString. The object also acts as its own iterator: next and hasNext share a
 * cursor field that is built over the current map when first needed and dropped when spent or on
 * clear, and each step yields a {key, value} object. The length computation counts categories
 * rather than items, and the constructor reuses it to decide whether stuckArg is applied, while
 * the __hx_ methods expose fields and methods by name for dynamic access through the Haxe runtime.
 */
package quavatra;

import haxe.IMap;
import haxe.ds.StringMap;
import haxe.ds._StringMap.StringMapKeyIterator;
import haxe.iterators.MapKeyValueIterator;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Reflect;
import haxe.root.Std;

/**
 * T is the item type; categories are keyed by String, and a list may hold the same item more than
 * once because add appends without checking.
 */
public class CatagorizedMap<T> extends HxObject {
    /**
     * Maps each category name to its live item list; get hands out these same arrays, so changes
     * made through a returned list show up here.
     */
    public StringMap<Array<T>> map;
    /**
     * Starts false and takes the value of stuckArg only when the constructor received a non-null
     * stuckArg and at least one category; afterwards it changes only through __hx_setField.
     */
    public boolean stuck;
    /**
     * Starts true in the initializer and can be changed through __hx_setField.
     */
    public boolean allowDuplicates;

    /**
     * categories may be null; stuckArg is read as a Boolean only when it is non-null and
     * categories produced at least one entry.
     */
    public CatagorizedMap(Array<String> categories, Object stuckArg) {
        __hx_ctor_quavatra_CatagorizedMap(this, categories, stuckArg);
    }

    /**
     * Does the actual construction on a given instance; the defaults are set before the map is
     * filled, because the length check further down reads self.map.
     */
    protected static <T_c> void __hx_ctor_quavatra_CatagorizedMap(CatagorizedMap<T_c> self, Array<String> categories, Object stuckArg) {
        self.allowDuplicates = true;
        self.stuck = false;
        // Must exist before the category loop and the length check, since both read it.
        self.map = new StringMap();
        if (categories != null) {
            int index = 0;
            while (index < categories.length) {
                String category = categories.__get(index);
                index++;
                // Each name gets its own empty list; a repeated name just resets that entry to a
                // new empty list, so categories a and a yield a single category.
                self.map.set(category, new Array(new Object[0]));
            }
        }
        // nonEmpty ends up 1 only when stuckArg is non-null and the map holds at least one
        // category; the counting below is the same as in get_length.
        int nonEmpty = 0;
        // A null stuckArg skips the counting entirely, leaving stuck false whatever categories
        // were given.
        if (!(haxe.lang.Runtime.eq(stuckArg, null))) {
            if (self.map == null) {
                nonEmpty = 0;
            } else {
                StringMap categoryMap = self.map;
                // Check each type and get the appropriate length
                int len = 0;
                // A StringMap is not an Array, so this test and the Array test inside the IMap
                // branch do not match self.map; the IMap branch is the one taken.
                if (Std.isOfType(categoryMap, Array.class)) {
                    len = ((Array<Object>)(Object) categoryMap).length;
                } else if (Std.isOfType(categoryMap, IMap.class)) {
                    // For IMap types, collect the entries and count them
                    StringMap<Object> map = (StringMap<Object>) categoryMap;
                    Array<Object> values;
                    if (Std.isOfType(map, Array.class)) {
                        values = (Array<Object>)(Object) map;
                    } else if (Std.isOfType(map, IMap.class)) {
                        // Collect key/value pairs via the key iterator
                        values = new Array<Object>(new Object[] {});
                        // Each key is collected as a {key, value} pair, so values.length equals
                        // the number of categories: categories a and b give len 2.
                        StringMapKeyIterator<Object> keyIt = new StringMapKeyIterator<Object>(map);
                        while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keyIt, "hasNext", null))) {
                            Object key = haxe.lang.Runtime.callField(keyIt, "next", null);
                            Object value = haxe.lang.Runtime.callField(map, "get", new Object[]{key});
                            values.push(new DynamicObject(new String[]{"key", "value"}, new Object[]{key, value}, new String[]{}, new double[]{}));
                        }
                    } else {
                        // Fallback: use iterator if available
                        if (Reflect.hasField(map, "iterator") || (Reflect.hasField(map, "hasNext") && Reflect.hasField(map, "next"))) {
                            values = new Array<Object>(new Object[] {});
                            Object iter = haxe.lang.Runtime.callField(map, "iterator", null);
                            while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(iter, "hasNext", null))) {
                                values.push(haxe.lang.Runtime.callField(iter, "next", null));
                            }
                        } else {
                            values = new Array<Object>(new Object[]{map});
                        }
                    }
                    len = values.length;
                } else {
                    // Count via iterator, or use a string's length, otherwise count as one
                    if (Reflect.hasField(categoryMap, "iterator") || (Reflect.hasField(categoryMap, "hasNext") && Reflect.hasField(categoryMap, "next"))) {
                        int count = 0;
                        Object iter = haxe.lang.Runtime.callField(categoryMap, "iterator", null);
                        while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(iter, "hasNext", null))) {
                            haxe.lang.Runtime.callField(iter, "next", null);
                            count++;
                        }
                        len = count;
                    } else if (Std.isOfType(categoryMap, String.class)) {
                        len = haxe.lang.Runtime.toInt(haxe.lang.Runtime.getField(categoryMap, "length", true));
                    } else {
                        len = 1;
                    }
                }
                nonEmpty = (len == 0) ? 0 : 1;
            }
        } else {
            nonEmpty = 0;
        }
        // With null or empty categories, stuckArg is ignored even when non-null, and stuck stays
        // false.
        if (nonEmpty != 0) {
            // The cast to Boolean throws ClassCastException for a non-Boolean stuckArg, but only
            // when this line is reached.
            self.stuck = haxe.lang.Runtime.toBool((Boolean) stuckArg);
        }
    }

    /**
     * An unknown name creates the category first, so add never rejects a category; items go to the
     * end, keeping insertion order.
     */
    public void add(String category, T item) {
        if (!(this.map.exists(category))) {
            this.map.set(category, new Array(new Object[0]));
        }
        Array<T> items = this.map.get(category);
        items.push(item);
    }

    /**
     * Returns false both when the category is missing and when the item is not in its list; only
     * the first match found by indexOf is removed, so removing x from [x, y, x] leaves [y, x].
     */
    public boolean remove(String category, T item) {
        if (!(this.map.exists(category))) {
            return false;
        }
        Array<T> items = this.map.get(category);
        int idx = items.indexOf(item, null);
        if (idx == -1) {
            return false;
        }
        // Removes the one element at idx; later items shift down by one.
        items.spliceVoid(idx, 1);
        return true;
    }

    /**
     * An existing category returns its stored list itself, so pushing onto the result changes the
     * map.
     */
    public Array<T> get(String category) {
        if (!(this.map.exists(category))) {
            // A missing category gets a fresh list that is not stored: items pushed onto it are
            // lost, and exists still reports false afterwards.
            return new Array(new Object[0]);
        }
        return this.map.get(category);
    }

    public boolean exists(String category) {
        return this.map.exists(category);
    }

    /**
     * Replaces the map instead of emptying it, so lists and iterators obtained earlier keep the
     * old data. Dropping the cursor makes the next call to hasNext or next walk the new map.
     */
    public void clear() {
        this.map = new StringMap();
        this.cursor = null;
    }

    /**
     * Unknown names are left alone rather than created. An existing category gets a new empty
     * list, so a list returned earlier by get keeps its items but is no longer the one stored
     * here.
     */
    public void clearCategory(String category) {
        if (this.map.exists(category)) {
            this.map.set(category, new Array(new Object[0]));
        }
    }

    /**
     * Returns true only if the category was present; its name goes too, unlike clearCategory,
     * which keeps the name with an empty list.
     */
    public boolean removeCategory(String category) {
        return this.map.remove(category);
    }

        
        /**
         * Each call builds a new key iterator over the current map, separate from the cursor that
         * next and hasNext share.
         */
        public Object keys() {
        
            return new StringMapKeyIterator<java.lang.Object>((StringMap) this.map);
        
    }
        
        /**
         * Yields one entry per category whose value is that category's list; like keys, it does
         * not touch the shared cursor.
         */
        public Object iterator() {
        
            return new MapKeyValueIterator<java.lang.Object, java.lang.Object>((StringMap) this.map);
        
    }
        
        /**
         * The key iterator that next and hasNext share while the map walks itself.
         */
        private StringMapKeyIterator<java.lang.Object> cursor;
        
        /**
         * Yields the next entry of the map's own walk, which hasNext starts over once it is through.
         */
        public Object next() {
        
            // The cursor is built when first needed, so a walk can begin with next even if hasNext
            // was not called; the key it returns is then used to look up that category's live
            // list.
            StringMapKeyIterator<java.lang.Object> keys = (this.cursor != null) ? this.cursor : (this.cursor = new StringMapKeyIterator<java.lang.Object>((StringMap) this.map));
            String key = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(keys, "next", null));
            Array<T> value = this.map.get(key);
            
            return (new DynamicObject(new String[]{"key", "value"}, new Object[]{key, value}, new String[]{}, new double[]{}));
        
    }
        
        /**
         * Reports whether the walk that next takes has an entry left; once it has none, the next
         * walk starts from the first category.
         */
        public boolean hasNext() {
        
            // With categories a and b: hasNext gives true, next gives a, hasNext true, next b,
            // then hasNext false and the cursor is cleared. The following hasNext builds a new
            // iterator and gives true again.
            StringMapKeyIterator<java.lang.Object> keys = (this.cursor != null) ? this.cursor : (this.cursor = new StringMapKeyIterator<java.lang.Object>((StringMap) this.map));
            boolean more = haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keys, "hasNext", null));
            this.cursor = more ? this.cursor : null;
            return more;
        
    }
        
        /**
         * Writes one line per category, made of its name, a colon and the list's own toString, in
         * the map's iteration order; an empty map gives an empty string.
         */
        @Override
        public String toString() {
        
        haxe.root.StringBuf s = new haxe.root.StringBuf();
        
            StringMapKeyIterator<java.lang.Object> keyIt = new StringMapKeyIterator<java.lang.Object>((StringMap) this.map);
            while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keyIt, "hasNext", null))) {
                String currentKey = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(keyIt, "next", null));
                
                // Every line, the last included, ends with a newline.
                s.add(currentKey + ": " + this.map.get(currentKey).toString() + "\n");
            }
            return s.toString();
        
    }
        
    
            /**
             * Returns the number of categories, not items: a with three items plus an empty b
             * gives 2. The StringMap falls into the IMap branch, where each key is collected as a
             * pair and the pairs are counted; the other branches match only values that are not
             * maps.
             */
            public int get_length() {
            
            StringMap categoryMap = this.map;
        int len = 0;
        if (Std.isOfType(categoryMap, Array.class)) {
            len = ((Array<Object>)(Object) categoryMap).length;
        } else if (Std.isOfType(categoryMap, IMap.class)) {
            // For IMap types, collect the entries and count them
            StringMap<Object> map = (StringMap<Object>) categoryMap;
            Array<Object> values;
            if (Std.isOfType(map, Array.class)) {
                values = (Array<Object>)(Object) map;
            } else if (Std.isOfType(map, IMap.class)) {
                // Collect key/value pairs via the key iterator
                values = new Array<Object>(new Object[] {});
                StringMapKeyIterator<Object> keyIt = new StringMapKeyIterator<Object>(map);
                while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(keyIt, "hasNext", null))) {
                    Object key = haxe.lang.Runtime.callField(keyIt, "next", null);
                    Object value = haxe.lang.Runtime.callField(map, "get", new Object[]{key});
                    values.push(new DynamicObject(new String[]{"key", "value"}, new Object[]{key, value}, new String[]{}, new double[]{}));
                }
            } else {
                // Fallback: use iterator if available
                if (Reflect.hasField(map, "iterator") || (Reflect.hasField(map, "hasNext") && Reflect.hasField(map, "next"))) {
                values = new Array<Object>(new Object[] {});
                Object iter = haxe.lang.Runtime.callField(map, "iterator", null);
                while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(iter, "hasNext", null))) {
                    values.push(haxe.lang.Runtime.callField(iter, "next", null));
                }
                } else {
                    values = new Array<Object>(new Object[]{map});
                }
            }
            len = values.length;
        } else {
            // Count via iterator, or use a string's length, otherwise count as one
            if (Reflect.hasField(categoryMap, "iterator") || (Reflect.hasField(categoryMap, "hasNext") && Reflect.hasField(categoryMap, "next"))) {
                int count = 0;
                Object iter = haxe.lang.Runtime.callField(categoryMap, "iterator", null);
                while (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.callField(iter, "hasNext", null))) {
                    haxe.lang.Runtime.callField(iter, "next", null);
                    count++;
                }
                len = count;
            } else if (Std.isOfType(categoryMap, String.class)) {
                len = haxe.lang.Runtime.toInt(haxe.lang.Runtime.getField(categoryMap, "length", true));
            } else {
                len = 1;
            }
        }
    return len;
            
        }
        
    
            /**
             * Stores v under k, creating or replacing the category, and returns v; unlike add, it
             * swaps out the whole list at once.
             */
            public Array<T> set(String k, Array<T> v) {
            
            this.map.set(k,v);
            return v;
        
        }
        
    

    /**
     * Handles dynamic writes to the three data fields, with any other name going to HxObject; the
     * Boolean fields cast the value, so anything other than a Boolean throws ClassCastException.
     */
    @Override
    public Object __hx_setField(final String field, final Object value, final boolean handleProperties) {
        if (field == null) {
            return super.__hx_setField(field, value, handleProperties);
        }
        switch (field) {
            case "allowDuplicates":
            	
                this.allowDuplicates = haxe.lang.Runtime.toBool((Boolean) value);
                return value;
            
            
            
            case "map":
            	
                this.map = (StringMap<Array<T>>)value;
                return value;
            
            
            
            case "stuck":
            	
                this.stuck = haxe.lang.Runtime.toBool((Boolean) value);
                return value;
            
            
            
            default:{
            	
                return super.__hx_setField(field, value, handleProperties);
            }
            
        }
        
    }

    /**
     * Methods come back as Closure objects bound to this instance and data fields as their current
     * values; length is not stored but recomputed by get_length on every read.
     */
    @Override
    public Object __hx_getField(final String field, final boolean throwErrors, final boolean fieldIsDynamic, final boolean handleProperties) {
        if (field == null) {
            return super.__hx_getField(field, throwErrors, fieldIsDynamic, handleProperties);
        }
        switch (field) {
            case "get":
            	
                return new Closure(this, "get");
            
            
            
            case "add":
            	
                return new Closure(this, "add");
            
            
            
            case "allowDuplicates":
            	
                return this.allowDuplicates;
            
            
            
            case "clearCategory":
            	
                return new Closure(this, "clearCategory");
            
            
            
            case "clear":
            	
                return new Closure(this, "clear");
            
            
            
            case "remove":
            	
                return new Closure(this, "remove");
            
            
            
            case "exists":
            	
                return new Closure(this, "exists");
            
            
            
            case "length":
            	
                return this.get_length();
            
            
            
            case "map":
            	
                return this.map;
            
            
            
            case "stuck":
            	
                return this.stuck;
            
            
            
            case "toString":
            	
                return new Closure(this, "toString");
            
            
            
            case "next":
            	
                return new Closure(this, "next");
            
            
            
            case "hasNext":
            	
                return new Closure(this, "hasNext");
            
            
            
            case "get_length":
            	
                return new Closure(this, "get_length");
            
            
            
            case "set":
            	
                return new Closure(this, "set");
            
            
            
            case "keys":
            	
                return new Closure(this, "keys");
            
            
            
            case "removeCategory":
            	
                return new Closure(this, "removeCategory");
            
            
            
            case "iterator":
            	
                return new Closure(this, "iterator");
            
            
            
            default:{
            	
                return super.__hx_getField(field, throwErrors, fieldIsDynamic, handleProperties);
            }
            
        }
        
    }

    /**
     * Numeric read path that serves only length, giving the category count as a double; other
     * names go to HxObject.
     */
    @Override
    public double __hx_getField_f(final String field, final boolean throwErrors, final boolean handleProperties) {
        if (field == null) {
            return super.__hx_getField_f(field, throwErrors, handleProperties);
        }
        switch (field) {
            case "length":
            	
                return (double)this.get_length();
            
            
            
            default:{
            	
                return super.__hx_getField_f(field, throwErrors, handleProperties);
            }
            
        }
        
    }

    /**
     * Calls a method by name: the first argument is converted with Runtime.toString, and the
     * second is cast to T or Array<T> without a check. dynargs needs at least as many entries as
     * the method takes, or indexing it throws.
     */
    @Override
    public Object __hx_invokeField(final String field, final Object[] dynargs) {
        if (field == null) {
            return super.__hx_invokeField(field, dynargs);
        }
        switch (field) {
            case "get":
            	
                return this.get(haxe.lang.Runtime.toString(dynargs[0]));
            
            
            
            case "add":
            	
                this.add(haxe.lang.Runtime.toString(dynargs[0]), (T)dynargs[1]);
                // Methods with no result break out of the switch and return null at the end.
                break;
            
            
            
            case "clearCategory":
            	
                this.clearCategory(haxe.lang.Runtime.toString(dynargs[0]));
                break;
            
            
            
            case "clear":
            	
                this.clear();
                break;
            
            
            
            case "remove":
            	
                return this.remove(haxe.lang.Runtime.toString(dynargs[0]), (T)dynargs[1]);
            
            
            
            case "exists":
            	
                return this.exists(haxe.lang.Runtime.toString(dynargs[0]));
            
            
            
            case "toString":
            	
                return this.toString();
            
            
            
            case "next":
            	
                return this.next();
            
            
            
            case "hasNext":
            	
                return this.hasNext();
            
            
            
            case "get_length":
            	
                return this.get_length();
            
            
            
            case "set":
            	
                return this.set(haxe.lang.Runtime.toString(dynargs[0]), (Array<T>)dynargs[1]);
            
            
            
            case "keys":
            	
                return this.keys();
            
            
            
            case "removeCategory":
            	
                return this.removeCategory(haxe.lang.Runtime.toString(dynargs[0]));
            
            
            
            case "iterator":
            	
                return this.iterator();
            
            
            
            default:{
            	
                return super.__hx_invokeField(field, dynargs);
            }
            
        }
        return null;
        
    }

    /**
     * Skips all initialization, leaving map null and both flags false, so map must be assigned
     * before any method that reads it is called.
     */
    public CatagorizedMap(EmptyObject empty) {
    }

    /**
     * Adds the readable data names, including the computed length, ahead of the names HxObject
     * contributes.
     */
    @Override
    public void __hx_getFields(Array<String> baseArr) {
        baseArr.push("length");
        baseArr.push("allowDuplicates");
        baseArr.push("stuck");
        baseArr.push("map");
        super.__hx_getFields(baseArr);
    }
}
