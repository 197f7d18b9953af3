package haxe.macro;

/**
 * Stand-in for Haxe's macro Constant: a literal or a name, held as its source text.
 */
public class Constant extends haxe.lang.ParamEnum
{
	public Constant(int index, java.lang.Object[] params)
	{
		super(index, params);
	}
	
	
	public static haxe.macro.Constant CInt(java.lang.String v)
	{
		return new haxe.macro.Constant(0, new java.lang.Object[]{v});
	}
	
	
	public static haxe.macro.Constant CFloat(java.lang.String f)
	{
		return new haxe.macro.Constant(1, new java.lang.Object[]{f});
	}
	
	
	public static haxe.macro.Constant CString(java.lang.String s)
	{
		return new haxe.macro.Constant(2, new java.lang.Object[]{s});
	}
	
	
	public static haxe.macro.Constant CIdent(java.lang.String s)
	{
		return new haxe.macro.Constant(3, new java.lang.Object[]{s});
	}
	
	
	/**
	 * Haxe's Constant also has a CRegexp constructor, which this stub lacks, so regex literals
	 * never appear here.
	 */
	public static final java.lang.String[] __hx_constructs = new java.lang.String[]{"CInt", "CFloat", "CString", "CIdent"};
	
}
