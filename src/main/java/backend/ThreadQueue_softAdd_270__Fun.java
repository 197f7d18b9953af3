package backend;

import haxe.lang.Function;

public class ThreadQueue_softAdd_270__Fun extends Function {
	public ThreadQueue_softAdd_270__Fun(final Function func, final ThreadQueue queue) {
		super(0, 0);
		this.func = func;
		this.owner = queue;
	}

	@Override
	public Object __hx_invoke0_o() {
		// If func throws, the two lines below are skipped, and the slot stays counted in running.
		this.func.__hx_invoke0_o();
		this.owner.running--;
		this.owner.processQueue();
		return null;
	}

	public Function func;

	public ThreadQueue owner;
}
