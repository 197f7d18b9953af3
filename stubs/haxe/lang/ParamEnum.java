package haxe.lang;

/**
 * Stand-in for the Haxe Java runtime's ParamEnum: an enum value whose constructor carries
 * parameters. The index selects the constructor's name in the subclass's static __hx_constructs.
 */
public class ParamEnum
{
	public ParamEnum(int index, java.lang.Object[] params)
	{
		this.index = index;
		this.params = params;
	}
	
	
	public final int index;
	
	public final java.lang.Object[] params;
	
	public java.lang.String getTag()
	{
		try
		{
			return ((java.lang.String[]) this.getClass().getField("__hx_constructs").get(null))[this.index];
		}
		catch (java.lang.ReflectiveOperationException exception)
		{
			return "#" + this.index;
		}
		
	}
	
	
	@Override public java.lang.String toString()
	{
		if (this.params == null || this.params.length == 0)
		{
			return this.getTag();
		}
		
		return this.getTag() + "(" + new haxe.root.Array<java.lang.Object>(this.params).join(",") + ")";
	}
	
}
