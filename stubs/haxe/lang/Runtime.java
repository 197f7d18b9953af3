package haxe.lang;

/**
 * Stand-in for the Haxe Java runtime's Runtime: dynamic field access, calls by name, conversions
 * and the comparisons of Haxe's dynamic values. A Haxe Int is an Integer and a Float a Double.
 */
public final class Runtime
{
	private Runtime()
	{
	}
	
	
	/**
	 * Marks an object argument as absent, so the number in the double slot beside it is meant.
	 */
	public static final java.lang.Object undefined = new java.lang.Object();
	
	/**
	 * An HxObject is called through __hx_invokeField; any other object through its public Java
	 * method of that name and arity.
	 */
	public static java.lang.Object callField(java.lang.Object obj, java.lang.String field, java.lang.Object[] args)
	{
		java.lang.Object[] given = (args == null) ? new java.lang.Object[0] : args;
		if (obj == null)
		{
			throw (java.lang.RuntimeException) haxe.Exception.thrown("Cannot call " + field + " on null");
		}
		
		if (obj instanceof haxe.lang.HxObject)
		{
			return ((haxe.lang.HxObject) obj).__hx_invokeField(field, given);
		}
		
		java.lang.reflect.Method method = haxe.lang.Runtime.findMethod(obj.getClass(), field, given.length);
		if (method == null)
		{
			throw (java.lang.RuntimeException) haxe.Exception.thrown("Method not found: " + field);
		}
		
		java.lang.Class<?>[] types = method.getParameterTypes();
		java.lang.Object[] converted = new java.lang.Object[given.length];
		for (int i = 0; i < given.length; i++)
		{
			converted[i] = haxe.lang.Runtime.convert(given[i], types[i]);
		}
		
		try
		{
			return method.invoke(obj, converted);
		}
		catch (java.lang.reflect.InvocationTargetException exception)
		{
			java.lang.Throwable cause = exception.getCause();
			throw (cause instanceof java.lang.RuntimeException) ? (java.lang.RuntimeException) cause : (java.lang.RuntimeException) haxe.Exception.thrown(cause);
		}
		catch (java.lang.IllegalAccessException exception)
		{
			throw (java.lang.RuntimeException) haxe.Exception.thrown(exception);
		}
		
	}
	
	
	/**
	 * An HxObject through __hx_getField, a String's length, else a public Java field.
	 */
	public static java.lang.Object getField(java.lang.Object obj, java.lang.String field, boolean throwErrors)
	{
		if (obj instanceof haxe.lang.HxObject)
		{
			return ((haxe.lang.HxObject) obj).__hx_getField(field, throwErrors, false, false);
		}
		
		if (obj instanceof java.lang.String && "length".equals(field))
		{
			return ((java.lang.String) obj).length();
		}
		
		try
		{
			if (obj == null)
			{
				throw new java.lang.NoSuchFieldException(field);
			}
			
			return obj.getClass().getField(field).get(obj);
		}
		catch (java.lang.ReflectiveOperationException exception)
		{
			if (throwErrors)
			{
				throw (java.lang.RuntimeException) haxe.Exception.thrown("Cannot read field " + field + " of " + haxe.root.Std.string(obj));
			}
			
			return null;
		}
		
	}
	
	
	public static double getField_f(java.lang.Object obj, java.lang.String field, boolean throwErrors)
	{
		if (obj instanceof haxe.lang.HxObject)
		{
			return ((haxe.lang.HxObject) obj).__hx_getField_f(field, throwErrors, false);
		}
		
		return haxe.lang.Runtime.toDouble(haxe.lang.Runtime.getField(obj, field, throwErrors));
	}
	
	
	public static java.lang.Object setField(java.lang.Object obj, java.lang.String field, java.lang.Object value)
	{
		if (obj instanceof haxe.lang.HxObject)
		{
			return ((haxe.lang.HxObject) obj).__hx_setField(field, value, false);
		}
		
		try
		{
			java.lang.reflect.Field javaField = obj.getClass().getField(field);
			javaField.set(obj, haxe.lang.Runtime.convert(value, javaField.getType()));
			return value;
		}
		catch (java.lang.ReflectiveOperationException | java.lang.NullPointerException exception)
		{
			throw (java.lang.RuntimeException) haxe.Exception.thrown("Cannot set field " + field + " of " + haxe.root.Std.string(obj));
		}
		
	}
	
	
	public static double setField_f(java.lang.Object obj, java.lang.String field, double value)
	{
		if (obj instanceof haxe.lang.HxObject)
		{
			return ((haxe.lang.HxObject) obj).__hx_setField_f(field, value, false);
		}
		
		haxe.lang.Runtime.setField(obj, field, value);
		return value;
	}
	
	
	public static boolean toBool(java.lang.Boolean value)
	{
		return (value != null) && value.booleanValue();
	}
	
	
	public static java.lang.String toString(java.lang.Object value)
	{
		return (value == null) ? null : haxe.root.Std.string(value);
	}
	
	
	public static int toInt(java.lang.Object value)
	{
		return (value == null) ? 0 : ((java.lang.Number) value).intValue();
	}
	
	
	public static double toDouble(java.lang.Object value)
	{
		return (value == null) ? 0.0 : ((java.lang.Number) value).doubleValue();
	}
	
	
	public static boolean isInt(java.lang.Object value)
	{
		return (value instanceof java.lang.Integer) || (value instanceof java.lang.Short) || (value instanceof java.lang.Byte);
	}
	
	
	public static boolean isDouble(java.lang.Object value)
	{
		return (value instanceof java.lang.Double) || (value instanceof java.lang.Float);
	}
	
	
	/**
	 * Numbers are equal by value across Integer and Double; anything else by equals.
	 */
	public static boolean eq(java.lang.Object a, java.lang.Object b)
	{
		if (a == b)
		{
			return true;
		}
		
		if (a == null || b == null)
		{
			return false;
		}
		
		if (a instanceof java.lang.Number && b instanceof java.lang.Number)
		{
			return ((java.lang.Number) a).doubleValue() == ((java.lang.Number) b).doubleValue();
		}
		
		return a.equals(b);
	}
	
	
	/**
	 * Numbers by value, then strings in their natural order.
	 */
	public static int compare(java.lang.Object a, java.lang.Object b)
	{
		if (a instanceof java.lang.Number && b instanceof java.lang.Number)
		{
			return java.lang.Double.compare(((java.lang.Number) a).doubleValue(), ((java.lang.Number) b).doubleValue());
		}
		
		if (a instanceof java.lang.String && b instanceof java.lang.String)
		{
			return ((java.lang.String) a).compareTo((java.lang.String) b);
		}
		
		throw (java.lang.RuntimeException) haxe.Exception.thrown("Cannot compare " + haxe.root.Std.string(a) + " and " + haxe.root.Std.string(b));
	}
	
	
	/**
	 * Haxe's +: a String on either side joins the two texts, two Ints give an Int, other numbers a
	 * Float.
	 */
	public static java.lang.Object plus(java.lang.Object a, java.lang.Object b)
	{
		if (a instanceof java.lang.String || b instanceof java.lang.String)
		{
			return haxe.root.Std.string(a) + haxe.root.Std.string(b);
		}
		
		if (haxe.lang.Runtime.isInt(a) && haxe.lang.Runtime.isInt(b))
		{
			return haxe.lang.Runtime.toInt(a) + haxe.lang.Runtime.toInt(b);
		}
		
		return haxe.lang.Runtime.toDouble(a) + haxe.lang.Runtime.toDouble(b);
	}
	
	
	/**
	 * Fits a dynamic value to a Java parameter type: numbers to the primitive wanted.
	 */
	public static java.lang.Object convert(java.lang.Object value, java.lang.Class<?> type)
	{
		if (value instanceof java.lang.Number)
		{
			if (type == int.class || type == java.lang.Integer.class)
			{
				return ((java.lang.Number) value).intValue();
			}
			
			if (type == double.class || type == java.lang.Double.class)
			{
				return ((java.lang.Number) value).doubleValue();
			}
			
		}
		
		return value;
	}
	
	
	/**
	 * A public method of that name and arity, taken from a public class or interface so that it
	 * can be called on objects of classes that are not public themselves.
	 */
	public static java.lang.reflect.Method findMethod(java.lang.Class<?> type, java.lang.String name, int arity)
	{
		java.util.ArrayDeque<java.lang.Class<?>> pending = new java.util.ArrayDeque<java.lang.Class<?>>();
		pending.add(type);
		while (!pending.isEmpty())
		{
			java.lang.Class<?> current = pending.poll();
			if (java.lang.reflect.Modifier.isPublic(current.getModifiers()))
			{
				for (java.lang.reflect.Method method : current.getMethods())
				{
					if (method.getName().equals(name) && method.getParameterCount() == arity)
					{
						return method;
					}
					
				}
				
			}
			
			if (current.getSuperclass() != null)
			{
				pending.add(current.getSuperclass());
			}
			
			pending.addAll(java.util.Arrays.asList(current.getInterfaces()));
		}
		
		return null;
	}
	
}
