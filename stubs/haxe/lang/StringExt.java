package haxe.lang;

/**
 * Stand-in for the Haxe Java runtime's StringExt: Haxe's String methods for Java strings.
 */
public final class StringExt
{
	private StringExt()
	{
	}
	
	
	/**
	 * The empty delimiter splits into single characters; empty pieces are kept.
	 */
	public static haxe.root.Array<java.lang.String> split(java.lang.String text, java.lang.String delimiter)
	{
		haxe.root.Array<java.lang.String> pieces = new haxe.root.Array<java.lang.String>(new java.lang.String[0]);
		if (delimiter.isEmpty())
		{
			for (int i = 0; i < text.length(); i++)
			{
				pieces.push(text.substring(i, i + 1));
			}
			
			return pieces;
		}
		
		int start = 0;
		int found = text.indexOf(delimiter);
		while (found != -1)
		{
			pieces.push(text.substring(start, found));
			start = found + delimiter.length();
			found = text.indexOf(delimiter, start);
		}
		
		pieces.push(text.substring(start));
		return pieces;
	}
	
	
	public static int indexOf(java.lang.String text, java.lang.String search, java.lang.Object startIndex)
	{
		return text.indexOf(search, (startIndex == null) ? 0 : haxe.lang.Runtime.toInt(startIndex));
	}
	
	
	/**
	 * "" outside the string.
	 */
	public static java.lang.String charAt(java.lang.String text, int index)
	{
		return (index < 0 || index >= text.length()) ? "" : text.substring(index, index + 1);
	}
	
}
