package haxe.root;

/**
 * Stand-in for the Haxe Java runtime's Reflect: fields of any value by name.
 */
public final class Reflect
{
	private Reflect()
	{
	}
	
	
	public static boolean isFunction(java.lang.Object value)
	{
		return value instanceof haxe.lang.Function;
	}
	
	
	/**
	 * The fields an HxObject lists through __hx_getFields.
	 */
	public static haxe.root.Array<java.lang.String> fields(java.lang.Object value)
	{
		haxe.root.Array<java.lang.String> names = new haxe.root.Array<java.lang.String>(new java.lang.String[0]);
		if (value instanceof haxe.lang.HxObject)
		{
			((haxe.lang.HxObject) value).__hx_getFields(names);
		}
		
		return names;
	}
	
	
	public static java.lang.Object field(java.lang.Object value, java.lang.String field)
	{
		return haxe.lang.Runtime.getField(value, field, false);
	}
	
	
	public static void setField(java.lang.Object value, java.lang.String field, java.lang.Object fieldValue)
	{
		haxe.lang.Runtime.setField(value, field, fieldValue);
	}
	
	
	/**
	 * True for a field of an anonymous object, or a public field or method of that name.
	 */
	public static boolean hasField(java.lang.Object value, java.lang.String field)
	{
		if (value == null)
		{
			return false;
		}
		
		if (value instanceof haxe.lang.DynamicObject)
		{
			return haxe.root.Reflect.fields(value).indexOf(field, null) != -1;
		}
		
		for (java.lang.reflect.Method method : value.getClass().getMethods())
		{
			if (method.getName().equals(field))
			{
				return true;
			}
			
		}
		
		for (java.lang.reflect.Field javaField : value.getClass().getFields())
		{
			if (javaField.getName().equals(field))
			{
				return true;
			}
			
		}
		
		return false;
	}
	
}
