package haxe.lang;

/**
 * Stand-in for the Haxe Java runtime's DynamicObject: an anonymous object whose fields are read,
 * written, added and listed by name. A float field reads back as a Double.
 */
public class DynamicObject extends haxe.lang.HxObject
{
	public DynamicObject(java.lang.String[] fields, java.lang.Object[] values, java.lang.String[] floatFields, double[] floatValues)
	{
		for (int i = 0; i < fields.length; i++)
		{
			this.fields.put(fields[i], values[i]);
		}
		
		for (int i = 0; i < floatFields.length; i++)
		{
			this.fields.put(floatFields[i], floatValues[i]);
		}
		
	}
	
	
	private final java.util.Map<java.lang.String, java.lang.Object> fields = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<java.lang.String, java.lang.Object>());
	
	/**
	 * A missing field reads as null, whatever throwErrors says.
	 */
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		return this.fields.get(field);
	}
	
	
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		this.fields.put(field, value);
		return value;
	}
	
	
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		for (java.lang.String field : new java.util.ArrayList<java.lang.String>(this.fields.keySet()))
		{
			baseArr.push(field);
		}
		
	}
	
	
	@Override public java.lang.String toString()
	{
		java.lang.StringBuilder text = new java.lang.StringBuilder("{");
		for (java.util.Map.Entry<java.lang.String, java.lang.Object> entry : new java.util.ArrayList<java.util.Map.Entry<java.lang.String, java.lang.Object>>(this.fields.entrySet()))
		{
			text.append(text.length() > 1 ? ", " : "").append(entry.getKey()).append(": ").append(haxe.root.Std.string(entry.getValue()));
		}
		
		return text.append("}").toString();
	}
	
}
