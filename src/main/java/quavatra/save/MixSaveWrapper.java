/*
 * Keeps a string-keyed map of values, held in a MixSave, in step with a JSON file on disk. Each
 * MixSave is paired with a file path, and the file is read in as soon as a wrapper is built if it
 * exists and loading is not turned off. On save, each key's value goes through MixSave.saveContent
 * and is written as a JSON string. On load, each JSON value is read back as text and handed to
 * MixSave.loadContent. The static helpers copy fields from or into plain objects, and loadMixFile
 * picks how the map is returned. The __hx_ methods expose the fields and methods by name for
 * dynamic access.
 */
package quavatra.save;

import haxe.IMap;
import haxe.ds._StringMap.StringMapKeyIterator;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Reflect;
import haxe.root.Std;

import sys.FileSystem;
import sys.io.File;

public class MixSaveWrapper extends HxObject
{
    /**
     * Writes the fields of _object to the file and keeps any keys already in the file that _object
     * lacks. The constructor loads the existing file first, and addObject then overwrites only the
     * keys that share a name with a field.
     */
    public static void saveObjectToFile(Object _object, java.lang.String _filePath, Object _fancyFormat){
        // A null _fancyFormat falls back to compact output. Any non-null value must be a Boolean,
        // or the cast below fails.
        if( Runtime.eq(_fancyFormat, null))
            _fancyFormat = false;
        if(  _filePath == null )
            _filePath = "save/mixsave.json";

        MixSaveWrapper save = new MixSaveWrapper(new MixSave(), _filePath, null ); 
        save.addObject(_object);

        // Set after addObject, since it only affects how save() prints.
        save.fancyFormat = Runtime.toBool((java.lang.Boolean) _fancyFormat);
        save.save();
    }
    
    /**
     * Fills _object from the file by field name. File keys with no matching field on _object are
     * ignored, and fields missing from the file keep their current values.
     */
    public static void loadObjectFromFile(Object _object, java.lang.String _filePath){
        if(  _filePath == null )
            _filePath = "save/mixsave.json";

        MixSaveWrapper save = new MixSaveWrapper(new MixSave(), _filePath, null ); 
        save.load();

        {
            int index = 0; haxe.root.Array<java.lang.String> fields = Reflect.fields(_object);
            while(index < fields.length){
                java.lang.String field = fields.__get(index);
                ++index;
                {
                    // The stored value is assigned as MixSave holds it, so its type depends on
                    // what loadContent stored for that key.
                    if(save.mixSave.content.exists(field))
                        Reflect.setField(_object, field, save.mixSave.content.get(field));
                }
            }
        }
    }

    /**
     * The constructor has already loaded the file if it exists, so every branch returns data that
     * was read from disk. For a path with no file, the result is empty.
     */
    public static Object loadMixFile(java.lang.String _filePath, quavatra.save.OutputType _output_type){
        if(  _filePath == null )
            _filePath = "save/mixsave.json";

        MixSaveWrapper save = new MixSaveWrapper(new MixSave(), _filePath, null ); 
        switch(_output_type){            
            case MixSaveWrapperType:{
                
                // Returns the wrapper itself, so the caller can still save back to the same path.
                return save;
            
            }            
            case MixSaveType:{
                
                return save.mixSave;
            
            }            
            case MapType:{
                
                // This is the live map, not a copy, so edits to it change the wrapper's MixSave.
                return save.mixSave.content;
            
            }            
            case DynamicType:{
                // Starts as an object with no fields. Each map key then becomes a field holding
                // the same value.
                java.lang.Object _dynamic = new haxe.lang.DynamicObject(new java.lang.String[]{}, new java.lang.Object[]{}, new java.lang.String[]{}, new double[]{} ); 
                StringMapKeyIterator it = new StringMapKeyIterator(save.mixSave.content);
                while(it.hasNext()){
                    java.lang.String key = it.next();
                    Reflect.setField(_dynamic, key, save.mixSave.content.get(key));
                }
                
                return _dynamic;
            
            }
            
        }

        return null;
    }

    /**
     * Holds all the saved values. Most methods read and replace mixSave.content directly, so
     * swapping it out swaps the whole data set.
     */
    public MixSave mixSave;
    /**
     * Always ends in ".json" once the main constructor has run.
     */
    public java.lang.String filePath;
    /**
     * When true, save() indents the JSON with tabs; otherwise the output goes on one line.
     */
    public boolean fancyFormat;

    /**
     * Sets no fields and does no file I/O. mixSave and filePath stay null and fancyFormat stays
     * false until they are assigned, for example through __hx_setField.
     */
    public MixSaveWrapper(EmptyObject empty){
    }

    public MixSaveWrapper(quavatra.save.MixSave _mixSave, java.lang.String _filePath, java.lang.Object _load){
        MixSaveWrapper.__hx_ctor_quavatra_save_MixSaveWrapper(this, _mixSave, _filePath, _load);
    }
    
    /**
     * A null _load means "load". Only an explicit false Boolean skips reading an existing file.
     */
    protected static void __hx_ctor_quavatra_save_MixSaveWrapper(quavatra.save.MixSaveWrapper __hx_this, quavatra.save.MixSave _mixSave, java.lang.String _filePath, java.lang.Object _load){
        __hx_this.fancyFormat = false;
        // Loading an existing file is on unless explicitly disabled
        boolean load = Runtime.eq(_load, null) ? true : Runtime.toBool((java.lang.Boolean) _load);
        if(  _filePath == null )
            _filePath = "save/mixsave.json";
        if(_mixSave != null)
            __hx_this.mixSave = _mixSave;
        else
            __hx_this.mixSave = new MixSave();
        __hx_this.filePath = _filePath;
        // The check is case-sensitive: "save/slot1" becomes "save/slot1.json", and "data.JSON"
        // becomes "data.JSON.json".
        if(!(_filePath.endsWith(".json")))
            _filePath = _filePath + ".json";
        __hx_this.filePath = _filePath;
        // If there is no file, or loading is off, the content stays whatever the given MixSave
        // already held.
        if(FileSystem.exists(_filePath) && load)
            __hx_this.load();
    }
    
    
    /**
     * Any data just loaded from an existing file at _filePath is thrown away. The wrapper then
     * holds _content itself, so changes made through the caller's map and through the wrapper
     * affect the same map.
     */
    public static quavatra.save.MixSaveWrapper newWithData(quavatra.save.MixSave _mixSave, haxe.ds.StringMap<java.lang.Object> _content, java.lang.String _filePath){
        if( _filePath == null)
            _filePath = "save/mixsave.json";
        MixSaveWrapper mixSaveWrapper = new MixSaveWrapper(_mixSave, _filePath, null); 
        mixSaveWrapper.mixSave.content = _content;
        return mixSaveWrapper;
    }
    
    
    /**
     * In spite of the name, the new wrapper still reads the file at _filePath if it exists.
     */
    public static quavatra.save.MixSaveWrapper newMix(java.lang.String _filePath){
        if(  _filePath == null )
            _filePath = "save/mixsave.json";
        return new MixSaveWrapper(new quavatra.save.MixSave(), _filePath, null);
    }
    
    
    public static quavatra.save.MixSaveWrapper newMixWithData(haxe.ds.StringMap<java.lang.Object> _content, java.lang.String _filePath){
        if( _filePath == null)
            _filePath = "save/mixsave.json";
        return newWithData(new quavatra.save.MixSave(), _content, _filePath);
    }
    
    /**
     * Turns every key into the text from MixSave.saveContent. The JSON file is therefore one flat
     * object of string values, which is the shape load() expects.
     */
    public void save(){
        haxe.ds.StringMap _json = new haxe.ds.StringMap();
        StringMapKeyIterator _iterator = new StringMapKeyIterator(this.mixSave.content);
        while(_iterator.hasNext()){
            java.lang.String key = _iterator.next();
            _json.set(key, this.mixSave.saveContent(key));
        }
        
        // Creates the parent folder of the path the first time. For example, "save/mixsave.json"
        // needs "save".
        if(!(FileSystem.exists(haxe.io.Path.directory(this.filePath)))){
            FileSystem.createDirectory(haxe.io.Path.directory(this.filePath));
        }
        // A tab indent gives multi-line output, and null gives compact single-line JSON.
        java.lang.String contents = haxe.format.JsonPrinter.print(_json, null, ( this.fancyFormat ? "\t" : null ));
        // Replaces the whole file, so keys that were removed from content vanish from disk too.
        File.saveContent(this.filePath, contents);

    }
    
    
    public java.lang.String saveContent(java.lang.String _key){
        return this.mixSave.saveContent(_key);
    }
    
    /**
     * Goes through MixSave.addContent, whereas editItem writes straight into the map.
     */
    public void addItem(java.lang.String _key, java.lang.Object _obj){
        this.mixSave.addContent(_key, _obj);
    }
    
    
    public java.lang.Object getItem(java.lang.String _key){
        return this.mixSave.getContent(_key);
    }
    
    
    /**
     * Only changes memory; the file keeps the key until the next save().
     */
    public void removeItem(java.lang.String _key){
        this.mixSave.content.remove(_key);
    }
    
    
    public boolean hasItem(java.lang.String _key){
        return this.mixSave.content.exists(_key);
    }
    
    
    /**
     * Sets the raw value in the map, skipping MixSave.addContent, and overwrites any existing
     * value for _key.
     */
    public void editItem(java.lang.String _key, java.lang.Object _obj){
        this.mixSave.content.set(_key, _obj);
    }
    
    
    /**
     * Swaps in a new map instead of emptying the old one, so a map returned earlier by toMap keeps
     * its old entries.
     */
    public void clear(){
        this.mixSave.content = new haxe.ds.StringMap();
    }
    
    
    /**
     * Does nothing if the file is missing. Keys already in content but absent from the file are
     * kept, since content is not cleared first.
     */
    public void load(){
        if(FileSystem.exists(this.filePath)){
            java.lang.String contents = File.getContent(this.filePath);
            java.lang.Object json = new haxe.format.JsonParser(contents).doParse();
            haxe.ds.StringMap tempContent = new haxe.ds.StringMap();
            {
                // The top-level keys of the parsed JSON object are the saved keys.
                int index = 0; haxe.root.Array<java.lang.String> fields = Reflect.fields(json);
                while(index < fields.length){
                    java.lang.String key = fields.__get(index);
                    ++index;
                    // Every value is turned into a String, because loadContent takes the text form
                    // that save() wrote for each key.
                    tempContent.set(key, Runtime.toString(Reflect.field(json, key)));
                }
            }

            StringMapKeyIterator keys = new StringMapKeyIterator(tempContent);
            while(keys.hasNext()){
                java.lang.String key = keys.next();
                // MixSave.loadContent decides how each string becomes the stored value.
                this.mixSave.loadContent(key, ((java.lang.String)( tempContent.get(key) )));
            }

        }
    }

    /**
     * Copies each field's value as-is into content, without MixSave.addContent. A field whose name
     * matches an existing key replaces that key's value.
     */
    public void addObject(java.lang.Object _object){
        {
            int index = 0; haxe.root.Array<java.lang.String> fields = Reflect.fields(_object);
            while(index < fields.length){
                java.lang.String key = fields.__get(index);
                ++index;
                java.lang.Object value = Reflect.field(_object, key);
                this.mixSave.content.set(key, value);
            }

        }
    }

    /**
     * Normalizes content into an array and checks its length. A map becomes one key/value pair per
     * entry, so an empty map gives 0 and returns true.
     */
    public boolean isEmpty(){
        haxe.root.Array<java.lang.Object> contentArray;
        java.lang.Object content = this.mixSave.content;
        if(Std.isOfType(content, haxe.root.Array.class))
            contentArray = ((haxe.root.Array)( content ));
        else if(Std.isOfType(content, IMap.class)){
            haxe.root.Array<java.lang.Object> pairs = new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{});
            StringMapKeyIterator keys = new StringMapKeyIterator(((haxe.ds.StringMap)( content )));
            while(keys.hasNext()){
                java.lang.Object k = keys.next();
                java.lang.Object value = Runtime.callField(content, "get", new java.lang.Object[]{k}); 
                pairs.push(new haxe.lang.DynamicObject(new java.lang.String[]{"key", "value"}, new java.lang.Object[]{k, value}, new java.lang.String[]{}, new double[]{} ));
            }

            contentArray = pairs;
        }
        else if(Reflect.hasField(content, "iterator") || ((Reflect.hasField(content, "hasNext") && Reflect.hasField(content, "next")))){
            haxe.root.Array<java.lang.Object> items = new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{});
            java.lang.Object iterator = Runtime.callField(content, "iterator", null);
            while(true){
                if(!(Runtime.toBool((java.lang.Boolean) Runtime.callField(iterator, "hasNext", null))))
                    break;
                items.push(Runtime.callField(iterator, "next", null));
            }

            contentArray = items;
        }
        else
            contentArray = new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{content});
        return (contentArray.length <= 0);
    }

    /**
     * Shows the content map, not the path or format settings.
     */
    public java.lang.String toString(){
        return this.mixSave.content.toString();
    }
    
    
    public haxe.ds.StringMap<java.lang.Object> toMap(){
        return (( this.mixSave.content ));
    }
    
    
    /**
     * Builds a new object each call. Its fields refer to the same values as the map, but adding or
     * removing fields later does not change the map.
     */
    public java.lang.Object toDynamic(){
        java.lang.Object _dynamic = new haxe.lang.DynamicObject(new java.lang.String[]{}, new java.lang.Object[]{}, new java.lang.String[]{}, new double[]{} ); 
        StringMapKeyIterator it = new StringMapKeyIterator((( this.mixSave.content )));
        while(it.hasNext()){
            java.lang.String key = it.next();
            Reflect.setField(_dynamic, key, (( this.mixSave.content )).get(key));
        }

        return _dynamic;
    }
    
    /**
     * Sets the three data fields by name. A value for "fancyFormat" must be a Boolean. Unknown
     * names and a null name go to the base class.
     */
    public Object __hx_setField(java.lang.String field, Object value, boolean handleProperties){
        if (field == null)
            return super.__hx_setField(field, value, handleProperties);
        switch (field){
            case "fancyFormat":{
                this.fancyFormat = Runtime.toBool((java.lang.Boolean) value);
                return value;
            }            
            case "filePath":{
                this.filePath = Runtime.toString(value);
                return value;
            }            
            case "mixSave":{
                this.mixSave = ((quavatra.save.MixSave)( value ));
                return value;
            }
            
            
            default:{
                return    super.__hx_setField(field, value, handleProperties);
            }
            
        }

    }
    
    
    /**
     * Data fields return their current values. Method names return a Closure bound to this
     * wrapper, which can be called later through __hx_invokeField.
     */
    public Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties){
        if (field == null)
            return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
        switch (field){
            case "addItem":{
                return (new haxe.lang.Closure(this, "addItem"));
            }            
            case "addObject":{
                return (new haxe.lang.Closure(this, "addObject"));
            }            
            case "clear":{
                return (new haxe.lang.Closure(this, "clear"));
            }            
            case "editItem":{
                return (new haxe.lang.Closure(this, "editItem"));
            }            
            case "fancyFormat":{
                return this.fancyFormat;
            }            
            case "filePath":{
                return this.filePath;
            }            
            case "getItem":{
                return (new haxe.lang.Closure(this, "getItem"));
            }            
            case "hasItem":{
                return (new haxe.lang.Closure(this, "hasItem"));
            }            
            case "isEmpty":{
                return (new haxe.lang.Closure(this, "isEmpty"));
            }            
            case "load":{
                return (new haxe.lang.Closure(this, "load"));
            }            
            case "mixSave":{
                return this.mixSave;
            }            
            case "removeItem":{
                return (new haxe.lang.Closure(this, "removeItem"));
            }            
            case "save":{
                return (new haxe.lang.Closure(this, "save"));
            }            
            case "saveContent":{
                return (new haxe.lang.Closure(this, "saveContent"));
            }            
            case "toDynamic":{
                return (new haxe.lang.Closure(this, "toDynamic"));
            }            
            case "toMap":{
                return (new haxe.lang.Closure(this, "toMap"));
            }            
            case "toString":{
                return (new haxe.lang.Closure(this, "toString"));
            }
            
            
            default:{
                return    super.__hx_getField(field, throwErrors, isCheck, handleProperties);
            }
            
        }

    }
    
    
    /**
     * Arguments in dynargs are taken by position: the key is always dynargs[0] and any value is
     * dynargs[1].
     */
    public Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs){
        if (field == null)
            return super.__hx_invokeField(field, dynargs);
        switch (field){
            case "addItem":{
                this.addItem(Runtime.toString(dynargs[0]), dynargs[1]);
                break;
            }            
            case "addObject":{
                this.addObject(dynargs[0]);
                break;
            }            
            case "clear":{
                this.clear();
                break;
            }            
            case "editItem":{
                this.editItem(Runtime.toString(dynargs[0]), dynargs[1]);
                break;
            }            
            case "getItem":{
                return this.getItem(Runtime.toString(dynargs[0]));
            }            
            case "hasItem":{
                return this.hasItem(Runtime.toString(dynargs[0]));
            }            
            case "isEmpty":{
                return this.isEmpty();
            }            
            case "load":{
                this.load();
                break;
            }            
            case "removeItem":{
                this.removeItem(Runtime.toString(dynargs[0]));
                break;
            }            
            case "save":{
                this.save();
                break;
            }            
            case "saveContent":{
                return this.saveContent(Runtime.toString(dynargs[0]));
            }            
            case "toDynamic":{
                return this.toDynamic();
            }            
            case "toMap":{
                return this.toMap();
            }            
            case "toString":{
                return this.toString();
            }
            
            
            default:{
                return    super.__hx_invokeField(field, dynargs);
            }
            
        }

        // Reached after the void methods, which break out of the switch, so their dynamic call
        // returns null.
        return null;
    }
    
    
    /**
     * Lists only the three data fields, then adds the base class's fields. Methods are not listed
     * here.
     */
    public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr){
        baseArr.push("fancyFormat");
        baseArr.push("filePath");
        baseArr.push("mixSave");
        {
            super.__hx_getFields(baseArr);
        }

    }

}
