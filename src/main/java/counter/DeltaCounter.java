/*
 * Mutable int holder with value equality: two counters are equal when their counts match, and the
 * hash is the count itself, so equal counters always hash alike.
 */
package counter;

public final class
DeltaCounter
{
	public int count = 0;

	@Override
	public boolean equals(Object other)
	{
		if (this == other)
		{
			return true;
		}
		if ( ! (other instanceof DeltaCounter))
		{
			return false;
		}
		DeltaCounter thatCount = (DeltaCounter) other;
		int thisCount = count;
		return thisCount == thatCount.count;
	}

	@Override
	public int hashCode()
	{
		return count;
	}

	@Override
	public String toString()
	{
		return unnamed.StringHelper.appendIntAndChar(new StringBuilder("DeltaCounter(count="), count, ')');
	}
}
