/*
 * Abstract SerialKind layer that passes the position argument straight to its parent
 * constructor.
 */
package constants;


public abstract class NumericConstantHBase extends SerialKind
{
	public NumericConstantHBase(int position)
	{
		super(position);
	}
}
