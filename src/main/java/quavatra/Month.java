package quavatra;

/**
* A set of constants for the month
**/
public enum Month {
	/**
	 * Declaration order sets each index, so January is 0 and December is 11.
	 */
	January, February, March, April, May, June, July, August, September, October, November, December;
	
}
