package dorvefen;

/**
 * How an entity moves along a step of its walk queue; type is the value the walk queue and the
 * cutscene paths carry (0 half walk, 1 walk, 2 run).
 */
public class MovementType {

	public static final MovementType HALF_WALK = new MovementType((byte) 0);

	public static final MovementType WALKING = new MovementType((byte) 1);

	public static final MovementType RUNNING = new MovementType((byte) 2);

	public final byte type;

	private MovementType(byte type) {
		this.type = type;
	}

	public static MovementType[] getMovementTypeArray() {
		return new MovementType[] { HALF_WALK, WALKING, RUNNING };
	}
}
