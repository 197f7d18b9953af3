package haxe.root;

/**
 * Stand-in for the Haxe Java runtime's StringTools: text replacement and padding.
 */
public final class StringTools
{
	private StringTools()
	{
	}
	
	
	/**
	 * Replaces every occurrence of the plain text sub.
	 */
	public static java.lang.String replace(java.lang.String text, java.lang.String sub, java.lang.String by)
	{
		return text.replace(sub, by);
	}
	
	
	/**
	 * Puts padding in front until the text is at least length characters long.
	 */
	public static java.lang.String lpad(java.lang.String text, java.lang.String padding, int length)
	{
		java.lang.String result = text;
		while (!padding.isEmpty() && result.length() < length)
		{
			result = padding + result;
		}
		
		return result;
	}
	
}
