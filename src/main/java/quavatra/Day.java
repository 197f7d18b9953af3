/*
 * Names the seven weekdays, Sunday first, so Sunday's ordinal is 0.
 */
package quavatra;

public enum Day
{
	Sunday,
	Monday,
	Tuesday,
	Wednesday,
	Thursday,
	Friday,
	Saturday;
	
}
