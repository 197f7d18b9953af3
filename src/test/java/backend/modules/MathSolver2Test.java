/*
 * Tests MathSolver2: tokens separated by spaces are evaluated strictly left to right with no
 * precedence, variables are substituted, & joins numbers, and an expression containing = is solved
 * for its single variable. Parser.parseString is checked for the tree it builds.
 */
package backend.modules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class MathSolver2Test {
	
	@Test
	void evaluatesSpacedTokensStrictlyLeftToRight() {
		backend.modules.MathSolver2 solver = new backend.modules.MathSolver2();
		assertEquals(5, solver.evaluate("2 + 3"));
		// Division can give a fraction, and ^ gives a float result.
		assertEquals(3.5, solver.evaluate("7 / 2"));
		assertEquals(8.0, solver.evaluate("2 ^ 3"));
		// no precedence: (2 + 3) * 4, and 10 - 4 - 3 is (10 - 4) - 3
		assertEquals(20, solver.evaluate("2 + 3 * 4"));
		assertEquals(3, solver.evaluate("10 - 4 - 3"));
	}
	
	
	@Test
	void substitutesVariablesAndJoinsNumbersWithAmpersand() {
		backend.modules.MathSolver2 solver = new backend.modules.MathSolver2();
		solver.setVariable("x", 4);
		assertEquals(8, solver.evaluate("x * 2"));
		assertEquals("1234", solver.replaceCustomOperators("12 & 34"));
		// Joining gives the text "1234", which then evaluates as the number 1234.0.
		assertEquals(1234.0, solver.evaluate("12 & 34"));
	}
	
	
	@Test
	void solvesEquationsThroughEvaluateAndRejectsBadOnes() {
		backend.modules.MathSolver2 solver = new backend.modules.MathSolver2();
		// x + 3 = 10 is solved to the text "x = 7", while a double equals sign and an equation
		// with no variable throw with the messages shown.
		assertEquals("x = 7", solver.evaluate("x + 3 = 10"));
		assertEquals("Invalid equation", assertThrows(haxe.Exception.class, () -> solver.evaluate("a == b")).getMessage());
		assertEquals("No variable found to solve for", assertThrows(haxe.Exception.class, () -> solver.evaluate("1 + 2 = 3")).getMessage());
	}
	
	
	@Test
	void parseStringBuildsTheExprTree() {
		java.lang.Object tree = backend.modules.Parser.parseString("2 - 3");
		// The root holds an expr field; an EBinop node carries the operator, then the left
		// operand, then the right one.
		backend.modules.Expr node = (backend.modules.Expr) haxe.lang.Runtime.getField(tree, "expr", true);
		assertEquals("EBinop", node.getTag());
		assertEquals(backend.modules.Binop.Sub, node.params[0]);
		assertEquals("EConst(2)", haxe.root.Std.string(haxe.lang.Runtime.getField(node.params[1], "expr", true)));
		assertEquals("EConst(3)", haxe.root.Std.string(haxe.lang.Runtime.getField(node.params[2], "expr", true)));
	}
	
}
