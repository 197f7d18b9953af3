/*
 * Tests Threader.stringRandomizer, Threader's waiting on names listed in quietThreads, and
 * ThreadChecker's search for a Threader.waitForThreads() call in a Haxe macro expression tree. The
 * trees are built from DynamicObject records that carry a single expr field, nested through
 * ExprDef values.
 */
package backend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;

import org.junit.jupiter.api.Test;

import haxe.lang.DynamicObject;
import haxe.macro.Constant;
import haxe.macro.EFieldKind;
import haxe.macro.ExprDef;
import haxe.root.Array;

class ThreaderTest
{
	@Test
	void stringRandomizerGivesThatManyLettersAndDigits()
	{
		// A length of 500 must give exactly that many letters or digits, and a length of 0 gives
		// the empty string.
		assertTrue(Threader.stringRandomizer(500).matches("[A-Za-z0-9]{500}"));
		assertEquals("", Threader.stringRandomizer(0));
	}
	
	static Thread start(Runnable wait)
	{
		Thread thread = new Thread(wait);
		// Daemon threads keep a waiter that never returns from holding the JVM open.
		thread.setDaemon(true);
		thread.start();
		return thread;
	}
	
	@Test
	void waitForThreadAndWaitForThreadsReturnOnceTheNamesAreGone() throws Exception
	{
		assertTimeoutPreemptively(Duration.ofSeconds(20), () -> {
			// With no names listed, both calls return at once.
			Threader.waitForThread("nobody");
			Threader.waitForThreads();
		});
		Threader.quietThreads.push("a");
		Threader.quietThreads.push("b");
		try
		{
			Thread one = start(() -> Threader.waitForThread("a"));
			Thread all = start(Threader::waitForThreads);
			one.join(100);
			assertTrue(one.isAlive());
			// Removing "a" frees the single-name waiter even though "b" is still listed;
			// waitForThreads waits until the list is empty.
			Threader.quietThreads.remove("a");
			one.join(20000);
			assertFalse(one.isAlive());
			assertTrue(all.isAlive());
			Threader.quietThreads.remove("b");
			all.join(20000);
			assertFalse(all.isAlive());
		}
		finally
		{
			// Removal in finally keeps leftover names from blocking other tests.
			Threader.quietThreads.remove("a");
			Threader.quietThreads.remove("b");
		}
	}
	
	static Object expr(ExprDef def)
	{
		// Wraps a definition as an object whose only field is expr, which is the shape the checker
		// reads.
		return new DynamicObject(new String[]{"expr"}, new Object[]{def}, new String[0], new double[0]);
	}
	
	static Object call(Object target)
	{
		return expr(ExprDef.ECall(target, new Array<Object>(new Object[0])));
	}
	
	static Object threaderField(String name)
	{
		// Builds the field access Threader.name on the identifier Threader.
		return expr(ExprDef.EField(expr(ExprDef.EConst(Constant.CIdent("Threader"))), name, EFieldKind.Normal));
	}
	
	static Object block(Object... exprs)
	{
		return expr(ExprDef.EBlock(new Array<Object>(exprs)));
	}
	
	@Test
	void containsWaitForThreadsFindsTheCallAloneOrInABlock()
	{
		Object wait = call(threaderField("waitForThreads"));
		assertTrue(ThreadChecker.containsWaitForThreads(wait));
		// The call is found even when it sits inside a block that is nested in another block.
		assertTrue(ThreadChecker.containsWaitForThreads(block(call(threaderField("trace")), block(wait))));
	}
	
	@Test
	void containsWaitForThreadsIsFalseForOtherCallsAndShapes()
	{
		// A different method name, a bare identifier, a field access with no call, and a block
		// holding another call are all rejected.
		assertFalse(ThreadChecker.containsWaitForThreads(call(threaderField("waitForThread"))));
		assertFalse(ThreadChecker.containsWaitForThreads(call(expr(ExprDef.EConst(Constant.CIdent("waitForThreads"))))));
		assertFalse(ThreadChecker.containsWaitForThreads(threaderField("waitForThreads")));
		assertFalse(ThreadChecker.containsWaitForThreads(block(call(threaderField("waitForThread")))));
	}
}
