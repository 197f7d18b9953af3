package haxe.root;

/**
 * Stand-in for the Haxe Java runtime's EReg: a regular expression with the groups of its last
 * match. Options: "i" ignores case, "m" makes ^ and $ match at line ends.
 */
public class EReg
{
	public EReg(java.lang.String pattern, java.lang.String options)
	{
		int flags = (options.contains("i") ? java.util.regex.Pattern.CASE_INSENSITIVE : 0) | (options.contains("m") ? java.util.regex.Pattern.MULTILINE : 0);
		this.pattern = java.util.regex.Pattern.compile(pattern, flags);
	}
	
	
	private final java.util.regex.Pattern pattern;
	
	private java.util.regex.Matcher matcher;
	
	/**
	 * True when the pattern matches anywhere in the text.
	 */
	public boolean match(java.lang.String text)
	{
		this.matcher = this.pattern.matcher(text);
		return this.matcher.find();
	}
	
	
	public java.lang.String matched(int group)
	{
		return this.matcher.group(group);
	}
	
}
