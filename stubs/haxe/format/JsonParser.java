/*
 * Reads the text by recursive descent over one shared position: parseValue picks a branch from the
 * next non-space character and calls itself for each member or element, while peek throws at the
 * end of the text, so a missing closing bracket or quote fails instead of returning a partial
 * value.
 */
package haxe.format;

/**
 * Stand-in for the Haxe Java runtime's JsonParser: reads JSON text. Objects become anonymous
 * objects, arrays Arrays, whole numbers Integers and other numbers Doubles. Malformed text throws.
 */
public class JsonParser
{
	public JsonParser(java.lang.String text)
	{
		this.text = text;
	}
	
	
	private final java.lang.String text;
	
	private int position = 0;
	
	public java.lang.Object doParse()
	{
		java.lang.Object value = this.parseValue();
		this.skipSpace();
		if (this.position < this.text.length())
		{
			this.fail();
		}
		
		return value;
	}
	
	
	private java.lang.Object parseValue()
	{
		this.skipSpace();
		char c = this.peek();
		if (c == '{')
		{
			this.position++;
			haxe.lang.DynamicObject object = new haxe.lang.DynamicObject(new java.lang.String[0], new java.lang.Object[0], new java.lang.String[0], new double[0]);
			this.skipSpace();
			if (this.peek() == '}')
			{
				this.position++;
				return object;
			}
			
			do
			{
				this.skipSpace();
				if (this.peek() != '"')
				{
					this.fail();
				}
				
				java.lang.String key = this.parseString();
				this.expect(':');
				object.__hx_setField(key, this.parseValue(), false);
			}
			while (this.next(',', '}'));
			return object;
		}
		
		if (c == '[')
		{
			this.position++;
			haxe.root.Array<java.lang.Object> array = new haxe.root.Array<java.lang.Object>(new java.lang.Object[0]);
			this.skipSpace();
			if (this.peek() == ']')
			{
				this.position++;
				return array;
			}
			
			do
			{
				array.push(this.parseValue());
			}
			while (this.next(',', ']'));
			return array;
		}
		
		if (c == '"')
		{
			return this.parseString();
		}
		
		for (java.lang.String word : new java.lang.String[]{"true", "false", "null"})
		{
			if (this.text.startsWith(word, this.position))
			{
				this.position += word.length();
				return "null".equals(word) ? null : (java.lang.Object) java.lang.Boolean.valueOf(word);
			}
			
		}
		
		java.util.regex.Matcher number = java.util.regex.Pattern.compile("-?(0|[1-9]\\d*)(\\.\\d+)?([eE][+-]?\\d+)?").matcher(this.text).region(this.position, this.text.length());
		if (!number.lookingAt())
		{
			this.fail();
		}
		
		this.position = number.end();
		double value = java.lang.Double.parseDouble(number.group());
		boolean whole = number.group(2) == null && number.group(3) == null && value >= java.lang.Integer.MIN_VALUE && value <= java.lang.Integer.MAX_VALUE;
		return whole ? (java.lang.Object) (int) value : (java.lang.Object) value;
	}
	
	
	private java.lang.String parseString()
	{
		this.position++;
		java.lang.StringBuilder value = new java.lang.StringBuilder();
		while (this.peek() != '"')
		{
			char c = this.text.charAt(this.position++);
			if (c == '\\')
			{
				char escaped = this.peek();
				this.position++;
				switch (escaped)
				{
					case 'n':
						value.append('\n');
						break;
					case 'r':
						value.append('\r');
						break;
					case 't':
						value.append('\t');
						break;
					case 'b':
						value.append('\b');
						break;
					case 'f':
						value.append('\f');
						break;
					case 'u':
						if (this.position + 4 > this.text.length())
						{
							this.fail();
						}
						
						value.append((char) java.lang.Integer.parseInt(this.text.substring(this.position, this.position + 4), 16));
						this.position += 4;
						break;
					case '"':
					case '\\':
					case '/':
						value.append(escaped);
						break;
					default:
						this.position--;
						this.fail();
				}
				
			}
			else
			{
				value.append(c);
			}
			
		}
		
		this.position++;
		return value.toString();
	}
	
	
	/**
	 * True after a separator, false after the closing bracket.
	 */
	private boolean next(char separator, char closing)
	{
		this.skipSpace();
		char c = this.peek();
		if (c != separator && c != closing)
		{
			this.fail();
		}
		
		this.position++;
		return c == separator;
	}
	
	
	private void expect(char wanted)
	{
		this.skipSpace();
		if (this.peek() != wanted)
		{
			this.fail();
		}
		
		this.position++;
	}
	
	
	private void skipSpace()
	{
		while (this.position < this.text.length() && " \t\r\n".indexOf(this.text.charAt(this.position)) != -1)
		{
			this.position++;
		}
		
	}
	
	
	/**
	 * The character at the position; the end of the text is an error.
	 */
	private char peek()
	{
		if (this.position >= this.text.length())
		{
			throw new haxe.Exception("Unexpected end of JSON at position " + this.position);
		}
		
		return this.text.charAt(this.position);
	}
	
	
	private void fail()
	{
		throw new haxe.Exception("Invalid char '" + haxe.lang.StringExt.charAt(this.text, this.position) + "' at position " + this.position);
	}
	
}
