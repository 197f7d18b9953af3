package haxe;

/**
 * Stand-in for the Haxe Java runtime's Log: trace, a Function printing one line to standard
 * output, "fileName:lineNumber: value", then ", p" for each of the position's customParams.
 */
public class Log extends haxe.lang.Function
{
	public Log()
	{
		super(2, 0);
	}
	
	
	public static haxe.lang.Function trace = new haxe.Log();
	
	@Override public java.lang.Object __hx_invoke2_o(double numericValue, java.lang.Object value, double numericInfos, java.lang.Object infos)
	{
		java.lang.StringBuilder line = new java.lang.StringBuilder();
		if (infos != null)
		{
			line.append(haxe.lang.Runtime.getField(infos, "fileName", false)).append(':').append(haxe.lang.Runtime.toInt(haxe.lang.Runtime.getField(infos, "lineNumber", false))).append(": ");
		}
		
		line.append(haxe.root.Std.string((value == haxe.lang.Runtime.undefined) ? ((java.lang.Object) numericValue) : value));
		haxe.root.Array<?> customParams = (infos == null) ? null : (haxe.root.Array<?>) haxe.lang.Runtime.getField(infos, "customParams", false);
		for (int i = 0; customParams != null && i < customParams.length; i++)
		{
			line.append(", ").append(haxe.root.Std.string(customParams.__get(i)));
		}
		
		java.lang.System.out.println(line);
		return null;
	}
	
}
