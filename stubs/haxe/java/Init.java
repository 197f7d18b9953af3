package haxe.java;

/**
 * Stand-in for the Haxe Java runtime's Init: prepares the runtime before main. Standard output is
 * set to UTF-8, as Haxe's strings are printed.
 */
public final class Init
{
	private Init()
	{
	}
	
	
	public static void init()
	{
		java.lang.System.setOut(new java.io.PrintStream(new java.io.FileOutputStream(java.io.FileDescriptor.out), true, java.nio.charset.StandardCharsets.UTF_8));
	}
	
}
