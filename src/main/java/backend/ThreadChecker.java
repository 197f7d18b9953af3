/*
 * Checks a Haxe macro expression for an access to a field named waitForThreads. For one kind of
 * expression it searches a list of child expressions one by one. For another it looks at the field
 * name on the target expression. Every other kind returns false.
 */
package backend;

import haxe.lang.HxObject;

public class ThreadChecker extends HxObject
{
	public ThreadChecker(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public ThreadChecker()
	{
		backend.ThreadChecker.__hx_ctor_backend_ThreadChecker(this);
	}
	
	
	protected static   void __hx_ctor_backend_ThreadChecker(backend.ThreadChecker self)
	{
	}
	
	
	/**
	 * expr is a dynamic object whose expr field holds an ExprDef, and that ExprDef's index picks
	 * the branch; a match nested under any kind not handled here is not found.
	 */
	public static   boolean containsWaitForThreads(java.lang.Object expr)
	{
		haxe.macro.ExprDef def = ((haxe.macro.ExprDef) (haxe.lang.Runtime.getField(expr, "expr", true)) );
		switch (def.index){
			case 12:
			{
				haxe.root.Array<java.lang.Object> elements = ((haxe.root.Array) (def.params[0]) );
				{
					int i = 0;
					
					// The search stops at the first child that matches; an empty list gives false.
					while (i < elements.length){
						java.lang.Object element = elements.__get(i);
						++ i;
						if (backend.ThreadChecker.containsWaitForThreads(element)) {
							return true;
						}
						
					}
					
					return false;
				}
				
			}
			
			
			case 7:
			{
				java.lang.Object target = def.params[0];
				haxe.macro.ExprDef targetDef = ((haxe.macro.ExprDef) (haxe.lang.Runtime.getField(target, "expr", true)) );
				switch (targetDef.index){
					case 3:
					{
						// params[1] is read as the field name, and only an exact, case-sensitive
						// match returns true; the target's own inner expression is not searched.
						java.lang.String fieldName = haxe.lang.Runtime.toString(targetDef.params[1]);
						{
							switch ((fieldName != null) ? fieldName : ""){
								case "waitForThreads":
								{
									return true;
								}
								
								
								default:
								{
									return false;
								}
								
							}
							
						}
						
					}
					
					
					default:
					{
						return false;
					}
					
				}
				
				
			}
			
			
			default:
			{
				return false;
			}
			
		}
		
	}
	
	
}
