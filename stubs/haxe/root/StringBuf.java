package haxe.root;

/**
 * Stand-in for the Haxe Java runtime's StringBuf: a text built piece by piece.
 */
public class StringBuf
{
	public StringBuf()
	{
	}
	
	
	private final java.lang.StringBuilder text = new java.lang.StringBuilder();
	
	public void add(java.lang.Object value)
	{
		this.text.append(haxe.root.Std.string(value));
	}
	
	
	@Override public java.lang.String toString()
	{
		return this.text.toString();
	}
	
}
