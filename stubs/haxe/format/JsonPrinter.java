package haxe.format;

/**
 * Stand-in for the Haxe Java runtime's JsonPrinter: JSON text of strings, numbers, booleans, null,
 * Arrays, StringMaps and anonymous objects. A space indents nested values with that text.
 */
public class JsonPrinter
{
	private JsonPrinter(haxe.lang.Function replacer, java.lang.String space)
	{
		this.replacer = replacer;
		this.space = space;
	}
	
	
	private final haxe.lang.Function replacer;
	
	private final java.lang.String space;
	
	private final java.lang.StringBuilder text = new java.lang.StringBuilder();
	
	/**
	 * A replacer is called with each key and value and gives the value to print.
	 */
	public static java.lang.String print(java.lang.Object value, haxe.lang.Function replacer, java.lang.String space)
	{
		haxe.format.JsonPrinter printer = new haxe.format.JsonPrinter(replacer, space);
		printer.write("", value, 0);
		return printer.text.toString();
	}
	
	
	private void write(java.lang.Object key, java.lang.Object value, int depth)
	{
		java.lang.Object given = (this.replacer == null) ? value : this.replacer.__hx_invoke2_o(0.0, key, 0.0, value);
		if (given == null || given instanceof java.lang.Boolean)
		{
			this.text.append(given);
		}
		else if (given instanceof java.lang.Number)
		{
			double number = ((java.lang.Number) given).doubleValue();
			this.text.append((java.lang.Double.isNaN(number) || java.lang.Double.isInfinite(number)) ? "null" : haxe.root.Std.string(given));
		}
		else if (given instanceof java.lang.String)
		{
			this.quote((java.lang.String) given);
		}
		else if (given instanceof haxe.root.Array)
		{
			haxe.root.Array<?> array = (haxe.root.Array<?>) given;
			this.text.append('[');
			for (int i = 0; i < array.length; i++)
			{
				this.text.append((i > 0) ? "," : "");
				this.newLine(depth + 1);
				this.write(i, array.__get(i), depth + 1);
			}
			
			this.close(']', array.length, depth);
		}
		else if (given instanceof haxe.ds.StringMap)
		{
			haxe.ds.StringMap<?> map = (haxe.ds.StringMap<?>) given;
			this.object(map.keyList(), map::get, depth);
		}
		else if (given instanceof haxe.lang.HxObject)
		{
			// A Function is an HxObject in this stub, so it is printed as an object of its public
			// fields, while the Haxe printer writes a function as the string "<fun>".
			java.util.List<java.lang.String> fields = new java.util.ArrayList<java.lang.String>();
			haxe.root.Array<java.lang.String> names = haxe.root.Reflect.fields(given);
			for (int i = 0; i < names.length; i++)
			{
				fields.add(names.__get(i));
			}
			
			this.object(fields, field -> haxe.root.Reflect.field(given, field), depth);
		}
		else
		{
			// An enum value reaches this branch and is written as its quoted text in this stub,
			// while the Haxe printer writes an enum value as its index, a bare number.
			this.quote(haxe.root.Std.string(given));
		}
		
	}
	
	
	private void object(java.util.List<java.lang.String> keys, java.util.function.Function<java.lang.String, java.lang.Object> values, int depth)
	{
		this.text.append('{');
		for (int i = 0; i < keys.size(); i++)
		{
			this.text.append((i > 0) ? "," : "");
			this.newLine(depth + 1);
			this.quote(keys.get(i));
			this.text.append((this.space == null) ? ":" : ": ");
			this.write(keys.get(i), values.apply(keys.get(i)), depth + 1);
		}
		
		this.close('}', keys.size(), depth);
	}
	
	
	private void close(char bracket, int count, int depth)
	{
		if (count > 0)
		{
			this.newLine(depth);
		}
		
		this.text.append(bracket);
	}
	
	
	private void newLine(int depth)
	{
		if (this.space != null)
		{
			this.text.append('\n').append(this.space.repeat(depth));
		}
		
	}
	
	
	private void quote(java.lang.String value)
	{
		this.text.append('"');
		for (char c : value.toCharArray())
		{
			switch (c)
			{
				case '"':
					this.text.append("\\\"");
					break;
				case '\\':
					this.text.append("\\\\");
					break;
				case '\n':
					this.text.append("\\n");
					break;
				case '\r':
					this.text.append("\\r");
					break;
				case '\t':
					this.text.append("\\t");
					break;
				default:
					this.text.append((c < 0x20) ? java.lang.String.format("\\u%04x", (int) c) : java.lang.String.valueOf(c));
			}
			
		}
		
		this.text.append('"');
	}
	
}
