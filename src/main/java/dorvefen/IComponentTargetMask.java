package dorvefen;

/**
 * What a component takes when the player uses something on it: the target mask (its bits say
 * what may be used on it; 0 takes nothing) and the parameter handed on with the selection.
 */
public class IComponentTargetMask {

	private final int targetMask;
	public int targetParam;

	public IComponentTargetMask(int targetMask, int targetParam) {
		this.targetMask = targetMask;
		this.targetParam = targetParam;
	}

	public int getTargetMask() {
		return targetMask;
	}

	/**
	 * True when anything may be used on the component.
	 */
	public boolean isActive() {
		return targetMask != 0;
	}
}
