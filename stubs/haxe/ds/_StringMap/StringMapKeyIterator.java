package haxe.ds._StringMap;

/**
 * Stand-in for the Haxe Java runtime's StringMap key iterator: walks the keys the map held when
 * the iterator was made.
 */
public class StringMapKeyIterator<T>
{
	public StringMapKeyIterator(haxe.ds.StringMap<T> map)
	{
		this.keys = map.keyList();
	}
	
	
	private final java.util.List<java.lang.String> keys;
	
	private int position = 0;
	
	public boolean hasNext()
	{
		return this.position < this.keys.size();
	}
	
	
	public java.lang.String next()
	{
		return this.keys.get(this.position++);
	}
	
}
