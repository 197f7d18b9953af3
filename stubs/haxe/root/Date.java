package haxe.root;

/**
 * Stand-in for the Haxe Java runtime's Date: a local date and time held in a Calendar. Months
 * count from 0; values out of range roll over into the next unit.
 */
public class Date
{
	public Date(int year, int month, int day, int hour, int min, int sec)
	{
		this.date = java.util.Calendar.getInstance();
		this.date.clear();
		this.date.set(year, month, day, hour, min, sec);
	}
	
	
	public java.util.Calendar date;
	
	public static haxe.root.Date now()
	{
		java.util.Calendar current = java.util.Calendar.getInstance();
		return new haxe.root.Date(current.get(java.util.Calendar.YEAR), current.get(java.util.Calendar.MONTH), current.get(java.util.Calendar.DAY_OF_MONTH), current.get(java.util.Calendar.HOUR_OF_DAY), current.get(java.util.Calendar.MINUTE), current.get(java.util.Calendar.SECOND));
	}
	
	
	/**
	 * Years before 1 count on through 0 and below, as the constructor takes them.
	 */
	public int getFullYear()
	{
		int year = this.date.get(java.util.Calendar.YEAR);
		return (this.date.get(java.util.Calendar.ERA) == java.util.GregorianCalendar.BC) ? 1 - year : year;
	}
	
	
	public int getMonth()
	{
		return this.date.get(java.util.Calendar.MONTH);
	}
	
	
	public int getDate()
	{
		return this.date.get(java.util.Calendar.DAY_OF_MONTH);
	}
	
	
	/**
	 * 0 is Sunday.
	 */
	public int getDay()
	{
		return this.date.get(java.util.Calendar.DAY_OF_WEEK) - 1;
	}
	
	
	public int getHours()
	{
		return this.date.get(java.util.Calendar.HOUR_OF_DAY);
	}
	
	
	public int getMinutes()
	{
		return this.date.get(java.util.Calendar.MINUTE);
	}
	
	
	public int getSeconds()
	{
		return this.date.get(java.util.Calendar.SECOND);
	}
	
	
	/**
	 * Milliseconds since 1970-01-01 00:00:00 UTC.
	 */
	public double getTime()
	{
		return (double) this.date.getTimeInMillis();
	}
	
	
	@Override public java.lang.String toString()
	{
		return java.lang.String.format("%04d-%02d-%02d %02d:%02d:%02d", this.getFullYear(), this.getMonth() + 1, this.getDate(), this.getHours(), this.getMinutes(), this.getSeconds());
	}
	
}
