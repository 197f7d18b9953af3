/*
 * Tests Variable's evaluation and EventFunc's condition checks against a watched value, its static
 * instances list, and its trace messages. setUp clears every registered event and swaps
 * haxe.Log.trace for a recorder, so traced text can be asserted. tearDown restores trace and
 * clears instances again, because that list is static and would otherwise carry events across
 * tests.
 */
package backend.modules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EventFuncTest {
	
	/**
	 * Read by watched() on each evaluate, so a test changes the observed value just by assigning
	 * it.
	 */
	private java.lang.Object value;
	private int fired;
	private final java.util.List<java.lang.String> traced = new java.util.ArrayList<java.lang.String>();
	/**
	 * Holds the original trace function, which tearDown puts back.
	 */
	private haxe.lang.Function trace;
	
	@BeforeEach
	void setUp() {
		backend.modules.EventFunc.destroyAll();
		this.trace = haxe.Log.trace;
		haxe.Log.trace = new haxe.lang.Function(2, 0) {
			// Receives the traced value and its position info; only the value is kept, as a
			// string.
			@Override public java.lang.Object __hx_invoke2_o(double d1, java.lang.Object v, double d2, java.lang.Object infos) {
				traced.add(haxe.root.Std.string(v));
				return null;
			}
		};
	}
	
	
	@AfterEach
	void tearDown() {
		haxe.Log.trace = this.trace;
		backend.modules.EventFunc.destroyAll();
	}
	
	
	private backend.modules.Variable<java.lang.Object> watched() {
		// The wrapped function re-reads value at every evaluate, so assignments made after
		// creation are seen.
		return backend.modules.Variable.fromFunction(new haxe.lang.Function(0, 0) {
			@Override public java.lang.Object __hx_invoke0_o() {
				return value;
			}
		});
	}
	
	
	private haxe.lang.Function counter() {
		return new haxe.lang.Function(0, 0) {
			@Override public java.lang.Object __hx_invoke0_o() {
				fired++;
				return null;
			}
		};
	}
	
	
	@Test
	void variablesEvaluateOnEveryCallAndTurnAThrowIntoNull() {
		// getVariable("v") evaluates to the name it was given.
		assertEquals(5, backend.modules.Variable.fromValue(5).evaluate());
		assertEquals("v", haxe.root.QuavaTra.getVariable("v").evaluate());
		backend.modules.Variable<java.lang.Object> variable = this.watched();
		this.value = 1;
		assertEquals(1, variable.evaluate());
		this.value = 2;
		assertEquals(2, variable.evaluate());
		backend.modules.Variable<java.lang.Object> failing = backend.modules.Variable.fromFunction(new haxe.lang.Function(0, 0) {
			@Override public java.lang.Object __hx_invoke0_o() {
				// The throw makes evaluate return null and trace "Evaluation failed: " followed by
				// the message.
				throw ((java.lang.RuntimeException) (haxe.Exception.thrown("boom")) );
			}
		});
		assertNull(failing.evaluate());
		assertTrue(this.traced.contains("Evaluation failed: boom"));
	}
	
	
	@Test
	void greaterThanFiresOnlyAboveTheThresholdAndThenLeaves() {
		this.value = 10;
		// 10 is not greater than 10, so the first check is false. At 10.5 the callback fires once,
		// and with a null last argument the event removes itself, dropping instances from 1 to 0.
		backend.modules.EventFunc event = new backend.modules.EventFunc("gt", backend.modules.EventType.GreaterThan(10), this.watched(), this.counter(), null);
		assertEquals(1, backend.modules.EventFunc.instances.length);
		assertFalse(event.check());
		this.value = 10.5;
		assertTrue(event.check());
		assertEquals(1, this.fired);
		assertEquals(0, backend.modules.EventFunc.instances.length);
	}
	
	
	@Test
	void lessThanEqualToAndChangeConditions() {
		this.value = 3;
		backend.modules.EventFunc less = new backend.modules.EventFunc("lt", backend.modules.EventType.LessThan(3), this.watched(), this.counter(), false);
		assertFalse(less.check());
		// The string "1" does not satisfy LessThan(3); only the number 2 does.
		this.value = "1";
		assertFalse(less.check());
		this.value = 2;
		assertTrue(less.check());
		backend.modules.EventFunc equal = new backend.modules.EventFunc("eq", backend.modules.EventType.EqualTo(2), this.watched(), this.counter(), false);
		// The double 2.0 counts as equal to the integer 2.
		this.value = 2.0;
		assertTrue(equal.check());
		this.value = 3;
		assertFalse(equal.check());
		backend.modules.EventFunc change = new backend.modules.EventFunc("ch", backend.modules.EventType.Change, this.watched(), this.counter(), false);
		assertFalse(change.check());
		this.value = 4;
		// update sees the change from 3 to 4 and fires, which makes the third count; the next
		// check then finds nothing new.
		change.update();
		assertFalse(change.check());
		assertEquals(3, this.fired);
		// execute calls the callback with no condition check.
		change.execute();
		assertEquals(4, this.fired);
		// With false as the last argument, all three events stay registered after firing.
		assertEquals(3, backend.modules.EventFunc.instances.length);
	}
	
	
	@Test
	void updateAllDropsFiredDestroyingEventsAndThoseWhoseVariableThrows() {
		this.value = 20;
		final boolean[] gone = {false};
		// Evaluates to 1 until gone is set, after which every evaluate throws.
		backend.modules.Variable<java.lang.Object> vanishing = new backend.modules.Variable<java.lang.Object>(new backend.modules.Variable_fromValue_23__Fun<java.lang.Object>(1)) {
			@Override public java.lang.Object evaluate() {
				if (gone[0]) {
					throw new java.lang.IllegalStateException("gone");
				}
				return super.evaluate();
			}
		};
		new backend.modules.EventFunc("once", backend.modules.EventType.GreaterThan(10), this.watched(), this.counter(), null);
		backend.modules.EventFunc kept = new backend.modules.EventFunc("kept", backend.modules.EventType.GreaterThan(10), this.watched(), this.counter(), false);
		backend.modules.EventFunc idle = new backend.modules.EventFunc("idle", backend.modules.EventType.LessThan(10), this.watched(), this.counter(), null);
		new backend.modules.EventFunc("broken", backend.modules.EventType.Change, vanishing, this.counter(), null);
		gone[0] = true;
		// once (20 > 10) fires and removes itself, kept fires and stays, idle does not fire and
		// stays, and broken's throw gets it removed with a trace: two fires, two events left.
		backend.modules.EventFunc.updateAll();
		assertEquals(2, this.fired);
		assertEquals(2, backend.modules.EventFunc.instances.length);
		// The remaining events keep their order of registration.
		assertEquals(kept, backend.modules.EventFunc.instances.__get(0));
		assertEquals(idle, backend.modules.EventFunc.instances.__get(1));
		assertTrue(this.traced.contains("Could not track variable for broken. Could it be removed, or invalid?"));
		backend.modules.EventFunc.destroyAll();
		assertEquals(0, backend.modules.EventFunc.instances.length);
	}
	
	
	@Test
	void trackerAndObjectToString() {
		// tracker returns its argument unchanged and traces it.
		assertEquals(7, backend.modules.EventFunc.tracker(7));
		assertTrue(this.traced.contains("Tracker called with value: 7"));
		// A Variable_fromValue_23__Fun is described by its value field; any other object gets the
		// fixed fallback text.
		assertEquals("Function Variable with properties { value: 1 }", backend.modules.EventFunc.objectToString(new backend.modules.Variable_fromValue_23__Fun<java.lang.Object>(1)));
		assertEquals("Not a Function Variable", backend.modules.EventFunc.objectToString("text"));
	}
	
}
