package haxe.root;

/**
 * Stand-in for the Haxe Java runtime's Array: Haxe's growable array. Threads share these arrays
 * and spin on length, so length is volatile and every change is synchronized.
 */
public class Array<T>
{
	public Array(java.lang.Object[] items)
	{
		this.items = java.util.Arrays.copyOf(items, items.length, java.lang.Object[].class);
		this.length = items.length;
	}
	
	
	public volatile int length;
	
	private java.lang.Object[] items;
	
	public static <X> haxe.root.Array<X> alloc(int size)
	{
		return new haxe.root.Array<X>(new java.lang.Object[size]);
	}
	
	
	/**
	 * null outside the array.
	 */
	@SuppressWarnings("unchecked")
	public synchronized T __get(int index)
	{
		return (index < 0 || index >= this.length) ? null : (T) this.items[index];
	}
	
	
	/**
	 * Grows the array when the index lies past its end.
	 */
	public synchronized T __set(int index, T value)
	{
		if (index >= this.items.length)
		{
			this.items = java.util.Arrays.copyOf(this.items, java.lang.Math.max(index + 1, this.items.length * 2));
		}
		
		this.items[index] = value;
		if (index >= this.length)
		{
			this.length = index + 1;
		}
		
		return value;
	}
	
	
	/**
	 * Returns the new length.
	 */
	public synchronized int push(T value)
	{
		this.__set(this.length, value);
		return this.length;
	}
	
	
	public synchronized T pop()
	{
		if (this.length == 0)
		{
			return null;
		}
		
		T last = this.__get(this.length - 1);
		this.items[this.length - 1] = null;
		this.length = this.length - 1;
		return last;
	}
	
	
	public synchronized T shift()
	{
		if (this.length == 0)
		{
			return null;
		}
		
		T first = this.__get(0);
		this.spliceVoid(0, 1);
		return first;
	}
	
	
	public synchronized int indexOf(T value, java.lang.Object fromIndex)
	{
		int start = (fromIndex == null) ? 0 : haxe.lang.Runtime.toInt(fromIndex);
		// A negative fromIndex is raised to 0 in this stub; Haxe instead counts it back from the
		// end, so -1 searches only the last item.
		for (int i = java.lang.Math.max(start, 0); i < this.length; i++)
		{
			if (haxe.lang.Runtime.eq(this.items[i], value))
			{
				return i;
			}
			
		}
		
		return -1;
	}
	
	
	/**
	 * Removes the first equal item.
	 */
	public synchronized boolean remove(T value)
	{
		int index = this.indexOf(value, null);
		if (index == -1)
		{
			return false;
		}
		
		this.spliceVoid(index, 1);
		return true;
	}
	
	
	public synchronized void spliceVoid(int pos, int len)
	{
		// A negative pos is clamped to 0 in this stub; Haxe's splice counts it back from the end,
		// so pos -1 removes from the last item.
		int start = java.lang.Math.max(0, java.lang.Math.min(pos, this.length));
		int count = java.lang.Math.max(0, java.lang.Math.min(len, this.length - start));
		java.lang.System.arraycopy(this.items, start + count, this.items, start, this.length - start - count);
		java.util.Arrays.fill(this.items, this.length - count, this.length, null);
		this.length = this.length - count;
	}
	
	
	public synchronized haxe.root.Array<T> copy()
	{
		return new haxe.root.Array<T>(java.util.Arrays.copyOf(this.items, this.length));
	}
	
	
	public synchronized haxe.root.Array<T> concat(haxe.root.Array<T> other)
	{
		haxe.root.Array<T> joined = this.copy();
		for (int i = 0; i < other.length; i++)
		{
			joined.push(other.__get(i));
		}
		
		return joined;
	}
	
	
	public synchronized java.lang.String join(java.lang.String separator)
	{
		java.lang.StringBuilder text = new java.lang.StringBuilder();
		for (int i = 0; i < this.length; i++)
		{
			text.append((i > 0) ? separator : "").append(haxe.root.Std.string(this.items[i]));
		}
		
		return text.toString();
	}
	
	
	@Override public java.lang.String toString()
	{
		return "[" + this.join(",") + "]";
	}
	
}
