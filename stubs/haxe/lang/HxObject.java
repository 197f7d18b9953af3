package haxe.lang;

/**
 * Stand-in for the Haxe Java runtime's HxObject: the base of every generated class. Generated
 * classes override these members for their own fields and methods and call super for any other
 * name.
 */
public class HxObject
{
	public HxObject()
	{
	}
	
	
	public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (throwErrors)
		{
			throw (java.lang.RuntimeException) haxe.Exception.thrown("Field not found: " + field);
		}
		
		return null;
	}
	
	
	public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		return haxe.lang.Runtime.toDouble(this.__hx_getField(field, throwErrors, false, handleProperties));
	}
	
	
	public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		throw (java.lang.RuntimeException) haxe.Exception.thrown("Cannot set field " + field);
	}
	
	
	public double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		this.__hx_setField(field, value, handleProperties);
		return value;
	}
	
	
	/**
	 * Calls the Function that __hx_getField gives for the name.
	 */
	public java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs)
	{
		java.lang.Object func = this.__hx_getField(field, false, false, false);
		if (func instanceof haxe.lang.Function)
		{
			return ((haxe.lang.Function) func).__hx_invokeDynamic(dynargs);
		}
		
		throw (java.lang.RuntimeException) haxe.Exception.thrown("Method not found: " + field);
	}
	
	
	public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
	}
	
}
