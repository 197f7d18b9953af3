/*
 * Builds the four watch conditions an EventFunc tests. GreaterThan, LessThan and EqualTo carry one
 * parameter in params[0], while Change is a single shared instance with no parameters. The index
 * picks the branch in EventFunc, and getTag maps it back to a name.
 */
package backend.modules;

import haxe.lang.ParamEnum;

public class EventType extends ParamEnum {
	public EventType(int index, java.lang.Object[] params) {
		super(index, params);
	}

	public final static EventType GreaterThan(double threshold) {
		return new EventType(0, new java.lang.Object[] { threshold });
	}
	
	public final static EventType LessThan(double threshold) {
		return new EventType(1, new java.lang.Object[] { threshold });
	}
	
	public final static EventType EqualTo(java.lang.Object value) {
		return new EventType(2, new java.lang.Object[] { value });
	}

	public final static EventType Change = new EventType(3, null);

	@Override
	public java.lang.String getTag() {
		return __hx_constructs[index];
	}
	
	public static final java.lang.String[] __hx_constructs = new java.lang.String[] { "GreaterThan", "LessThan", "EqualTo", "Change" };
}
