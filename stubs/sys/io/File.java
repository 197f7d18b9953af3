/*
 * Reads and writes whole UTF-8 text files; Haxe's File also offers bytes, streams and copy.
 */
package sys.io;

/**
 * Stand-in for the Haxe Java runtime's File: whole files read and written as UTF-8 text.
 */
public final class File
{
	private File()
	{
	}
	
	
	public static java.lang.String getContent(java.lang.String path)
	{
		try
		{
			return java.nio.file.Files.readString(java.nio.file.Path.of(path), java.nio.charset.StandardCharsets.UTF_8);
		}
		catch (java.io.IOException exception)
		{
			throw (java.lang.RuntimeException) haxe.Exception.thrown(exception);
		}
		
	}
	
	
	public static void saveContent(java.lang.String path, java.lang.String content)
	{
		try
		{
			java.nio.file.Files.writeString(java.nio.file.Path.of(path), content, java.nio.charset.StandardCharsets.UTF_8);
		}
		catch (java.io.IOException exception)
		{
			throw (java.lang.RuntimeException) haxe.Exception.thrown(exception);
		}
		
	}
	
}
