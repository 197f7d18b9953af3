package haxe.root;

/**
 * Stand-in for the Haxe Java runtime's Std: text of any value, type checks, number parsing and
 * random integers.
 */
public final class Std
{
	private Std()
	{
	}
	
	
	/**
	 * A Float with no fraction has no ".0", so 3.0 gives "3"; null gives "null".
	 */
	public static java.lang.String string(java.lang.Object value)
	{
		if (value instanceof java.lang.Double || value instanceof java.lang.Float)
		{
			double number = ((java.lang.Number) value).doubleValue();
			if (number == java.lang.Math.rint(number) && java.lang.Math.abs(number) < 1e15)
			{
				return java.lang.Long.toString((long) number);
			}
			
		}
		
		return java.lang.String.valueOf(value);
	}
	
	
	/**
	 * double.class stands for any number.
	 */
	public static boolean isOfType(java.lang.Object value, java.lang.Class type)
	{
		if (type == double.class || type == java.lang.Double.class)
		{
			return value instanceof java.lang.Number;
		}
		
		if (type == int.class)
		{
			return haxe.lang.Runtime.isInt(value);
		}
		
		return type.isInstance(value);
	}
	
	
	/**
	 * The leading integer of the text, or null when there is none.
	 */
	public static java.lang.Object parseInt(java.lang.String text)
	{
		java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("^\\s*([+-]?\\d+)").matcher((text == null) ? "" : text);
		if (!matcher.find())
		{
			return null;
		}
		
		return (int) java.lang.Long.parseLong(matcher.group(1));
	}
	
	
	/**
	 * The leading number of the text, or NaN when there is none.
	 */
	public static double parseFloat(java.lang.String text)
	{
		java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("^\\s*([+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?)").matcher((text == null) ? "" : text);
		return matcher.find() ? java.lang.Double.parseDouble(matcher.group(1)) : java.lang.Double.NaN;
	}
	
	
	/**
	 * A whole number from 0 to n - 1; 0 when n is 0 or less.
	 */
	public static int random(int n)
	{
		return (n <= 0) ? 0 : java.util.concurrent.ThreadLocalRandom.current().nextInt(n);
	}
	
}
