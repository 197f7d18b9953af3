package haxe.ds;

/**
 * Stand-in for the Haxe Java runtime's StringMap: a map from strings to values, kept in the order
 * the keys were first set.
 */
public class StringMap<T> implements haxe.IMap<java.lang.String, T>
{
	public StringMap()
	{
	}
	
	
	private final java.util.Map<java.lang.String, T> entries = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<java.lang.String, T>());
	
	public void set(java.lang.String key, T value)
	{
		this.entries.put(key, value);
	}
	
	
	@Override public T get(java.lang.String key)
	{
		return this.entries.get(key);
	}
	
	
	public boolean exists(java.lang.String key)
	{
		return this.entries.containsKey(key);
	}
	
	
	/**
	 * False when the key was not there.
	 */
	public boolean remove(java.lang.String key)
	{
		synchronized (this.entries)
		{
			boolean existed = this.entries.containsKey(key);
			this.entries.remove(key);
			return existed;
		}
		
	}
	
	
	@Override public java.lang.Object keys()
	{
		return new haxe.ds._StringMap.StringMapKeyIterator<T>(this);
	}
	
	
	/**
	 * The keys as they stand now, for the key iterator.
	 */
	public java.util.List<java.lang.String> keyList()
	{
		synchronized (this.entries)
		{
			return new java.util.ArrayList<java.lang.String>(this.entries.keySet());
		}
		
	}
	
	
	@Override public java.lang.String toString()
	{
		java.lang.StringBuilder text = new java.lang.StringBuilder("[");
		for (java.lang.String key : this.keyList())
		{
			text.append((text.length() > 1) ? ", " : "").append(key).append(" => ").append(haxe.root.Std.string(this.entries.get(key)));
		}
		
		return text.append("]").toString();
	}
	
}
