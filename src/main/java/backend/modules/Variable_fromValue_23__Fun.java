/*
 * A zero-argument function that captures one value at construction and returns that same reference
 * on every call; Variable.fromValue uses it.
 */
package backend.modules;

public class Variable_fromValue_23__Fun<T1> extends haxe.lang.Function {
	
	public Variable_fromValue_23__Fun(T1 value) {
		super(0, 0);
		this.value = value;
	}
	
	
	public T1 value;
	
	@Override public  java.lang.Object __hx_invoke0_o() {
		return this.value;
	}
	
	
}
