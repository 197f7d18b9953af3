/*
 * Checks the service registry that QuavaTra.main fills: each name maps to an array whose first
 * element is the registered class. makeServiceInstance builds an instance of a named service from
 * an optional argument array and throws for an unknown name.
 */
package haxe.root;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class QuavaTraServicesTest
{
	@BeforeAll
	static void registerServices()
	{
		// main registers the services once per call, so it runs once for this class
		QuavaTra.main();
	}
	
	
	@Test
	void mainRegistersTheTenServiceClasses()
	{
		java.lang.String[] keys = new java.lang.String[]{"Var", "HaxeFunc", "Class", "Thread", "Date", "Map", "Save", "Chance", "Math", "Event"};
		java.lang.Class[] classes = new java.lang.Class[]{backend.modules.Variable.class, quavatra.save.FuncEmbed.class, java.lang.Class.class, backend.Threader.class, quavatra.ExtendedDate.class, quavatra.CatagorizedMap.class, quavatra.save.MixSaveWrapper.class, quavatra.ChanceSelector.class, backend.modules.MathSolver2.class, backend.modules.EventFunc.class};
		// Parallel arrays pair each key with its class by index, and the key is passed as the
		// failure message to show which entry differs.
		for (int i = 0; i < keys.length; i++)
		{
			assertEquals(classes[i], QuavaTra.getServices().get(keys[i]).__get(0), keys[i]);
		}
	}
	
	
	@Test
	void makeServiceInstanceBuildsRegisteredClassesOnly()
	{
		// Math needs no constructor arguments, so null is passed.
		backend.modules.MathSolver2 solver = (backend.modules.MathSolver2) QuavaTra.makeServiceInstance("Math", null);
		assertEquals(5, solver.evaluate("2 + 3"));
		// The arguments are the category list ["x"] and true, which shows up as the map's stuck
		// flag.
		quavatra.CatagorizedMap<java.lang.Object> map = (quavatra.CatagorizedMap<java.lang.Object>) QuavaTra.makeServiceInstance("Map", new Array<java.lang.Object>(new java.lang.Object[]{new Array<java.lang.String>(new java.lang.String[]{"x"}), true}));
		assertTrue(map.exists("x") && map.stuck);
		// A name that was never registered throws instead of returning null.
		assertThrows(java.lang.RuntimeException.class, () -> QuavaTra.makeServiceInstance("Nope", null));
	}
}
