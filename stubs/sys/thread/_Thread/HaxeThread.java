package sys.thread._Thread;

/**
 * Stand-in for the Haxe Java runtime's HaxeThread: runs a Function on a new thread. Every thread
 * started is remembered until Thread_Impl_.processEvents has seen it end.
 */
public class HaxeThread
{
	private HaxeThread(java.lang.Thread thread)
	{
		this.thread = thread;
	}
	
	
	public final java.lang.Thread thread;
	
	static final java.util.concurrent.ConcurrentLinkedQueue<java.lang.Thread> started = new java.util.concurrent.ConcurrentLinkedQueue<java.lang.Thread>();
	
	public static sys.thread._Thread.HaxeThread create(haxe.lang.Function job, boolean withEventLoop)
	{
		java.lang.Thread thread = new java.lang.Thread(job::__hx_invoke0_o);
		thread.setDaemon(true);
		sys.thread._Thread.HaxeThread.started.add(thread);
		thread.start();
		return new sys.thread._Thread.HaxeThread(thread);
	}
	
}
