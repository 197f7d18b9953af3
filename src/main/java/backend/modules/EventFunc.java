/*
 * Watches a variable and calls a callback when a condition on its value is met. The constructor
 * evaluates the variable once to seed lastValue, then adds the instance to the static instances
 * list. updateAll then polls each registered instance: it tests the new value against the
 * EventType condition, runs func on a hit and, when destroyOnTrigger is true, removes the instance
 * and clears it. check and trigger do the same for one instance without the error handling, and
 * execute and update forward to them. The __hx_ methods give dynamic field access, invocation and
 * field listing by name.
 */
package backend.modules;

import haxe.Log;
import haxe.NativeStackTrace;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Reflect;
import haxe.root.Std;

public class EventFunc extends HxObject {
	/**
	 * Builds an instance with no fields set and no registration, so updateAll never polls an
	 * instance made this way.
	 */
	public EventFunc(EmptyObject empty) {
	}

	/**
	 * Passing null for destroyOnTrigger makes the event one-shot.
	 */
	public EventFunc(String eventName, EventType eventType, Object watchedVariable, Function func,
			Object destroyOnTrigger) {
		__hx_ctor_backend_modules_EventFunc(this, eventName, eventType, watchedVariable, func, destroyOnTrigger);
	}

	protected static void __hx_ctor_backend_modules_EventFunc(EventFunc __hx_this, String eventName,
			EventType eventType, Object watchedVariable, Function func, Object destroyOnTrigger) {
		// destroyOnTrigger defaults to true when omitted
		Object destroy;
		if (haxe.lang.Runtime.eq(destroyOnTrigger, null)) {
			destroy = true;
		} else {
			destroy = destroyOnTrigger;
		}
		__hx_this.eventName = eventName;
		__hx_this.eventType = eventType;
		// The parameter is typed Object, so this cast throws ClassCastException for other types
		// before the instance is registered.
		__hx_this.watchedVariable = ((Variable) watchedVariable);
		__hx_this.func = func;
		// Seeds lastValue with the current value, so a Change event fires only on a later
		// difference and not on the first poll; evaluate is called by field name on the raw
		// argument.
		__hx_this.lastValue = haxe.lang.Runtime.callField(watchedVariable, "evaluate", null);
		__hx_this.destroyOnTrigger = destroy;
		// Each trace passes an object with the class, file and method names and a position for
		// Log.trace to report.
		Log.trace.__hx_invoke2_o(0.0, "EventFunc created: " + eventName, 0.0,
				new DynamicObject(new String[] { "className", "fileName", "methodName" },
						new Object[] { "backend.modules.EventFunc", "src/backend/modules/EventFunc.hx", "new" },
						new String[] { "lineNumber" }, new double[] { 26 }));
		Log.trace.__hx_invoke2_o(0.0,
				("Arguments: " + eventName + ", " + Std.string(eventType) + ", " + EventFunc.objectToString(watchedVariable)
						+ ", " + Std.string(func) + ", " + Std.string(destroy)),
				0.0,
				new DynamicObject(new String[] { "className", "fileName", "methodName" },
						new Object[] { "backend.modules.EventFunc", "src/backend/modules/EventFunc.hx", "new" },
						new String[] { "lineNumber" }, new double[] { 27 }));
		// Registration comes after all fields are set; from here on updateAll polls the instance.
		EventFunc.instances.push(__hx_this);
		Log.trace.__hx_invoke2_o(0.0, __hx_this.lastValue, 0.0,
				new DynamicObject(new String[] { "className", "fileName", "methodName" },
						new Object[] { "backend.modules.EventFunc", "src/backend/modules/EventFunc.hx", "new" },
						new String[] { "lineNumber" }, new double[] { 29 }));
	}

	/**
	 * Polls each registered instance once: it evaluates the variable, tests the condition, runs
	 * func on a hit, then stores the value as lastValue. Any throwable from evaluating, comparing
	 * or running func is caught for that instance alone, logged, and the instance is removed, so
	 * the pass goes on to the rest.
	 */
	public static void updateAll() {
		int i = 0;
		// Removals assign a new array to instances instead of editing this one, so the captured
		// list keeps its length and order during the loop. An instance constructed inside func
		// before any removal pushes onto this same array and is reached in the same pass, since
		// length is re-read each time.
		Array<EventFunc> list = EventFunc.instances;
		while (i < list.length) {
			EventFunc instance = list.__get(i);
			i = (i + 1);
			boolean triggered = false;
			try {
				Object currentValue = instance.watchedVariable.evaluate();
				// The index selects the EventType: 0 GreaterThan, 1 LessThan, 2 EqualTo, 3 Change;
				// any other index leaves triggered false.
				switch (instance.eventType.index) {
				case 0: {
					double value = haxe.lang.Runtime.toDouble(instance.eventType.params[0]);
					// Example: GreaterThan(10) fires for 12.5 but not for 10, and a value that
					// Std.isOfType does not accept as double never fires.
					if (Std.isOfType(currentValue, double.class)
							&& (haxe.lang.Runtime.compare(currentValue, value) > 0)) {
						triggered = true;
					}
					break;
				}
				case 1: {
					double value = haxe.lang.Runtime.toDouble(instance.eventType.params[0]);
					if (Std.isOfType(currentValue, double.class)
							&& (haxe.lang.Runtime.compare(currentValue, value) < 0)) {
						triggered = true;
					}
					break;
				}
				case 2: {
					Object value = instance.eventType.params[0];
					// EqualTo fires on every poll while the value equals the parameter, not only
					// on the poll where it becomes equal.
					if (haxe.lang.Runtime.eq(currentValue, value)) {
						triggered = true;
					}
					break;
				}
				case 3: {
					// Example: with lastValue 5 and current 7 this fires; the next poll compares 7
					// with 7 and stays quiet because lastValue is updated below.
					if (!(haxe.lang.Runtime.eq(currentValue, instance.lastValue))) {
						triggered = true;
					}
					break;
				}
				default:
				}
				if (triggered) {
					Log.trace.__hx_invoke2_o(0.0, ("Event triggered: " + instance.eventName), 0.0,
							new DynamicObject(new String[] { "className", "fileName", "methodName" }, new Object[] {
									"backend.modules.EventFunc", "src/backend/modules/EventFunc.hx", "execute" }, new String[] { "lineNumber" },
									new double[] { 66 }));
					Log.trace.__hx_invoke2_o(0.0, ("Event type: " + Std.string(instance.eventType)),
							0.0,
							new DynamicObject(new String[] { "className", "fileName", "methodName" }, new Object[] {
									"backend.modules.EventFunc", "src/backend/modules/EventFunc.hx", "execute" }, new String[] { "lineNumber" },
									new double[] { 67 }));
					Log.trace.__hx_invoke2_o(0.0,
							("Executing function: " + EventFunc.objectToString(instance.func)), 0.0,
							new DynamicObject(new String[] { "className", "fileName", "methodName" }, new Object[] {
									"backend.modules.EventFunc", "src/backend/modules/EventFunc.hx", "execute" }, new String[] { "lineNumber" },
									new double[] { 68 }));
					// The callback takes no arguments and its result is discarded; if it throws,
					// the catch below removes this instance even when destroyOnTrigger is false.
					instance.func.__hx_invoke0_o();
					// The cast requires destroyOnTrigger to hold a Boolean.
					if (haxe.lang.Runtime.toBool((Boolean) instance.destroyOnTrigger)) {
						// Drop this instance from the registry and clear its fields
						Array<EventFunc> current = EventFunc.instances;
						// Builds a new list without this instance, keeping the order of the rest;
						// matching by identity drops every occurrence of it.
						Array<EventFunc> remaining = new Array<EventFunc>(new EventFunc[] {});
						int next = 0;
						int length = current.length;
						while (next < length) {
							EventFunc item = current.__get(next);
							next = (next + 1);
							if ((item != instance)) {
								remaining.push(item);
							}
						}
						EventFunc.instances = remaining;
						instance.eventName = null;
						instance.eventType = null;
						instance.watchedVariable = null;
						instance.func = null;
						instance.lastValue = null;
						instance.destroyOnTrigger = null;
					}
				}
				// This also runs after a destroying trigger, so a removed instance keeps the last
				// value while its other fields are null.
				instance.lastValue = currentValue;
			} catch (java.lang.Throwable e) {
				// The throwable is stored in NativeStackTrace.exception, then the instance is
				// logged and dropped in the same way as a one-shot trigger.
				NativeStackTrace.exception.set(e);
				Log.trace.__hx_invoke2_o(0.0,
						("Could not track variable for " + instance.eventName + ". Could it be removed, or invalid?"),
						0.0, new DynamicObject(new String[] { "className", "fileName", "methodName" }, new Object[] {
								"backend.modules.EventFunc", "src/backend/modules/EventFunc.hx", "updateAll" }, new String[] { "lineNumber" },
								new double[] { 94 }));
				Log.trace.__hx_invoke2_o(0.0, "Removing instance due to error", 0.0,
						new DynamicObject(new String[] { "className", "fileName", "methodName" }, new Object[] {
								"backend.modules.EventFunc", "src/backend/modules/EventFunc.hx", "updateAll" }, new String[] { "lineNumber" },
								new double[] { 95 }));
				Array<EventFunc> current = EventFunc.instances;
				Array<EventFunc> remaining = new Array<EventFunc>(new EventFunc[] {});
				int next = 0;
				int length = current.length;
				while (next < length) {
					EventFunc item = current.__get(next);
					next = (next + 1);
					if ((item != instance)) {
						remaining.push(item);
					}
				}
				EventFunc.instances = remaining;
				instance.eventName = null;
				instance.eventType = null;
				instance.watchedVariable = null;
				instance.func = null;
				instance.lastValue = null;
				instance.destroyOnTrigger = null;
			}
		}
	}

	/**
	 * Replaces the registry with an empty array without clearing the old instances' fields, so
	 * updateAll stops seeing them while callers holding a reference can still use them.
	 */
	public static void destroyAll() {
		EventFunc.instances = new Array<EventFunc>(new EventFunc[] {});
		Log.trace.__hx_invoke2_o(0.0, "All events destroyed", 0.0,
				new DynamicObject(new String[] { "className", "fileName", "methodName" }, new Object[] {
						"backend.modules.EventFunc", "src/backend/modules/EventFunc.hx", "destroyAll" }, new String[] { "lineNumber" },
						new double[] { 115 }));
	}

	/**
	 * Logs the value and returns it unchanged, so it can wrap any expression without altering its
	 * result.
	 */
	public static Object tracker(Object value) {
		Log.trace.__hx_invoke2_o(0.0, ("Tracker called with value: " + Std.string(value)), 0.0,
				new DynamicObject(new String[] { "className", "fileName", "methodName" }, new Object[] {
						"backend.modules.EventFunc", "src/backend/modules/EventFunc.hx", "tracker" }, new String[] { "lineNumber" },
						new double[] { 119 }));
		return value;
	}

	/**
	 * For a function value, lists each reflected field as name: value. A function with field x
	 * holding 3 gives "Function Variable with properties { x: 3 }", one with no fields gives
	 * "Function Variable", and any non-function gives "Not a Function Variable".
	 */
	public static String objectToString(Object f) {
		if (Reflect.isFunction(f)) {
			Array<Object> properties = new Array<Object>(new java.lang.String[] {});
			int i = 0;
			Array<String> fields = Reflect.fields(f);
			while (i < fields.length) {
				java.lang.String x = fields.__get(i);
				i = (i + 1);
				java.lang.String value = Std.string(Reflect.field(f, x));
				properties.push((x + ": " + value));
			}
			java.lang.String propertiesString = properties.join(", ");
			java.lang.String overallString;
			if (properties.length > 0) {
				overallString = " with properties { " + propertiesString + " }";
			} else {
				overallString = "";
			}
			return ("Function Variable" + overallString);
		} else {
			return "Not a Function Variable";
		}
	}

	/**
	 * Registry polled by updateAll; each removal replaces it rather than editing it, so code
	 * holding an old reference sees a stale list.
	 */
	public static Array<EventFunc> instances = new Array<EventFunc>(new EventFunc[] {});
	public Variable watchedVariable;
	/**
	 * Value seen on the previous poll; only the Change condition reads it.
	 */
	public Object lastValue;
	public EventType eventType;
	public Function func;
	public String eventName;
	
	/**
	 * Single-instance form of the updateAll test, returning whether func ran. It has no try block,
	 * so errors reach the caller and the instance stays registered. It must not run on a destroyed
	 * instance, whose watchedVariable and eventType are null.
	 */
	public final boolean check() {
		Object currentValue = this.watchedVariable.evaluate();
		boolean triggered = false;
		switch (this.eventType.index) {
			case 0: {
				double value = haxe.lang.Runtime.toDouble(this.eventType.params[0]);
				if (Std.isOfType(currentValue, double.class)
						&& (haxe.lang.Runtime.compare(currentValue, value) > 0)) {
					triggered = true;
				}

				break;
			}
			case 1: {
				double value = haxe.lang.Runtime.toDouble(this.eventType.params[0]);
				if (Std.isOfType(currentValue, double.class)
						&& (haxe.lang.Runtime.compare(currentValue, value) < 0)) {
					triggered = true;
				}

				break;
			}
			case 2: {
				Object value = this.eventType.params[0];
				if (haxe.lang.Runtime.eq(currentValue, value)) {
					triggered = true;
				}

				break;
			}
			case 3: {
				if (!(haxe.lang.Runtime.eq(currentValue, this.lastValue))) {
					triggered = true;
				}

				break;
			}
		}

		if (triggered) {
			trigger();
			// lastValue is written after trigger, so it is set even when trigger has just cleared
			// the other fields.
			this.lastValue = currentValue;
			return true;
		}

		this.lastValue = currentValue;
		return false;
	}
	
	/**
	 * Logs, runs func, then, if destroyOnTrigger is true, rebuilds instances without this object
	 * and nulls every field, so after a one-shot firing the instance holds no callback.
	 */
	private final void trigger() {
		Log.trace.__hx_invoke2_o(0.0, ("Event triggered: " + this.eventName), 0.0,
				new DynamicObject(new String[] { "className", "fileName", "methodName" }, new Object[] {
						"backend.modules.EventFunc", "src/backend/modules/EventFunc.hx", "execute" }, new String[] { "lineNumber" },
						new double[] { 66 }));
		Log.trace.__hx_invoke2_o(0.0, ("Event type: " + Std.string(this.eventType)),
				0.0,
				new DynamicObject(new String[] { "className", "fileName", "methodName" }, new Object[] {
						"backend.modules.EventFunc", "src/backend/modules/EventFunc.hx", "execute" }, new String[] { "lineNumber" },
						new double[] { 67 }));
		Log.trace.__hx_invoke2_o(0.0,
				("Executing function: " + EventFunc.objectToString(this.func)), 0.0,
				new DynamicObject(new String[] { "className", "fileName", "methodName" }, new Object[] {
						"backend.modules.EventFunc", "src/backend/modules/EventFunc.hx", "execute" }, new String[] { "lineNumber" },
						new double[] { 68 }));
		this.func.__hx_invoke0_o();
		if (haxe.lang.Runtime.toBool((Boolean) this.destroyOnTrigger)) {
			Array<EventFunc> current = EventFunc.instances;
			Array<EventFunc> remaining = new Array<EventFunc>(new EventFunc[] {});
			int next = 0;
			int length = current.length;
			while (next < length) {
				EventFunc item = current.__get(next);
				next = (next + 1);
				if ((item != this)) {
					remaining.push(item);
				}
			}
			EventFunc.instances = remaining;
			this.eventName = null;
			this.eventType = null;
			this.watchedVariable = null;
			this.func = null;
			this.lastValue = null;
			this.destroyOnTrigger = null;
		}		
	}

	/**
	 * Fires unconditionally, skipping the condition test and leaving lastValue unchanged.
	 */
	public final void execute() {
		trigger();
	}
	
	/**
	 * Runs check and discards its boolean result.
	 */
	public final void update() {
		check();
	}

	/**
	 * Held as Object so it can be set dynamically; trigger and updateAll cast it to Boolean before
	 * testing it.
	 */
	public Object destroyOnTrigger;

	@Override
	public double __hx_setField_f(java.lang.String field, double value, boolean throwErrors) {
		if (field != null) {
			switch (field) {
				case "destroyOnTrigger": {
					this.destroyOnTrigger = value;
					return value;
				}

				case "lastValue": {
					this.lastValue = value;
					return value;
				}

				default:
					break;
			}
		}
		return super.__hx_setField_f(field, value, throwErrors);
	}

	@Override
	public Object __hx_setField(java.lang.String field, Object value, boolean throwErrors) {
		if (field != null) {
			switch (field) {
				case "watchedVariable": {
					return this.watchedVariable = ((Variable) value);
				}

				case "func": {
					return this.func = ((Function) value);
				}

				case "eventName": {
					this.eventName = haxe.lang.Runtime.toString(value);
					return value;
				}

				case "eventType": {
					return this.eventType = ((EventType) value);
				}

				case "destroyOnTrigger": {
					return this.destroyOnTrigger = value;
				}

				case "lastValue": {
					return this.lastValue = value;
				}

				default:
					break;
			}
		}
		return super.__hx_setField(field, value, throwErrors);
	}

	@Override
	public Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "execute": {
					return new Closure(this, "execute");
				}

				case "update": {
					return new Closure(this, "update");
				}

				case "watchedVariable": {
					return this.watchedVariable;
				}

				case "func": {
					return this.func;
				}

				case "eventName": {
					return this.eventName;
				}

				case "eventType": {
					return this.eventType;
				}

				case "check": {
					return new Closure(this, "check");
				}

				case "destroyOnTrigger": {
					return this.destroyOnTrigger;
				}

				case "lastValue": {
					return this.lastValue;
				}

				default:
					break;
			}
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "destroyOnTrigger": {
					return haxe.lang.Runtime.toDouble(this.destroyOnTrigger);
				}

				case "lastValue": {
					return haxe.lang.Runtime.toDouble(this.lastValue);
				}

				default:
					break;
			}
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}

	@Override
	public Object __hx_invokeField(java.lang.String field, Object[] dynargs) {
		if (field != null) {
			switch (field) {
				case "execute": {
					this.execute();
					return null;
				}

				case "update": {
					this.update();
					return null;
				}

				case "check": {
					return this.check();
				}

				default:
					break;
			}
		}
		return super.__hx_invokeField(field, dynargs);
	}

	@Override
	public void __hx_getFields(Array<java.lang.String> baseArr) {
		baseArr.push("destroyOnTrigger");
		baseArr.push("lastValue");
		baseArr.push("func");
		baseArr.push("watchedVariable");
		baseArr.push("eventType");
		baseArr.push("eventName");
		super.__hx_getFields(baseArr);
	}
}
