package dorvefen.animation;

/**
 * What a frames2 curve drives, by the type byte of its entry: T1 a transform (x, y and z slots),
 * T2 brightness, T3 colour, T4 alpha (Frame2CollectionProvider turns T2, T3 and T4 into the same
 * flag bits Frame1CollectionProvider uses). A curve's slot is its Frames2Unknown2 flags, so a
 * type has as many slots as the flags its curves use; colour has six. Unknown ids give T0, which
 * has none.
 */
public class Frames2Unknown1 {
	static final Frames2Unknown1 T0 = new Frames2Unknown1(0, 0);
	static final Frames2Unknown1 T1 = new Frames2Unknown1(1, 3);
	static final Frames2Unknown1 T2 = new Frames2Unknown1(2, 1);
	static final Frames2Unknown1 T3 = new Frames2Unknown1(3, 6);
	static final Frames2Unknown1 T4 = new Frames2Unknown1(4, 1);

	int identifier;
	int slotCount;

	Frames2Unknown1(int identifier, int slotCount) {
		this.identifier = identifier;
		this.slotCount = slotCount;
	}

	static Frames2Unknown1[] toArray() {
		return new Frames2Unknown1[] { T0, T1, T2, T3, T4 };
	}

	static Frames2Unknown1 getAnimationType(int id) {
		for (Frames2Unknown1 type : toArray()) {
			if (type.identifier == id) {
				return type;
			}
		}
		return T0;
	}

	int getSlotCount() {
		return this.slotCount;
	}
}
