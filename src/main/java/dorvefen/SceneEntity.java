package dorvefen;

/**
 * Shadow creation and removal both take the target renderer explicitly.
 */
public interface SceneEntity 
{
	public int getObjectType();
	
	public int getObjectRotation();
	
	public void clearResources();
	
	public int getObjectId();
	
	public void createShadow(AbstractRenderer target);
	
	public void removeShadow(AbstractRenderer target);
	
	public boolean hasShadows();
	
	public boolean isDirty();
}
