/*
 * Reads variable values by id: varbits with a recursion flag, plus plain and temporary varps.
 */
package dorvefen;

public interface VarProvider
{
	public int getVarbit(int varpID, boolean recursive);
	
	public int getVarp(int varpID);
	
	public int getVarpTemp(int varpID);
}
