/*
 * Keeps named values in one map and, for some keys, a save/load function pair in a second map.
 * saveContent turns a key's value into a string, using that key's custom save function if one is
 * registered and JSON otherwise; loadContent does the reverse and replaces the stored value. The
 * behavior lookup is done on each call, so registering a behavior after a value was added still
 * changes how it is saved and loaded. The dynamic field methods at the end expose the two maps and
 * every method by name.
 */
package quavatra.save;

/** The MixSave class is used to store a bunch of data then save them with their custom save and load behaviors
**/@SuppressWarnings("unchecked")
public  class MixSave extends haxe.lang.HxObject{
	/**
	 * Leaves content and customBehaviors null; any method called before they are assigned fails on
	 * the null map.
	 */
	public MixSave(haxe.lang.EmptyObject empty) {
	}
	
	
	public MixSave() {
		quavatra.save.MixSave.__hx_ctor_quavatra_save_MixSave(this);
	}
	
	
	protected static   void __hx_ctor_quavatra_save_MixSave(quavatra.save.MixSave self){
		self.content = new haxe.ds.StringMap();
		self.customBehaviors = new haxe.ds.StringMap();
	}
	
	
	public   haxe.ds.StringMap<java.lang.Object> content;
	/**
	 * Each entry is an anonymous object whose load and save fields hold the two functions, looked
	 * up by name when used.
	 */
	public   haxe.ds.StringMap<java.lang.Object> customBehaviors;
	/**
	 * Overwrites any earlier value but leaves an existing behavior for the key in place, and that
	 * behavior still runs on save.
	 */
	public   void addContent(java.lang.String key, java.lang.Object value) {
		this.content.set(key, value);
	}
	
	
	public   void addContentWithBehavior(java.lang.String key, java.lang.Object value, haxe.lang.Function save, haxe.lang.Function load) {
		this.content.set(key, value);
		this.customBehaviors.set(key, new haxe.lang.DynamicObject(new java.lang.String[]{"load", "save"}, new java.lang.Object[]{load, save}, new java.lang.String[0], new double[0]));
	}
	
	
	public   java.lang.Object getContent(java.lang.String key) {
		return this.content.get(key);
	}
	
	
	/**
	 * Keeps any value already stored and only inserts a null placeholder, so the key shows up in
	 * content even before anything is loaded.
	 */
	public   void registerBehavior(java.lang.String key, haxe.lang.Function save, haxe.lang.Function load) {
		this.customBehaviors.set(key, new haxe.lang.DynamicObject(new java.lang.String[]{"load", "save"}, new java.lang.Object[]{load, save}, new java.lang.String[0], new double[0]));
		if (!(this.content.exists(key))) {
			this.content.set(key, null);
		}
		
	}
	
	
	/**
	 * With a behavior, the save function receives the current value and its result is converted to
	 * a string. Without one, the value is printed as JSON, and a key that is not in content passes
	 * null to the printer.
	 */
	public   java.lang.String saveContent(java.lang.String key) {
		if (this.customBehaviors.exists(key)) {
			java.lang.Object behavior = this.customBehaviors.get(key);
			
			java.lang.Object content = this.content.get(key);
			
			return haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(behavior, "save", new java.lang.Object[]{content}));
		}
		 else {
			return haxe.format.JsonPrinter.print(this.content.get(key), null, null);
		}
		
	}
	
	
	/**
	 * In the JSON branch the value is set only after parsing succeeds, so input the parser rejects
	 * throws and leaves the old value unchanged.
	 */
	public   void loadContent(java.lang.String key, java.lang.String data) {
		if (this.customBehaviors.exists(key)) {
			java.lang.Object behavior = this.customBehaviors.get(key);
			
			this.content.set(key, haxe.lang.Runtime.callField(behavior, "load", new java.lang.Object[]{data}));
		}
		 else {
			this.content.set(key, new haxe.format.JsonParser(data).doParse());
		}
		
	}
	
	
	/**
	 * Lets the two maps be replaced by name; the cast throws if the value is not a StringMap.
	 */
	@Override public   java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean throwErrors) {
		if (field == null) {
			return super.__hx_setField(field, value, throwErrors);
		}
		
		switch (field) {
			case "customBehaviors":
			{
				this.customBehaviors = ((haxe.ds.StringMap<java.lang.Object>) (value) );
				return value;
			}
			
			
			case "content":
			{
				this.content = ((haxe.ds.StringMap<java.lang.Object>) (value) );
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, throwErrors);
			}
			
		}
		
	}
	
	
	/**
	 * Method names return a closure bound to this instance, while the two field names return the
	 * current map objects.
	 */
	@Override public   java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (field == null) {
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		
		switch (field) {
			case "loadContent":
			{
				return new haxe.lang.Closure(this, "loadContent");
			}
			
			
			case "saveContent":
			{
				return new haxe.lang.Closure(this, "saveContent");
			}
			
			
			case "registerBehavior":
			{
				return new haxe.lang.Closure(this, "registerBehavior");
			}
			
			
			case "getContent":
			{
				return new haxe.lang.Closure(this, "getContent");
			}
			
			
			case "addContentWithBehavior":
			{
				return new haxe.lang.Closure(this, "addContentWithBehavior");
			}
			
			
			case "addContent":
			{
				return new haxe.lang.Closure(this, "addContent");
			}
			
			
			case "customBehaviors":
			{
				return this.customBehaviors;
			}
			
			
			case "content":
			{
				return this.content;
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Arguments are read by position and converted to strings where a key or data string is
	 * expected; void methods break out of the switch and return null.
	 */
	@Override public   java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs) {
		if (field == null) {
			return super.__hx_invokeField(field, dynargs);
		}
		
		switch (field) {
			case "loadContent":
			{
				this.loadContent(haxe.lang.Runtime.toString(dynargs[0]), haxe.lang.Runtime.toString(dynargs[1]));
				break;
			}
			
			
			case "saveContent":
			{
				return this.saveContent(haxe.lang.Runtime.toString(dynargs[0]));
			}
			
			
			case "registerBehavior":
			{
				this.registerBehavior(haxe.lang.Runtime.toString(dynargs[0]), ((haxe.lang.Function) (dynargs[1]) ), ((haxe.lang.Function) (dynargs[2]) ));
				break;
			}
			
			
			case "getContent":
			{
				return this.getContent(haxe.lang.Runtime.toString(dynargs[0]));
			}
			
			
			case "addContentWithBehavior":
			{
				this.addContentWithBehavior(haxe.lang.Runtime.toString(dynargs[0]), dynargs[1], ((haxe.lang.Function) (dynargs[2]) ), ((haxe.lang.Function) (dynargs[3]) ));
				break;
			}
			
			
			case "addContent":
			{
				this.addContent(haxe.lang.Runtime.toString(dynargs[0]), dynargs[1]);
				break;
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * Lists this class's two data fields first and then adds the inherited ones.
	 */
	@Override public   void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
		baseArr.push("customBehaviors");
		baseArr.push("content");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
