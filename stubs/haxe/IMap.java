package haxe;

/**
 * Stand-in for the Haxe Java runtime's IMap: a map read by key, whose keys() gives an iterator
 * with hasNext and next.
 */
public interface IMap<K, V>
{
	V get(K key);
	
	java.lang.Object keys();
	
}
