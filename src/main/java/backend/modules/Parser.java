/*
 * Turns a space-separated arithmetic string into a tree of nodes, each an object with one expr
 * field holding a constant or binary Expr. parseString reads tokens left to right with a stack: an
 * operand is pushed as a constant node, and an operator pops the newest node and joins it with the
 * very next token. There is no precedence, so "2 + 3 * 4" becomes Mul(Add(2, 3), 4) and evaluates
 * to 20. parseToken builds every leaf.
 */
package backend.modules;

public class Parser extends haxe.lang.HxObject {
	
	public Parser(haxe.lang.EmptyObject empty) {
	}
	
	
	public Parser() {
		backend.modules.Parser.__hx_ctor_backend_modules_Parser(this);
	}
	
	
	protected static void __hx_ctor_backend_modules_Parser(backend.modules.Parser parser) {
	}
	
	
	public static java.lang.Object parseString(java.lang.String expression) {
		// The split is on single spaces only, so "2+3" stays one operand token, and two spaces in
		// a row yield an empty token.
		haxe.root.Array<java.lang.String> tokens = haxe.lang.StringExt.split(expression, " ");
		haxe.root.Array<java.lang.Object> stack = new haxe.root.Array<java.lang.Object>(new java.lang.Object[0]);
		{
			int index = 0;
			while (( index < tokens.length )) {
				java.lang.String token = ( tokens.__get(index) );
				 ++ index;
				// A token is an operand unless it is exactly *, /, +, ^ or -, so "-5" written
				// without a space stays an operand.
				boolean notMul = ( ! ("*".equals(token)) );
				boolean notMulDiv = ( notMul && ( ! ("/".equals(token)) ) );
				boolean notMulDivAdd = ( notMulDiv && ( ! ("+".equals(token)) ) );
				boolean notMulDivAddPow = ( notMulDivAdd && ( ! ("^".equals(token)) ) );
				boolean isOperand = ( notMulDivAddPow && ( ! ("-".equals(token)) ) );
				if (isOperand) {
					stack.push(backend.modules.Parser.parseToken(token));
				}
				 else {
					// binary operators combine the previous node with the following token
					switch (token) {
						case "*":
						{
							// The right side is always one constant token, and index++ consumes it
							// so the loop never reads it as an operator; "2 * 3 + 1" builds Mul
							// first and then Add over it.
							backend.modules.Expr expr = backend.modules.Expr.EBinop(backend.modules.Binop.Mul, ( stack.pop() ), backend.modules.Parser.parseToken(tokens.__get(index++)));
							java.lang.Object node = new haxe.lang.DynamicObject(new java.lang.String[]{"expr"}, new java.lang.Object[]{expr}, new java.lang.String[0], new double[0]);
							stack.push(node);
							break;
						}
						
						
						case "+":
						{
							backend.modules.Expr expr = backend.modules.Expr.EBinop(backend.modules.Binop.Add, ( stack.pop() ), backend.modules.Parser.parseToken(tokens.__get(index++)));
							java.lang.Object node = new haxe.lang.DynamicObject(new java.lang.String[]{"expr"}, new java.lang.Object[]{expr}, new java.lang.String[0], new double[0]);
							stack.push(node);
							break;
						}
						
						
						case "-":
						{
							backend.modules.Expr expr = backend.modules.Expr.EBinop(backend.modules.Binop.Sub, ( stack.pop() ), backend.modules.Parser.parseToken(tokens.__get(index++)));
							java.lang.Object node = new haxe.lang.DynamicObject(new java.lang.String[]{"expr"}, new java.lang.Object[]{expr}, new java.lang.String[0], new double[0]);
							stack.push(node);
							break;
						}
						
						
						case "/":
						{
							backend.modules.Expr expr = backend.modules.Expr.EBinop(backend.modules.Binop.Div, ( stack.pop() ), backend.modules.Parser.parseToken(tokens.__get(index++)));
							java.lang.Object node = new haxe.lang.DynamicObject(new java.lang.String[]{"expr"}, new java.lang.Object[]{expr}, new java.lang.String[0], new double[0]);
							stack.push(node);
							break;
						}
						
						
						case "^":
						{
							backend.modules.Expr expr = backend.modules.Expr.EBinop(backend.modules.Binop.Pow, ( stack.pop() ), backend.modules.Parser.parseToken(tokens.__get(index++)));
							java.lang.Object node = new haxe.lang.DynamicObject(new java.lang.String[]{"expr"}, new java.lang.Object[]{expr}, new java.lang.String[0], new double[0]);
							stack.push(node);
							break;
						}
						
						
					}
					
				}
				
			}
			
		}
		
		// Operands left side by side without an operator are added left to right: "2 3" gives 5
		// and "2 3 4" gives 9.
		int at = 1;
		while (( stack.length > at )) {
			backend.modules.Expr expr = backend.modules.Expr.EBinop(backend.modules.Binop.Add, stack.__get(0), stack.__get(at++));
			java.lang.Object node = new haxe.lang.DynamicObject(new java.lang.String[]{"expr"}, new java.lang.Object[]{expr}, new java.lang.String[0], new double[0]);
			// Only slot 0 is overwritten; the other entries stay on the stack, but only slot 0 is
			// returned.
			stack.__set(0, node);
		}
		
		return stack.__get(0);
	}
	
	
	public static java.lang.Object parseToken(java.lang.String token) {
		// The raw token text is wrapped as a constant leaf without any check that it is numeric;
		// MathSolver2.eval converts it later.
		backend.modules.Expr expr = backend.modules.Expr.EConst(token);
		java.lang.Object node = new haxe.lang.DynamicObject(new java.lang.String[]{"expr"}, new java.lang.Object[]{expr}, new java.lang.String[0], new double[0]);
		return node;
	}
	
	
}
