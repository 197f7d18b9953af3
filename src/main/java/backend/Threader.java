/*
 * Static threading helpers share state through static fields. stringRandomizer builds random
 * alphanumeric text. The quiet-thread list is the state the wait methods read. waitForThreads and
 * waitForThread hold the calling thread in a tight loop until other code removes the names they
 * watch from quietThreads. They never add or remove names themselves, so a name that is never
 * removed keeps them spinning forever.
 */
package backend;

/**
 * A class that contains helpers for threading.
 */
public class Threader extends haxe.lang.HxObject {
	public static backend.ThreadQueue threadQueue;

	public static haxe.root.Array<java.lang.Object> specialThreads = new haxe.root.Array<java.lang.Object>(new java.lang.Object[0]);

	/**
	 * Names of threads that waitForThread and waitForThreads wait on.
	 */
	public static haxe.root.Array<java.lang.String> quietThreads = new haxe.root.Array<java.lang.String>(new java.lang.String[0]);

	public static Object baked;

	public static boolean usedthreads = false;

	public static haxe.root.Array<java.lang.String> generatedThreads = new haxe.root.Array<java.lang.String>(new java.lang.String[0]);

	public static haxe.root.Array<java.lang.Object> bakedThreads = new haxe.root.Array<java.lang.Object>(new java.lang.Object[0]);

	public Threader(final haxe.lang.EmptyObject empty) {
	}

	public Threader() {
		__hx_ctor_backend_Threader(this);
	}

	protected static void __hx_ctor_backend_Threader(Threader threader) {
	}

	/**
	 * Builds a random alphanumeric string.
	 * @param length number of characters
	 */
	public static java.lang.String stringRandomizer(int length) {
		// This string holds 62 characters: 26 uppercase letters, 26 lowercase letters, then 10
		// digits.
		java.lang.String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
		java.lang.String result = "";
		// A length of zero or less skips the loop and returns an empty string.
		int index = 0;
		while (index < length) {
			index++;
			// Math.random is in [0,1), so floor(random*62) always gives an index from 0 to 61. For
			// example, 0.5 gives 31, which is 'f'.
			result = result + haxe.lang.StringExt.charAt(chars, (int) java.lang.Math.floor(java.lang.Math.random() * chars.length()));
		}
		return result;
	}

	/**
	 * Busy-waits until no quiet threads remain.
	 */
	public static void waitForThreads() {
		// The loop spins without sleeping until the list is empty.
		while (backend.Threader.quietThreads.length > 0) {
		}
	}

	/**
	 * Wait for a specific thread.
	 */
	public static void waitForThread(java.lang.String name) {
		// indexOf gives -1 for an absent name. An unknown name is traced and the method returns at
		// once without waiting.
		if (backend.Threader.quietThreads.indexOf(name, null) == -1) {
			haxe.Log.trace.__hx_invoke2_o(0.0, "Thread " + name + " does not exist.", 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"backend.Threader", "src/backend/Threader.hx", "waitForThread"}, new java.lang.String[]{"lineNumber"}, new double[]{175.0}));
		}
		 else {
			haxe.Log.trace.__hx_invoke2_o(0.0, "Waiting for thread: " + name, 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"backend.Threader", "src/backend/Threader.hx", "waitForThread"}, new java.lang.String[]{"lineNumber"}, new double[]{178.0}));
			// The loop spins until the name leaves the list. Only the first occurrence is checked
			// each pass.
			while (backend.Threader.quietThreads.indexOf(name, null) != -1) {
			}
			haxe.Log.trace.__hx_invoke2_o(0.0, "Freedom! Thread " + name + " has finished, or ceased to exist.", 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"backend.Threader", "src/backend/Threader.hx", "waitForThread"}, new java.lang.String[]{"lineNumber"}, new double[]{182.0}));
		}
	}
}
