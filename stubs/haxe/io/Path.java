package haxe.io;

/**
 * Stand-in for the Haxe Java runtime's Path: the folder part of a file path.
 */
public final class Path
{
	private Path()
	{
	}
	
	
	/**
	 * The part before the last separator, "" when there is none.
	 */
	public static java.lang.String directory(java.lang.String path)
	{
		int separator = java.lang.Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
		return (separator == -1) ? "" : path.substring(0, separator);
	}
	
}
