package sys;

/**
 * Stand-in for the Haxe Java runtime's FileSystem: checks and creates paths.
 */
public final class FileSystem
{
	private FileSystem()
	{
	}
	
	
	public static boolean exists(java.lang.String path)
	{
		return new java.io.File(path).exists();
	}
	
	
	/**
	 * Creates missing parents too; "" is no error.
	 */
	public static void createDirectory(java.lang.String path)
	{
		if (!path.isEmpty())
		{
			new java.io.File(path).mkdirs();
		}
		
	}
	
}
