package haxe.macro;

/**
 * Stand-in for Haxe's macro ExprTools: the Haxe source text of an expression {expr: ExprDef}.
 */
public final class ExprTools
{
	private ExprTools()
	{
	}
	
	
	public static java.lang.String toString(java.lang.Object expr)
	{
		haxe.macro.ExprDef def = (haxe.macro.ExprDef) haxe.lang.Runtime.getField(expr, "expr", true);
		java.lang.Object[] params = def.params;
		switch (def.getTag())
		{
			case "EConst":
			{
				haxe.macro.Constant constant = (haxe.macro.Constant) params[0];
				java.lang.String text = (java.lang.String) constant.params[0];
				return "CString".equals(constant.getTag()) ? haxe.format.JsonPrinter.print(text, null, null) : text;
			}
			
			
			case "EBinop":
			{
				java.lang.String[] symbols = new java.lang.String[]{"+", "-", "*", "/"};
				return haxe.macro.ExprTools.toString(params[1]) + " " + symbols[((haxe.macro.Binop) params[0]).ordinal()] + " " + haxe.macro.ExprTools.toString(params[2]);
			}
			
			
			case "EParenthesis":
			{
				return "(" + haxe.macro.ExprTools.toString(params[0]) + ")";
			}
			
			
			case "EField":
			{
				return haxe.macro.ExprTools.toString(params[0]) + ((params[2] == haxe.macro.EFieldKind.Safe) ? "?." : ".") + params[1];
			}
			
			
			case "ECall":
			{
				return haxe.macro.ExprTools.toString(params[0]) + "(" + haxe.macro.ExprTools.joined((haxe.root.Array<?>) params[1], ", ", "") + ")";
			}
			
			
			// Every kind besides the five above falls here and is read as a block, whereas Haxe's
			// printer prints each ExprDef by its own form.
			default:
			{
				haxe.root.Array<?> exprs = (haxe.root.Array<?>) params[0];
				return (exprs.length == 0) ? "{}" : "{ " + haxe.macro.ExprTools.joined(exprs, " ", ";") + " }";
			}
			
		}
		
	}
	
	
	private static java.lang.String joined(haxe.root.Array<?> exprs, java.lang.String separator, java.lang.String end)
	{
		java.lang.StringBuilder text = new java.lang.StringBuilder();
		for (int i = 0; i < exprs.length; i++)
		{
			text.append((i > 0) ? separator : "").append(haxe.macro.ExprTools.toString(exprs.__get(i))).append(end);
		}
		
		return text.toString();
	}
	
}
