package haxe.ds._List;

/**
 * Stand-in for the Haxe Java runtime's List node: an item and the node after it.
 */
public class ListNode<T>
{
	public ListNode(T item)
	{
		this.item = item;
	}
	
	
	public T item;
	
	public haxe.ds._List.ListNode<T> next;
	
}
