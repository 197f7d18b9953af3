/*
 * Zero-argument Haxe function object that returns the value stored at construction each time it is
 * invoked.
 */
package haxe.root;

import haxe.lang.Function;

public class VariableValueFunc extends Function
{
	public VariableValueFunc(java.lang.Object value)
	{
		super(0, 0);
		
		this.value = value;
	}
	
	
	@Override public  java.lang.Object __hx_invoke0_o()
	{
		return this.value;
	}
	
	
	public  java.lang.Object value;
	
}
