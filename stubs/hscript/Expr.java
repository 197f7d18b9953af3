package hscript;

/**
 * Stand-in for hscript's Expr: one node of a parsed script. The kind says what the node is
 * ("const", "ident", "var", "block", "return", "if", "function", "call", "field", "index", "unop",
 * "binop", "assign", "postfix", "while", "do", "for", "break", "continue", "throw", "array" or
 * "object"), the value holds its literal, name, operator, parameter or field names, and the
 * children are its parts in source order.
 */
public class Expr
{
	public Expr(java.lang.String kind, java.lang.String origin, int line, java.lang.Object value, hscript.Expr... children)
	{
		this.kind = kind;
		this.origin = origin;
		this.line = line;
		this.value = value;
		this.children = children;
	}
	
	
	public final java.lang.String kind;
	
	/**
	 * The name the script was parsed under, which starts its error messages.
	 */
	public final java.lang.String origin;
	
	/**
	 * Counted from 1, at the token that starts the node (at the operator for an operation).
	 */
	public final int line;
	
	public final java.lang.Object value;
	
	public final hscript.Expr[] children;
	
}
