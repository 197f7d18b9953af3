/*
 * Entry point that sets up the Haxe runtime, traces sample output, registers service classes under
 * string keys in a shared static CatagorizedMap, and runs a Haxe function string through
 * FuncEmbed. The static block fills services and date when the class loads, so the map exists
 * before main adds entries. getServices, makeServiceInstance and runHaxeFunction then read that
 * same map or reuse FuncEmbed for other callers.
 */
package haxe.root;

import backend.Threader;
import backend.modules.EventFunc;
import backend.modules.MathSolver2;
import backend.modules.Variable;

import haxe.Log;
import haxe.java.Init;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

import sys.thread._Thread.Thread_Impl_;

import quavatra.CatagorizedMap;
import quavatra.ChanceSelector;
import quavatra.ExtendedDate;
import quavatra.save.FuncEmbed;
import quavatra.save.MixSaveWrapper;

public class QuavaTra extends HxObject
{
	public QuavaTra(EmptyObject empty)
	{
	}
	
	
	public QuavaTra()
	{
		haxe.root.QuavaTra.__hx_ctor__QuavaTra(this);
	}
	
	
	protected static   void __hx_ctor__QuavaTra(haxe.root.QuavaTra __hx_this)
	{
	}
	
	
	/**
	 * Runtime setup must come first, and queued thread events are processed only after the Haxe
	 * main returns.
	 */
	public static   void main(java.lang.String[] args)
	{
		Init.init();
		haxe.root.QuavaTra.main();
		Thread_Impl_.processEvents();
	}
	
	
	public static   void main()
	{
		// The DynamicObject carries the class, file, method and line details that Log.trace
		// attaches to the message.
		Log.trace.__hx_invoke2_o(0.0, "Hello, world!", 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"QuavaTra", "src/QuavaTra.hx", "main"}, new String[]{"lineNumber"}, new double[]{24}) );
		
		new CatagorizedMap<java.lang.String>(new Array<java.lang.String>(new java.lang.String[]{"a", "b", "c"}), true);
		
		MixSaveWrapper.newMix(null);
		
		java.lang.String s = "function() {\n\treturn 1 + 2;\n}";
		
		Log.trace.__hx_invoke2_o(0.0, s, 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"QuavaTra", "src/QuavaTra.hx", "main"}, new String[]{"lineNumber"}, new double[]{31}) );
		
		// These keys extend the set seeded in the static block: Var, Class, Thread, Date, Map,
		// Save and Chance are among the seeded names, while HaxeFunc, Math and Event are not.
		QuavaTra.services.add("Var", Variable.class);
		QuavaTra.services.add("HaxeFunc", FuncEmbed.class);
		QuavaTra.services.add("Class", Type.getClass(java.lang.Object.class));
		QuavaTra.services.add("Thread", Threader.class);
		QuavaTra.services.add("Date", ExtendedDate.class);
		QuavaTra.services.add("Map", CatagorizedMap.class);
		QuavaTra.services.add("Save", MixSaveWrapper.class);
		QuavaTra.services.add("Chance", ChanceSelector.class);
		QuavaTra.services.add("Math", MathSolver2.class);
		QuavaTra.services.add("Event", EventFunc.class);
		
		// The script runs with an empty context object, and its return value is traced below.
		Object result = FuncEmbed.runFunctionFromString(s, new DynamicObject(new String[]{}, new Object[]{}, new String[]{}, new double[]{}), true);
		
		Log.trace.__hx_invoke2_o(0.0, result, 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"QuavaTra", "src/QuavaTra.hx", "main"}, new String[]{"lineNumber"}, new double[]{57}) );
	}
	
	
	public static  CatagorizedMap<java.lang.Class> getServices()
	{
		return haxe.root.QuavaTra.services;
	}
	
	
	// Wraps a fixed value in a Variable whose getter always returns it.
	public static  Variable getVariable(java.lang.Object value)
	{
		return new Variable<java.lang.Object>(new VariableValueFunc(value));
	}
	
	
	public static  java.lang.Object runHaxeFunction(java.lang.String code, Array context)
	{
		// The caller's array reaches the script as the single context field named context.
		return FuncEmbed.runFunctionFromString(code, new DynamicObject(new String[]{"context"}, new Object[]{context}, new String[]{}, new double[]{}), true);
	}
	
	
	// Instantiates the first class registered under the given service key.
	public static  java.lang.Object makeServiceInstance(java.lang.String classStr, Array args)
	{
		// A null args becomes an empty Array, so createInstance always receives an argument list.
		return Type.createInstance(haxe.root.QuavaTra.services.get(classStr).__get(0), ((args == null)) ? new Array<java.lang.Object>(new java.lang.Object[]{}) : args);
	}
	
	
	public static  CatagorizedMap<java.lang.Class> services;
	
	public static  ExtendedDate date;
	static
	{
		// Runs once when the class loads, before either main, so services already exists when main
		// registers classes.
		haxe.root.QuavaTra.date = ExtendedDate.newDate();
		
		haxe.root.QuavaTra.services = new CatagorizedMap<java.lang.Class>(new Array<java.lang.String>(new java.lang.String[]{"Var", "Func", "Class", "Thread", "Date", "Map", "Save", "Chance"}), true);
	}
	
}
