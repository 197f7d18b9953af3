/*
 * Tests FuncEmbed, which runs script source with a context object in scope and checks expression
 * trees for errors. setUp saves haxe.Log.trace and replaces it with a function that records each
 * message in traced, and tearDown puts the saved one back. This lets tests assert what FuncEmbed
 * logs without printing it. node and call build expression trees by hand as {expr: ExprDef}
 * objects.
 */
package quavatra.save;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FuncEmbedTest {
	
	/**
	 * JUnit makes a new test instance per test method by default, so this list starts empty for
	 * each test.
	 */
	private final java.util.List<java.lang.String> traced = new java.util.ArrayList<java.lang.String>();
	private haxe.lang.Function trace;
	
	@BeforeEach
	void setUp() {
		this.trace = haxe.Log.trace;
		// Arity 2 matches trace's value-and-infos call. Std.string turns any value into text, so
		// contains can compare strings.
		haxe.Log.trace = new haxe.lang.Function(2, 0) {
			@Override public java.lang.Object __hx_invoke2_o(double d1, java.lang.Object v, double d2, java.lang.Object infos) {
				traced.add(haxe.root.Std.string(v));
				return null;
			}
		};
	}
	
	
	@AfterEach
	void tearDown() {
		haxe.Log.trace = this.trace;
	}
	
	
	private static java.lang.Object context() {
		// With a = 21, "context.a * 2" gives 42 and "context.a + 1" gives 22.
		return new haxe.lang.DynamicObject(new java.lang.String[]{"a"}, new java.lang.Object[]{21}, new java.lang.String[0], new double[0]);
	}
	
	
	private static java.lang.Object node(haxe.macro.ExprDef def) {
		return new haxe.lang.DynamicObject(new java.lang.String[]{"expr"}, new java.lang.Object[]{def}, new java.lang.String[0], new double[0]);
	}
	
	
	private static java.lang.Object call(java.lang.Object callee) {
		// Wraps callee into the call callee(1), with 1 as an integer constant.
		return node(haxe.macro.ExprDef.ECall(callee, new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{node(haxe.macro.ExprDef.EConst(haxe.macro.Constant.CInt("1")))})));
	}
	
	
	@Test
	void runsTheScriptWithDataAsContext() {
		assertEquals(42, quavatra.save.FuncEmbed.runFunctionFromString("return context.a * 2;", context(), null));
	}
	
	
	@Test
	void aScriptWalksItsContextWithLoopsAndLiterals() {
		java.lang.Object data = new haxe.lang.DynamicObject(new java.lang.String[]{"numbers"}, new java.lang.Object[]{new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{4, 5, 6})}, new java.lang.String[0], new double[0]);
		// 4 + 5 + 6 gives total 15. The loop pushes 15, 30 and 45 for i = 1 to 3, then breaks when
		// i reaches 4.
		java.lang.String script = "var total = 0;\nfor (n in context.numbers) total += n;\nvar steps = [];\nvar i = 0;\n"
			+ "while (true) { i++; if (i > 3) break; steps.push(i * total); }\nvar result = {total: total, steps: steps};\nreturn result.total + ':' + result.steps.join(',');";
		assertEquals("15:15,30,45", quavatra.save.FuncEmbed.runFunctionFromString(script, data, null));
	}
	
	
	@Test
	void mustCallCallsABareFunction() {
		// With true the parsed function is called and its result returned. With false the function
		// itself comes back.
		assertEquals(22, quavatra.save.FuncEmbed.runFunctionFromString("function() { return context.a + 1; }", context(), true));
		assertTrue(haxe.root.Reflect.isFunction(quavatra.save.FuncEmbed.runFunctionFromString("function() { return context.a + 1; }", context(), false)));
	}
	
	
	@Test
	void aRunErrorIsTracedAndGivesNullButASyntaxErrorIsThrown() {
		// A failure while running (the unknown variable foo) is traced and gives null, while a
		// parse error ("1 +;") escapes as haxe.Exception.
		assertNull(quavatra.save.FuncEmbed.runFunctionFromString("var y = 1;\nreturn foo + y;", context(), null));
		assertTrue(this.traced.contains("Error executing function: Line -2 - Unknown variable foo"));
		assertThrows(haxe.Exception.class, () -> quavatra.save.FuncEmbed.runFunctionFromString("return 1 +;", context(), null));
	}
	
	
	@Test
	void testForErrorsRunsTheExpression() {
		java.lang.Object sum = node(haxe.macro.ExprDef.EBinop(haxe.macro.Binop.OpAdd, node(haxe.macro.ExprDef.EConst(haxe.macro.Constant.CInt("1"))), node(haxe.macro.ExprDef.EConst(haxe.macro.Constant.CInt("2")))));
		// 1 + 2 runs without error, so success is true.
		assertEquals(true, haxe.lang.Runtime.getField(quavatra.save.FuncEmbed.testForErrors(sum), "success", true));
		java.lang.Object result = quavatra.save.FuncEmbed.testForErrors(call(node(haxe.macro.ExprDef.EConst(haxe.macro.Constant.CIdent("foo")))));
		assertEquals(false, haxe.lang.Runtime.getField(result, "success", true));
		assertEquals("hscript:1: Unknown variable foo", haxe.root.Std.string(haxe.lang.Runtime.getField(result, "error", true)));
		assertTrue(this.traced.contains("Error parsing function: Unknown variable foo\nfoo(1)"));
	}
	
	
	@Test
	void testForErrorsReportsAnErrorThatIsNoHscriptError() {
		// "ab".nope(1): the failure comes from the runtime, not from the script interpreter
		java.lang.Object result = quavatra.save.FuncEmbed.testForErrors(call(node(haxe.macro.ExprDef.EField(node(haxe.macro.ExprDef.EConst(haxe.macro.Constant.CString("ab"))), "nope", haxe.macro.EFieldKind.Normal))));
		assertEquals(false, haxe.lang.Runtime.getField(result, "success", true));
		// This error is kept as a haxe.Exception rather than an interpreter error.
		assertTrue(haxe.lang.Runtime.getField(result, "error", true) instanceof haxe.Exception);
	}
	
}
