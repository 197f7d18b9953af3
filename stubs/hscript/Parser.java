package hscript;

/**
 * Stand-in for hscript's Parser: turns script text into an hscript.Expr tree. The text is first
 * cut into tokens, each kept with its spelling, its value if it is a literal, and its line; then
 * the tokens are read by recursive descent, the binary operators by precedence.
 */
public class Parser
{
	public Parser()
	{
	}
	
	
	private static final java.util.List<java.lang.String> KEYWORDS = java.util.Arrays.asList("true", "false", "null", "var", "return", "if", "else", "function", "while", "do", "for", "in", "break", "continue", "throw");
	
	private static final java.util.List<java.lang.String> PAIRS = java.util.Arrays.asList("==", "!=", "<=", ">=", "&&", "||", "+=", "-=", "*=", "/=", "%=", "++", "--");
	
	private static final java.util.List<java.lang.String> ASSIGNS = java.util.Arrays.asList("=", "+=", "-=", "*=", "/=", "%=");
	
	private final java.util.ArrayList<java.lang.String> texts = new java.util.ArrayList<java.lang.String>();
	
	private final java.util.ArrayList<java.lang.Object> values = new java.util.ArrayList<java.lang.Object>();
	
	private final java.util.ArrayList<java.lang.Integer> lines = new java.util.ArrayList<java.lang.Integer>();
	
	private int pos;
	
	private java.lang.String origin;
	
	/**
	 * The program is a block of its statements. A null origin names the script "hscript" in errors.
	 */
	public hscript.Expr parseString(java.lang.String script, java.lang.String origin)
	{
		this.origin = (origin == null) ? "hscript" : origin;
		this.tokenize(script);
		java.util.ArrayList<hscript.Expr> statements = new java.util.ArrayList<hscript.Expr>();
		while (this.pos < this.texts.size() - 1)
		{
			statements.add(this.parseStatement());
		}
		
		return this.node("block", 1, null, statements.toArray(new hscript.Expr[0]));
	}
	
	
	/**
	 * A string keeps its quotes in its spelling, so it never matches a symbol or a name.
	 */
	private void tokenize(java.lang.String text)
	{
		this.texts.clear();
		this.values.clear();
		this.lines.clear();
		this.pos = 0;
		int line = 1;
		int i = 0;
		int n = text.length();
		while (i < n)
		{
			char c = text.charAt(i);
			int start = i;
			if (java.lang.Character.isWhitespace(c))
			{
				line += (c == '\n') ? 1 : 0;
				i++;
			}
			else if (text.startsWith("//", i) || text.startsWith("/*", i))
			{
				boolean block = text.startsWith("/*", i);
				int end = block ? text.indexOf("*/", i + 2) : text.indexOf('\n', i);
				i = (end < 0) ? n : block ? end + 2 : end;
				line += text.substring(start, i).split("\n", -1).length - 1;
			}
			else if (c >= '0' && c <= '9')
			{
				i = this.readNumber(text, i, line);
			}
			else if (java.lang.Character.isJavaIdentifierStart(c))
			{
				while (i < n && java.lang.Character.isJavaIdentifierPart(text.charAt(i)))
				{
					i++;
				}
				
				this.add(text.substring(start, i), null, line);
			}
			else if (c == '"' || c == '\'')
			{
				java.lang.StringBuilder value = new java.lang.StringBuilder();
				i++;
				while (i >= n || text.charAt(i) != c)
				{
					if (i >= n)
					{
						throw new haxe.Exception(this.origin + ":" + line + ": Unterminated string");
					}
					
					char d = text.charAt(i++);
					if (d == '\\' && i < n)
					{
						d = text.charAt(i++);
						d = (d == 'n') ? '\n' : (d == 't') ? '\t' : (d == 'r') ? '\r' : d;
					}
					
					value.append(d);
				}
				
				i++;
				this.add(text.substring(start, i), value.toString(), line);
				line += text.substring(start, i).split("\n", -1).length - 1;
			}
			else
			{
				i += text.startsWith("...", i) ? 3 : (i + 1 < n && PAIRS.contains(text.substring(i, i + 2))) ? 2 : 1;
				this.add(text.substring(start, i), null, line);
			}
			
		}
		
		this.add("<eof>", null, line);
	}
	
	
	/**
	 * Digits with an optional fraction and exponent; a whole number too large for an Int is a
	 * Float.
	 */
	private int readNumber(java.lang.String text, int start, int line)
	{
		java.util.regex.Matcher number = java.util.regex.Pattern.compile("[0-9]+(\\.[0-9]+)?([eE][+-]?[0-9]+)?").matcher(text);
		number.region(start, text.length()).lookingAt();
		double value = java.lang.Double.parseDouble(number.group());
		boolean whole = number.group(1) == null && number.group(2) == null && value <= java.lang.Integer.MAX_VALUE;
		this.add(number.group(), whole ? (java.lang.Object) (int) value : (java.lang.Object) value, line);
		return number.end();
	}
	
	
	private void add(java.lang.String text, java.lang.Object value, int line)
	{
		this.texts.add(text);
		this.values.add(value);
		this.lines.add(line);
	}
	
	
	/**
	 * A statement is followed by ";" unless it ends with "}" or is the last of its block.
	 */
	private hscript.Expr parseStatement()
	{
		hscript.Expr statement = this.parseExpr();
		if (this.peekIs(";"))
		{
			this.pos++;
		}
		else if (!this.texts.get(this.pos - 1).equals("}") && !this.peekIs("}") && !this.peekIs("<eof>"))
		{
			throw this.unexpected();
		}
		
		return statement;
	}
	
	
	/**
	 * An assignment, right-associative, to a name, a field or an index; "a += b" is an assign
	 * whose value is the operator "+". Below it, "c ? a : b", an if.
	 */
	private hscript.Expr parseExpr()
	{
		hscript.Expr left = this.parseBinary(1);
		if (this.peekIs("?"))
		{
			int line = this.lines.get(this.pos++);
			hscript.Expr then = this.parseExpr();
			this.expect(":");
			left = this.node("if", line, null, left, then, this.parseExpr());
		}
		
		java.lang.String op = this.texts.get(this.pos);
		if (this.values.get(this.pos) != null || !ASSIGNS.contains(op))
		{
			return left;
		}
		
		this.place(left);
		int line = this.lines.get(this.pos++);
		return this.node("assign", line, op.equals("=") ? null : op.substring(0, 1), left, this.parseExpr());
	}
	
	
	/**
	 * The expression, which must be a name, a field or an index, as assigned to.
	 */
	private hscript.Expr place(hscript.Expr e)
	{
		if (!e.kind.equals("ident") && !e.kind.equals("field") && !e.kind.equals("index"))
		{
			throw this.unexpected();
		}
		
		return e;
	}
	
	
	/**
	 * Binary operators of at least the given precedence, grouped to the left.
	 */
	private hscript.Expr parseBinary(int least)
	{
		hscript.Expr left = this.parseUnary();
		int precedence = hscript.Parser.precedence(this.texts.get(this.pos));
		while (precedence >= least)
		{
			java.lang.String op = this.texts.get(this.pos);
			int line = this.lines.get(this.pos++);
			left = this.node("binop", line, op, left, this.parseBinary(precedence + 1));
			precedence = hscript.Parser.precedence(this.texts.get(this.pos));
		}
		
		return left;
	}
	
	
	/**
	 * From 6 for * / % down to 1 for ||; 0 for a token that is no binary operator.
	 */
	private static int precedence(java.lang.String op)
	{
		int at = java.util.Arrays.asList("||", "&&", "==", "!=", "<", ">", "<=", ">=", "+", "-", "*", "/", "%").indexOf(op);
		return (at < 0) ? 0 : new int[]{1, 2, 3, 3, 4, 4, 4, 4, 5, 5, 6, 6, 6}[at];
	}
	
	
	/**
	 * "++a" is an assign of a + 1, "a++" a postfix that gives the value a had.
	 */
	private hscript.Expr parseUnary()
	{
		if (this.peekIs("++") || this.peekIs("--"))
		{
			java.lang.String op = this.texts.get(this.pos).substring(1);
			int line = this.lines.get(this.pos++);
			return this.node("assign", line, op, this.place(this.parseUnary()), this.node("const", line, 1));
		}
		
		if (this.peekIs("-") || this.peekIs("!"))
		{
			java.lang.String op = this.texts.get(this.pos);
			int line = this.lines.get(this.pos++);
			return this.node("unop", line, op, this.parseUnary());
		}
		
		hscript.Expr e = this.parsePostfix(this.parsePrimary());
		if (!this.peekIs("++") && !this.peekIs("--"))
		{
			return e;
		}
		
		this.place(e);
		java.lang.String op = this.texts.get(this.pos).substring(1);
		int line = this.lines.get(this.pos++);
		return this.node("postfix", line, op, e, this.node("const", line, 1));
	}
	
	
	/**
	 * Field accesses, calls and indexes after an expression.
	 */
	private hscript.Expr parsePostfix(hscript.Expr e)
	{
		while (this.peekIs(".") || this.peekIs("(") || this.peekIs("["))
		{
			java.lang.String symbol = this.texts.get(this.pos);
			int line = this.lines.get(this.pos++);
			if (symbol.equals("."))
			{
				if (!this.isName())
				{
					throw this.unexpected();
				}
				
				e = this.node("field", line, this.texts.get(this.pos++), e);
			}
			else if (symbol.equals("("))
			{
				java.util.ArrayList<hscript.Expr> parts = this.list(")");
				parts.add(0, e);
				e = this.node("call", line, null, parts.toArray(new hscript.Expr[0]));
			}
			else
			{
				e = this.node("index", line, null, e, this.parseExpr());
				this.expect("]");
			}
			
		}
		
		return e;
	}
	
	
	private hscript.Expr parsePrimary()
	{
		java.lang.String text = this.texts.get(this.pos);
		java.lang.Object value = this.values.get(this.pos);
		int line = this.lines.get(this.pos++);
		if (value != null || text.equals("true") || text.equals("false") || text.equals("null"))
		{
			return this.node("const", line, (value != null) ? value : text.equals("null") ? null : (java.lang.Object) text.equals("true"));
		}
		
		switch (text)
		{
			case "(":
				hscript.Expr inner = this.parseExpr();
				this.expect(")");
				return inner;
			case "[":
				return this.node("array", line, null, this.list("]").toArray(new hscript.Expr[0]));
			case "{":
			{
				// a name and ":" start an object, whose value is its field names
				if (this.isName() && this.texts.get(this.pos + 1).equals(":") && this.values.get(this.pos + 1) == null)
				{
					java.util.ArrayList<java.lang.String> names = new java.util.ArrayList<java.lang.String>();
					java.util.ArrayList<hscript.Expr> fields = new java.util.ArrayList<hscript.Expr>();
					while (!this.peekIs("}"))
					{
						names.add(this.name());
						this.expect(":");
						fields.add(this.parseExpr());
						if (!this.peekIs("}"))
						{
							this.expect(",");
						}
						
					}
					
					this.pos++;
					return this.node("object", line, names.toArray(new java.lang.String[0]), fields.toArray(new hscript.Expr[0]));
				}
				
				java.util.ArrayList<hscript.Expr> statements = new java.util.ArrayList<hscript.Expr>();
				while (!this.peekIs("}"))
				{
					statements.add(this.parseStatement());
				}
				
				this.pos++;
				return this.node("block", line, null, statements.toArray(new hscript.Expr[0]));
			}
			case "var":
			{
				java.lang.String name = this.name();
				if (!this.peekIs("="))
				{
					return this.node("var", line, name);
				}
				
				this.pos++;
				return this.node("var", line, name, this.parseExpr());
			}
			case "return":
				boolean bare = this.peekIs(";") || this.peekIs("}") || this.peekIs("<eof>");
				return bare ? this.node("return", line, null) : this.node("return", line, null, this.parseExpr());
			case "if":
			{
				this.expect("(");
				hscript.Expr condition = this.parseExpr();
				this.expect(")");
				hscript.Expr then = this.parseExpr();
				this.pos += (this.peekIs(";") && this.texts.get(this.pos + 1).equals("else")) ? 1 : 0;
				if (!this.peekIs("else"))
				{
					return this.node("if", line, null, condition, then);
				}
				
				this.pos++;
				return this.node("if", line, null, condition, then, this.parseExpr());
			}
			case "while":
			{
				this.expect("(");
				hscript.Expr condition = this.parseExpr();
				this.expect(")");
				return this.node("while", line, null, condition, this.parseExpr());
			}
			case "do":
			{
				hscript.Expr body = this.parseExpr();
				this.pos += (this.peekIs(";") && this.texts.get(this.pos + 1).equals("while")) ? 1 : 0;
				this.expect("while");
				this.expect("(");
				hscript.Expr condition = this.parseExpr();
				this.expect(")");
				return this.node("do", line, null, body, condition);
			}
			case "for":
			{
				// the value is the loop variable; a range a...b gives two parts before the body
				this.expect("(");
				java.lang.String name = this.name();
				this.expect("in");
				java.util.ArrayList<hscript.Expr> parts = new java.util.ArrayList<hscript.Expr>();
				parts.add(this.parseExpr());
				if (this.peekIs("..."))
				{
					this.pos++;
					parts.add(this.parseExpr());
				}
				
				this.expect(")");
				parts.add(this.parseExpr());
				return this.node("for", line, name, parts.toArray(new hscript.Expr[0]));
			}
			case "break":
			case "continue":
				return this.node(text, line, null);
			case "throw":
				return this.node("throw", line, null, this.parseExpr());
			case "function":
			{
				java.util.ArrayList<java.lang.String> params = new java.util.ArrayList<java.lang.String>();
				this.expect("(");
				while (!this.peekIs(")"))
				{
					params.add(this.name());
					if (!this.peekIs(")"))
					{
						this.expect(",");
					}
					
				}
				
				// a block body is taken alone, so that "function() {...}()" calls the function
				this.pos++;
				hscript.Expr body = this.peekIs("{") ? this.parsePrimary() : this.parseExpr();
				return this.node("function", line, params.toArray(new java.lang.String[0]), body);
			}
			default:
			{
				if (value == null && java.lang.Character.isJavaIdentifierStart(text.charAt(0)) && !KEYWORDS.contains(text))
				{
					return this.node("ident", line, text);
				}
				
				this.pos--;
				throw this.unexpected();
			}
			
		}
		
	}
	
	
	/**
	 * Expressions split by "," up to the closing symbol, which is passed.
	 */
	private java.util.ArrayList<hscript.Expr> list(java.lang.String close)
	{
		java.util.ArrayList<hscript.Expr> parts = new java.util.ArrayList<hscript.Expr>();
		while (!this.peekIs(close))
		{
			parts.add(this.parseExpr());
			if (!this.peekIs(close))
			{
				this.expect(",");
			}
			
		}
		
		this.pos++;
		return parts;
	}
	
	
	/**
	 * A name that is no keyword, as a variable or a parameter is named.
	 */
	private java.lang.String name()
	{
		if (!this.isName() || KEYWORDS.contains(this.texts.get(this.pos)))
		{
			throw this.unexpected();
		}
		
		return this.texts.get(this.pos++);
	}
	
	
	private boolean isName()
	{
		return this.values.get(this.pos) == null && java.lang.Character.isJavaIdentifierStart(this.texts.get(this.pos).charAt(0));
	}
	
	
	/**
	 * Only a token that is no literal can be a symbol, so a string like "}" is never taken for one.
	 */
	private boolean peekIs(java.lang.String symbol)
	{
		return this.values.get(this.pos) == null && this.texts.get(this.pos).equals(symbol);
	}
	
	
	private void expect(java.lang.String symbol)
	{
		if (!this.peekIs(symbol))
		{
			throw this.unexpected();
		}
		
		this.pos++;
	}
	
	
	private haxe.Exception unexpected()
	{
		return new haxe.Exception(this.origin + ":" + this.lines.get(this.pos) + ": Unexpected token \"" + this.texts.get(this.pos) + "\"");
	}
	
	
	private hscript.Expr node(java.lang.String kind, int line, java.lang.Object value, hscript.Expr... children)
	{
		return new hscript.Expr(kind, this.origin, line, value, children);
	}
	
}
