package quavatra.save;

/** The ActiveSave class is extended from the MixSaveWrapper so like the name
	it is a wrapper of the MixSave but with a difference that is automatically saves itself
**/@SuppressWarnings("unchecked")
public  class ActiveSave extends quavatra.save.MixSaveWrapper{
	/**
	 * This constructor skips __hx_ctor_quavatra_save_ActiveSave, so no default file path is ever
	 * set.
	 */
	public ActiveSave(haxe.lang.EmptyObject empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public ActiveSave(quavatra.save.MixSave innerSave, java.lang.String filePath) {
		super(haxe.lang.EmptyObject.EMPTY);
		quavatra.save.ActiveSave.__hx_ctor_quavatra_save_ActiveSave(this, innerSave, filePath);
	}
	
	
	protected static   void __hx_ctor_quavatra_save_ActiveSave(quavatra.save.ActiveSave self, quavatra.save.MixSave innerSave, java.lang.String filePath){
		{
			// Only null gets the default path "save/activesave.json"; an empty string is passed on
			// as given.
			if (filePath == null) {
				filePath = "save/activesave.json";
			}
			
		}
		
		quavatra.save.MixSaveWrapper.__hx_ctor_quavatra_save_MixSaveWrapper(self, innerSave, filePath, null);
	}
	
	
	/**
	 * Each add writes the whole save at once, so a failing save throws after the object has
	 * already been added.
	 */
	@Override public  void addObject(java.lang.Object content) {
		super.addObject(content);
		this.save();
	}
	
	
	@Override public  void save() {
		super.save();
	}
	
	
	@Override public  void load() {
		super.load();
	}
	
	
	@Override public   java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (field == null) {
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		
		switch (field) {
			case "load":
			{
				return new haxe.lang.Closure(this, "load");
			}
			
			
			case "save":
			{
				return new haxe.lang.Closure(this, "save");
			}
			
			
			case "addObject":
			{
				return new haxe.lang.Closure(this, "addObject");
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
}
