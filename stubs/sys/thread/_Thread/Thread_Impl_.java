package sys.thread._Thread;

/**
 * Stand-in for the Haxe Java runtime's Thread: processEvents returns once every thread started
 * through HaxeThread.create, including those started meanwhile, has ended.
 */
public final class Thread_Impl_
{
	private Thread_Impl_()
	{
	}
	
	
	public static void processEvents()
	{
		java.lang.Thread thread = sys.thread._Thread.HaxeThread.started.poll();
		while (thread != null)
		{
			try
			{
				thread.join();
			}
			catch (java.lang.InterruptedException exception)
			{
				java.lang.Thread.currentThread().interrupt();
				return;
			}
			
			thread = sys.thread._Thread.HaxeThread.started.poll();
		}
		
	}
	
}
