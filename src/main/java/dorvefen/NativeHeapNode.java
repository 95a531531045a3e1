/*
 * Static helpers shared by native heap nodes, run after initConstants fills the constants table.
 * fillRegion paints a rectangular frame into IntGrid.rows, clamped to the grid bounds. The other
 * three are script handlers or cleanup: setWindowMode and applyEntityOp pop one int from the
 * ClientScriptContext stack, and removeAmbientSounds drops a player's ambient sound from the mixer
 * and its table.
 */
package dorvefen;

import dorvefen.cacheables.Node;
import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.sounds.AudioStreamMixer;
import dorvefen.sounds.PlayerAmbientSound;

public abstract class NativeHeapNode extends Node {
	private static int[] constants;
	/**
	 * Public static slot for a JS5 reference that no code here reads or writes.
	 */
	public static JS5 idx23;

	private static boolean isNotNull(Object object) {
		return object != null;
	}

	private static boolean lessOrEqual(int a, int b) {
		return a <= b;
	}

	private static boolean greaterOrEqual(int a, int b) {
		return a >= b;
	}

	/**
	 * Paints a frame of thickness offset: for x0=0, x1=10, offset=2 inside the grid bounds,
	 * columns 0-1 and 9-10 are filled over the full clamped height, and columns 2-8 only over the
	 * top and bottom bands.
	 */
	static void fillRegion(int y0, int y1, int x0, int x1, int value, int offset) {
		try {
			int clampedX0 = PrefetchType.clamp(x0, IntGrid.minX, IntGrid.maxX);
			int clampedX1 = PrefetchType.clamp(x1, IntGrid.minX, IntGrid.maxX);
			
			int clampedY0 = PrefetchType.clamp(y0, IntGrid.minY, IntGrid.maxY);
			int clampedY1 = PrefetchType.clamp(y1, IntGrid.minY, IntGrid.maxY);
			
			// Clamping the inner edges keeps the strip loops and the middle loop within
			// IntGrid.minX to IntGrid.maxX.
			int innerX0 = PrefetchType.clamp(x0 + offset, IntGrid.minX, IntGrid.maxX);
			int innerX1 = PrefetchType.clamp(x1 - offset, IntGrid.minX, IntGrid.maxX);

			for (int i = clampedX0; !greaterOrEqual(i, innerX0); i++) {
				int[] column = IntGrid.rows[i];
				Utils.fillRange(column, clampedY0, clampedY1, value);
			}

			// Walks down from the right edge, so it stops before innerX1 and leaves it to the
			// middle loop.
			for (int i = clampedX1; !lessOrEqual(i, innerX1); i--) {
				int[] column = IntGrid.rows[i];
				Utils.fillRange(column, clampedY0, clampedY1, value);
			}

			int offsetY0 = PrefetchType.clamp(y0 + offset, IntGrid.minY, IntGrid.maxY);
			int offsetY1 = PrefetchType.clamp(y1 - offset, IntGrid.minY, IntGrid.maxY);

			// Middle columns fill only two vertical bands, from clampedY0 to offsetY0 and from
			// offsetY1 to clampedY1, so the interior is left untouched.
			for (int x = innerX0; !greaterThan(x, innerX1); x++) {
				int[] column = IntGrid.rows[x];
				Utils.fillRange(column, clampedY0, offsetY0, value);
				Utils.fillRange(column, offsetY1, clampedY1, value);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "v.t()");
		}
	}

	private static void initConstants() {
		// Holds 1, 2, -1 and 0: the pop step, the window mode bounds and the arguments passed to
		// WindowModeSwitcher.
		constants = new int[4];
		constants[0] = 1;
		constants[1] = 1 << 1;
		constants[2] = -1;
		constants[3] = 0;
	}

	private static boolean greaterThan(int a, int b) {
		return a > b;
	}

	static final void setWindowMode(ClientScriptContext context) {
		try {
			int windowMode = context.intStack[context.intStackPtr -= constants[0]];
			// Only modes 1 and 2 pass; any other value is popped and ignored.
			if (!greaterOrEqual(windowMode, constants[0]) || !lessOrEqual(windowMode, constants[1])) {
				return;
			}
			WindowModeSwitcher.setWindowMode(windowMode, constants[2], constants[2], constants[3] != 0);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "v.aff()");
		}
	}

	public static void removeAmbientSounds(Player player) {
		try {
			PlayerAmbientSound ambient = (PlayerAmbientSound) PlayerAmbientSound.HASH_TABLE.get(player.index);
			// A player with no entry in PlayerAmbientSound.HASH_TABLE has nothing to remove.
			if (!isNotNull(ambient)) {
				return;
			}
			// The stream leaves the mixer before the field is cleared and the node is unlinked
			// from its table.
			if (isNotNull(ambient.ambientSound2)) {
				AudioStreamMixer.INSTANCE.remove(ambient.ambientSound2);
				ambient.ambientSound2 = null;
			}
			ambient.remove();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "v.d()");
		}
	}

	NativeHeapNode() {
	}

	public static final void applyEntityOp(ClientScriptContext context) {
		try {
			// Pops one int and passes it unchanged to the context entity's applyOp.
			int arg = context.intStack[context.intStackPtr -= constants[0]];
			context.entity.applyOp(arg);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "v.aoi()");
		}
	}

	static {
		initConstants();
	}
}
