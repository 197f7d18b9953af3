package haxe.iterators;

/**
 * Stand-in for the Haxe Java runtime's MapKeyValueIterator: walks a map's entries as {key, value}
 * objects.
 */
public class MapKeyValueIterator<K, V>
{
	public MapKeyValueIterator(haxe.IMap<K, V> map)
	{
		this.map = map;
		this.keys = map.keys();
	}
	
	
	private final haxe.IMap<K, V> map;
	
	private final java.lang.Object keys;
	
	public boolean hasNext()
	{
		return haxe.lang.Runtime.toBool((java.lang.Boolean) haxe.lang.Runtime.callField(this.keys, "hasNext", null));
	}
	
	
	@SuppressWarnings("unchecked")
	public java.lang.Object next()
	{
		K key = (K) haxe.lang.Runtime.callField(this.keys, "next", null);
		return new haxe.lang.DynamicObject(new java.lang.String[]{"key", "value"}, new java.lang.Object[]{key, this.map.get(key)}, new java.lang.String[0], new double[0]);
	}
	
}
