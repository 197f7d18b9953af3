package haxe.macro;

/**
 * Stand-in for Haxe's macro ExprDef: the shape of a syntax tree node. An expression is an
 * anonymous object {expr: ExprDef}. EField is index 3, ECall 7 and EBlock 12, as ThreadChecker
 * reads them.
 */
public class ExprDef extends haxe.lang.ParamEnum
{
	public ExprDef(int index, java.lang.Object[] params)
	{
		super(index, params);
	}
	
	
	public static haxe.macro.ExprDef EConst(haxe.macro.Constant c)
	{
		return new haxe.macro.ExprDef(0, new java.lang.Object[]{c});
	}
	
	
	public static haxe.macro.ExprDef EBinop(haxe.macro.Binop op, java.lang.Object e1, java.lang.Object e2)
	{
		return new haxe.macro.ExprDef(1, new java.lang.Object[]{op, e1, e2});
	}
	
	
	public static haxe.macro.ExprDef EParenthesis(java.lang.Object e)
	{
		return new haxe.macro.ExprDef(2, new java.lang.Object[]{e});
	}
	
	
	public static haxe.macro.ExprDef EField(java.lang.Object e, java.lang.String field, haxe.macro.EFieldKind kind)
	{
		return new haxe.macro.ExprDef(3, new java.lang.Object[]{e, field, kind});
	}
	
	
	public static haxe.macro.ExprDef ECall(java.lang.Object e, haxe.root.Array<java.lang.Object> params)
	{
		return new haxe.macro.ExprDef(7, new java.lang.Object[]{e, params});
	}
	
	
	public static haxe.macro.ExprDef EBlock(haxe.root.Array<java.lang.Object> exprs)
	{
		return new haxe.macro.ExprDef(12, new java.lang.Object[]{exprs});
	}
	
	
	public static final java.lang.String[] __hx_constructs = new java.lang.String[]{"EConst", "EBinop", "EParenthesis", "EField", null, null, null, "ECall", null, null, null, null, "EBlock"};
	
}
