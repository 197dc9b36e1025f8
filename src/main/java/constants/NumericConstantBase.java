/*
 * Abstract SerialKind layer that passes the position argument unchanged to its parent.
 */
package constants;


public abstract class NumericConstantBase extends SerialKind
{
	public NumericConstantBase(int position)
	{
		super(position);
	}
}
