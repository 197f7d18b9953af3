package haxe.root;

/**
 * Stand-in for the Haxe Java runtime's Type: classes, instances and enums by reflection.
 */
public final class Type
{
	private Type()
	{
	}
	
	
	public static java.lang.Class getClass(java.lang.Object value)
	{
		// This stub gives the Java class of any non-null value, while Haxe gives null for an
		// anonymous object, which is a DynamicObject here.
		return (value == null) ? null : value.getClass();
	}
	
	
	/**
	 * Calls the public constructor that takes these arguments; the EmptyObject one is never used.
	 */
	public static java.lang.Object createInstance(java.lang.Class type, haxe.root.Array args)
	{
		for (java.lang.reflect.Constructor<?> constructor : type.getConstructors())
		{
			java.lang.Class<?>[] types = constructor.getParameterTypes();
			if (types.length != args.length || (types.length == 1 && types[0] == haxe.lang.EmptyObject.class))
			{
				continue;
			}
			
			java.lang.Object[] values = new java.lang.Object[types.length];
			boolean fits = true;
			for (int i = 0; i < types.length; i++)
			{
				values[i] = haxe.lang.Runtime.convert(args.__get(i), types[i]);
				fits = fits && (types[i].isPrimitive() ? values[i] != null && haxe.root.Type.boxed(types[i]).isInstance(values[i]) : values[i] == null || types[i].isInstance(values[i]));
			}
			
			if (fits)
			{
				try
				{
					return constructor.newInstance(values);
				}
				catch (java.lang.reflect.InvocationTargetException exception)
				{
					throw (java.lang.RuntimeException) haxe.Exception.thrown(exception.getCause());
				}
				catch (java.lang.ReflectiveOperationException exception)
				{
					throw (java.lang.RuntimeException) haxe.Exception.thrown(exception);
				}
				
			}
			
		}
		
		throw (java.lang.RuntimeException) haxe.Exception.thrown("No constructor of " + type.getName() + " takes " + args);
	}
	
	
	/**
	 * Builds through the EmptyObject constructor, so no constructor body runs.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T createEmptyInstance(java.lang.Class type)
	{
		try
		{
			return (T) type.getConstructor(haxe.lang.EmptyObject.class).newInstance(haxe.lang.EmptyObject.EMPTY);
		}
		catch (java.lang.ReflectiveOperationException exception)
		{
			throw (java.lang.RuntimeException) haxe.Exception.thrown(exception);
		}
		
	}
	
	
	public static int enumIndex(java.lang.Object value)
	{
		return (value instanceof haxe.lang.ParamEnum) ? ((haxe.lang.ParamEnum) value).index : ((java.lang.Enum<?>) value).ordinal();
	}
	
	
	public static java.lang.Class getEnum(java.lang.Object value)
	{
		return (value instanceof java.lang.Enum) ? ((java.lang.Enum<?>) value).getDeclaringClass() : value.getClass();
	}
	
	
	/**
	 * The names of a Java enum's constants, or a ParamEnum's static __hx_constructs.
	 */
	public static haxe.root.Array<java.lang.String> getEnumConstructs(java.lang.Class type)
	{
		haxe.root.Array<java.lang.String> names = new haxe.root.Array<java.lang.String>(new java.lang.String[0]);
		if (type.isEnum())
		{
			for (java.lang.Object constant : type.getEnumConstants())
			{
				names.push(((java.lang.Enum<?>) constant).name());
			}
			
			return names;
		}
		
		try
		{
			return new haxe.root.Array<java.lang.String>((java.lang.String[]) type.getField("__hx_constructs").get(null));
		}
		catch (java.lang.ReflectiveOperationException exception)
		{
			throw (java.lang.RuntimeException) haxe.Exception.thrown(exception);
		}
		
	}
	
	
	/**
	 * A Java enum constant by name, or a ParamEnum value from its static field or factory.
	 */
	@SuppressWarnings("unchecked")
	public static java.lang.Object createEnum(java.lang.Class type, java.lang.String name, haxe.root.Array params)
	{
		if (type.isEnum())
		{
			return java.lang.Enum.valueOf(type, name);
		}
		
		try
		{
			if (params == null || params.length == 0)
			{
				try
				{
					return type.getField(name).get(null);
				}
				catch (java.lang.NoSuchFieldException exception)
				{
					// a constructor with parameters, called below
				}
				
			}
			
			haxe.root.Array given = (params == null) ? new haxe.root.Array(new java.lang.Object[0]) : params;
			java.lang.reflect.Method factory = haxe.lang.Runtime.findMethod(type, name, given.length);
			java.lang.Object[] values = new java.lang.Object[given.length];
			for (int i = 0; i < values.length; i++)
			{
				values[i] = haxe.lang.Runtime.convert(given.__get(i), factory.getParameterTypes()[i]);
			}
			
			return factory.invoke(null, values);
		}
		catch (java.lang.ReflectiveOperationException | java.lang.NullPointerException exception)
		{
			throw (java.lang.RuntimeException) haxe.Exception.thrown("No constructor " + name + " in " + type.getName());
		}
		
	}
	
	
	private static java.lang.Class<?> boxed(java.lang.Class<?> primitive)
	{
		return java.lang.invoke.MethodType.methodType(primitive).wrap().returnType();
	}
	
}
