package haxe.ds;

/**
 * Stand-in for the Haxe Java runtime's List: a linked list whose first node is h.
 */
public class List<T>
{
	public List()
	{
	}
	
	
	public haxe.ds._List.ListNode<T> h;
	
	private haxe.ds._List.ListNode<T> q;
	
	public void add(T item)
	{
		haxe.ds._List.ListNode<T> node = new haxe.ds._List.ListNode<T>(item);
		if (this.h == null)
		{
			this.h = node;
		}
		else
		{
			this.q.next = node;
		}
		
		this.q = node;
	}
	
}
