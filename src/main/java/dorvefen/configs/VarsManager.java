/*
 * Keeps the client's var values in two int arrays, a live one and a temp one, and schedules their
 * syncing through a hash table of timed Varbit nodes keyed by var id. Incoming packets and config
 * writes go to the temp array and flag a node for copying. processVarUnlikage then calls
 * unlinkVars, which copies each due temp value into the live array and records the id in a 32-slot
 * ring. updateClientVarCache then mirrors some of those vars into Client fields. Bit-field reads
 * and writes use MASK_LOOKUP to extract or merge a field within a base var, and static helpers
 * serve client-script ops and load or save the client-script int array to a preference file.
 */
package dorvefen.configs;

import java.io.IOException;

import dorvefen.ClientScriptVarDefinitionsLoader;
import dorvefen.Client;
import dorvefen.ConnectionContext;
import dorvefen.ExceptionWrapper;
import dorvefen.IncommingPacket;
import dorvefen.VarProvider;
import dorvefen.PreferenceFile;
import dorvefen.RsBitsBuffer;
import dorvefen.RsByteBuffer;
import dorvefen.cacheables.IterableNodeMap;
import dorvefen.cacheables.Node;
import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.sounds.SoundNode;

public class VarsManager implements VarProvider {
	public static boolean[] CS_VAR_INT_ARRAY_UPDATED;
	/**
	 * Maps var id to a Varbit node whose time keeps a due time in its low 62 bits and a
	 * copy-pending flag in bit 62; reset replaces it wholesale.
	 */
	IterableNodeMap hashTable = new IterableNodeMap(128);
	public int[] values;
	public static VarsManager INSTANCE;
	public static final int[] MASK_LOOKUP;
	public static int[] CS_VAR_INT_ARRAY;
	/**
	 * Ring of the most recent 32 copied var ids, written at unlinkCounter & 31.
	 */
	public static int[] changedVarIds = new int[32];
	/**
	 * Pending values from packets and config writes, sized like values and copied into it by
	 * unlinkVars once their node is due.
	 */
	int[] tempValues = new int[VarbitDefinitionsLoader.INSTANCE.newVarsCount];
	public static int unlinkCounter;

	static {
		// MASK_LOOKUP[n] holds a mask of the lowest n + 1 bits
		MASK_LOOKUP = new int[32];
		int mask = 2;
		for (int bits = 0; bits < 32; bits++) {
			MASK_LOOKUP[bits] = mask - 1;
			// Doubling overflows on the last pass: mask reaches 2^32, which wraps to 0, so
			// MASK_LOOKUP[31] is -1 with all 32 bits set, while MASK_LOOKUP[2] is 7.
			mask += mask;
		}
	}

	public boolean isBitFlagged(final int value, final int bit) {
		// Java uses only the low five bits of the shift count, so bit 32 tests the same bit as bit
		// 0.
		if ((value & 1 << bit) != 0) {
			return true;
		}
		return false;
	}

	public void reset() {
		try {
			for (int id = 0; id < VarbitDefinitionsLoader.INSTANCE.newVarsCount; id++) {
				this.tempValues[id] = 0;
				this.values[id] = 0;
			}
			// The fresh table drops every pending node, so no earlier temp value gets copied after
			// the reset.
			this.hashTable = new IterableNodeMap(128);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "g.f()");
		}
	}

	/**
	 * Writes the live value at once; the node only gets a due time 500 ms ahead without the copy
	 * flag, so unlinkVars later removes it without reporting the id.
	 */
	public void setVarValue(final int id, final int value) {
		this.values[id] = value;
		Varbit varbit = (Varbit) this.hashTable.get(id);
		if (varbit != null) {
			varbit.time = Client.currentTimeMillis() + 500L;
		} else {
			varbit = new Varbit(Client.currentTimeMillis() + 500L);
			this.hashTable.put(varbit, id);
		}
	}

	public void processVarUnlikage() {
		// The first call starts the table's walk and later calls resume it, so each pass yields
		// the next due id until -1 ends it.
		int varId = unlinkVars(true);
		while (varId != -1) {
			updateClientVarCache(varId);
			// The & 31 keeps the slot in 0 to 31 even after the counter wraps negative; a counter
			// of 33 writes slot 1.
			VarsManager.changedVarIds[VarsManager.unlinkCounter++ & 31] = varId;
			varId = unlinkVars(false);
		}
	}

	public static void readVarCSFromFile() {
		try {
			PreferenceFile file = null;
			try {
				file = PreferenceFile.loadPreferenceFile("2", Client.GAME_TYPE.cacheName, false);
				byte[] data = new byte[(int) file.getRandomAccessFileSize()];
				int offset = 0;
				// A read may return fewer bytes than asked, so this loops until the array is full;
				// -1 first aborts the load through the caught IOException.
				while (offset < data.length) {
					final int read = file.getRandomAccessFileReadableSize(data, offset, data.length - offset);
					if (read == -1) {
						throw new IOException();
					}
					offset += read;
				}
				deecodeVarCSFromBuffer(new RsByteBuffer(data));
			} catch (Exception exception) {
				// an unreadable file is ignored
			}
			try {
				if (file == null) {
					return;
				}
				file.closeFile();
			} catch (Exception exception) {
				// closing failures are ignored
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ir.readVarCSFromFile()");
		}
	}

	public boolean decodePacket(final ConnectionContext context, final RsBitsBuffer buffer) {
		// A handled packet is cleared from the context and returns true; false leaves it for other
		// decoders.
		if (context.incommingPacket == IncommingPacket.CONFIG1_PACKET) {
			final int id = buffer.readUnsignedShortLE128();
			final int value = buffer.readByte128();
			setVarTempValue(id, value);
			context.incommingPacket = null;
			return true;
		}
		if (context.incommingPacket == IncommingPacket.CONFIG2_PACKET) {
			final int id = buffer.readUnsignedShort128();
			final int value = buffer.readIntLE();
			setVarTempValue(id, value);
			context.incommingPacket = null;
			return true;
		}
		if (context.incommingPacket == IncommingPacket.RESET_VARS_PACKET) {
			reset();
			// Adds one full lap of the 32-slot ring, so the next id still lands in the same slot.
			VarsManager.unlinkCounter += 32;
			context.incommingPacket = null;
			return true;
		}
		return false;
	}

	public static final void getVarbitForScript(final ClientScriptContext context) {
		final int varbitId = context.intOperands[context.instructionPointer];
		// Reads the operand at the current instruction pointer without moving it, and pushes the
		// field taken from the live values.
		context.intStack[context.intStackPtr++] = VarsManager.INSTANCE.getVarbit(varbitId, false);
	}

	/**
	 * Pushes the client-script int whose id is the op's operand.
	 */
	public static final void getVarcIntForScript(final ClientScriptContext context) {
		try {
			context.intStack[context.intStackPtr++] = VarsManager.CS_VAR_INT_ARRAY[context.intOperands[context.instructionPointer]];
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "VarsManager.getVarcIntForScript()");
		}
	}

	/**
	 * Pops a value into the client-script int whose id is the op's operand.
	 */
	public static final void setVarcIntForScript(final ClientScriptContext context) {
		try {
			ConfigUtils.setGlobalConfig(context.intOperands[context.instructionPointer], context.intStack[--context.intStackPtr]);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "VarsManager.setVarcIntForScript()");
		}
	}

	@Override
	public int getVarbit(final int id, final boolean newDefinitions) {
		// Extracts endBit - startBit + 1 bits from the live base var: with startBit 4 and endBit 6
		// the mask is 7, and a base of 176 gives 176 >> 4 = 11, then 11 & 7 = 3.
		final ConfigDefinitions definitions = ConfigDefinitionsLoader.INSTANCE.getConfigDefinitions(id,
				newDefinitions);
		final int baseVar = definitions.baseVar;
		final int startBit = definitions.startBit;
		final int endBit = definitions.endBit;
		final int mask = VarsManager.MASK_LOOKUP[endBit - startBit];
		return this.values[baseVar] >> startBit & mask;
	}

	@Override
	public int getVarp(final int id) {
		// Only ids past the end are guarded; a negative id still throws.
		if (id >= this.values.length) {
			return 0;
		}
		return this.values[id];
	}

	public static void saveVarCSToFile() {
		try {
			PreferenceFile file = null;
			try {
				file = PreferenceFile.loadPreferenceFile("2", Client.GAME_TYPE.cacheName, true);
				// Three header bytes plus six per entry (short id, int value); the size comes from
				// Client.updatedVarcCount, so that count must match the number of set flags
				// written below.
				final RsByteBuffer buffer = new RsByteBuffer(Client.updatedVarcCount * 6 + 3);
				buffer.writeByte(1);
				buffer.writeShort(Client.updatedVarcCount);
				for (int id = 0; id < VarsManager.CS_VAR_INT_ARRAY.length; id++) {
					if (VarsManager.CS_VAR_INT_ARRAY_UPDATED[id]) {
						buffer.writeShort(id);
						buffer.writeInt(VarsManager.CS_VAR_INT_ARRAY[id]);
					}
				}
				file.writeFileData(buffer.buffer, 0, buffer.currentPosition);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			try {
				if (file != null) {
					file.closeFile();
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			// These run even when the write failed, since write failures are only printed.
			Client.LAST_VARC_SAVE = Client.currentTimeMillis();
			Client.NEEDS_VARC_SAVE = false;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "wk.saveVarCSToFile()");
		}
	}

	void setVarTempValue(final int id, final int value) {
		this.tempValues[id] = value;
		Varbit varbit = (Varbit) this.hashTable.get(id);
		if (varbit != null) {
			final long time = varbit.time;
			// A node still holding the fixed stamp a new node gets keeps it; any other stamp,
			// including one set by setVarValue, moves 500 ms ahead with the copy flag.
			if (time != 4611686018427387905L) {
				// the 0x4000000000000000 bit marks a temp value that still has to be copied
				varbit.time = Client.currentTimeMillis() + 500L | 0x4000000000000000L;
			}
		} else {
			varbit = new Varbit(4611686018427387905L);
			this.hashTable.put(varbit, id);
		}
	}

	public int unlinkVars(final boolean fromStart) {
		try {
			final long now = Client.currentTimeMillis();
			Node node;
			// Resuming with next() uses the table's own cursor, so a call with false must follow
			// an earlier call in the same walk.
			if (fromStart) {
				node = this.hashTable.first();
			} else {
				node = this.hashTable.next();
			}
			for (Varbit varbit = (Varbit) node; varbit != null; varbit = (Varbit) this.hashTable.next()) {
				// Only the low 62 bits are compared with now; nodes not yet due stay in the table.
				if ((varbit.time & 0x3fffffffffffffffL) < now) {
					if ((varbit.time & 0x4000000000000000L) != 0L) {
						final int id = (int) varbit.pointer;
						this.values[id] = this.tempValues[id];
						varbit.remove();
						return id;
					}
					// A due node without the copy flag is dropped and the walk goes on.
					varbit.remove();
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "g.a()");
		}
		return -1;
	}

	@Override
	public int getVarpTemp(final int id) {
		if (id >= this.tempValues.length) {
			return 0;
		}
		return this.tempValues[id];
	}

	public VarsManager() {
		this.values = new int[VarbitDefinitionsLoader.INSTANCE.newVarsCount];
	}

	public void setConfigByFileValue(final int id, int value) {
		final ConfigDefinitions definitions = ConfigDefinitionsLoader.INSTANCE.getConfigDefinitions(id, false);
		final int baseVar = definitions.baseVar;
		final int startBit = definitions.startBit;
		final int endBit = definitions.endBit;
		int mask = VarsManager.MASK_LOOKUP[endBit - startBit];
		// Out-of-range values become 0 rather than being cut down; with startBit 4, endBit 6,
		// value 5 and base 0xFF, clearing mask 0x70 leaves 0x8F and adding 5 << 4 = 0x50 gives
		// 0xDF.
		if (value < 0 || value > mask) {
			value = 0;
		}
		mask <<= startBit;
		this.setVarValue(baseVar, this.values[baseVar] & (mask ^ -1) | value << startBit & mask);
	}

	public static void deecodeVarCSFromBuffer(final RsByteBuffer buffer) {
		try {
			if (buffer.buffer.length - buffer.currentPosition < 1) {
				return;
			}
			// Only versions 0 and 1 are read; each length check returns early, so a short buffer
			// leaves the array untouched.
			final int version = buffer.readUnsignedByte();
			if (version < 0 || version > 1 || buffer.buffer.length - buffer.currentPosition < 2) {
				return;
			}
			final int count = buffer.readUnsignedShort();
			if (buffer.buffer.length - buffer.currentPosition < count * 6) {
				return;
			}
			for (int index = 0; index < count; index++) {
				final int id = buffer.readUnsignedShort();
				final int value = buffer.readInt();
				// boolean typed vars only accept values from -1 to 1
				if (id < VarsManager.CS_VAR_INT_ARRAY.length && VarsManager.CS_VAR_INT_ARRAY_UPDATED[id]
						&& (ClientScriptVarDefinitionsLoader.INSTANCE.loadDefs(id).type != '1'
								|| value >= -1 && value <= 1)) {
					// Reached only for an id inside the array whose updated flag is already set.
					VarsManager.CS_VAR_INT_ARRAY[id] = value;
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "tw.decodeVarCSFromBuffer()");
		}
	}

	public static final void updateClientVarCache(final int varId) {
		try {
			SoundNode.update();
			// The old definition's value picks a Client field to mirror: 0 stops here, 5 and 6
			// copy the live value read through INSTANCE, and other codes do nothing.
			final int clientCode = VarbitDefinitionsLoader.INSTANCE.getOldDefinitions(varId).value;
			if (clientCode == 0) {
				return;
			}
			final int value = VarsManager.INSTANCE.values[varId];
			if (clientCode == 5) {
				Client.linkedVarValue5 = value;
			}
			if (clientCode != 6) {
				return;
			}
			Client.linkedVarValue6 = value;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "tq.lh()");
		}
	}

	public void setConfigByFileTempValue(final int id, int value, final boolean useNew) {
		final ConfigDefinitions newDefinitions = ConfigDefinitionsLoader.INSTANCE.getConfigDefinitions(id, true);
		final ConfigDefinitions oldDefinitions = ConfigDefinitionsLoader.INSTANCE.getConfigDefinitions(id, false);
		// Kept unshifted so the second write below can clamp it against the new layout's mask.
		int originalValue = value;
		final int oldBaseVar = oldDefinitions.baseVar;
		final int newBaseVar = newDefinitions.baseVar;
		final int oldStartBit = oldDefinitions.startBit;
		final int oldEndBit = oldDefinitions.endBit;
		final int newStartBit = newDefinitions.startBit;
		final int newEndBit = newDefinitions.endBit;
		int mask = useNew ? VarsManager.MASK_LOOKUP[newEndBit - newStartBit]
				: VarsManager.MASK_LOOKUP[oldEndBit - oldStartBit];
		if (value < 0 || value > mask) {
			value = 0;
		}
		mask <<= useNew ? newStartBit : oldStartBit;
		value = this.tempValues[useNew ? newBaseVar : oldBaseVar] & (mask ^ -1)
				| value << (useNew ? newStartBit : oldStartBit) & mask;
		this.setVarTempValue(useNew ? newBaseVar : oldBaseVar, value);
		// The value also goes to the field's bits in the new layout.
		if (!useNew) {
			mask = VarsManager.MASK_LOOKUP[newEndBit - newStartBit];
			if (originalValue < 0 || originalValue > mask) {
				originalValue = 0;
			}
			mask <<= newStartBit;
			// This reads tempValues after the first write, so when both layouts share a base var
			// both fields end up in one value.
			final int newValue = this.tempValues[newBaseVar] & (mask ^ -1) | originalValue << newStartBit & mask;
			this.setVarTempValue(newBaseVar, newValue);
		}
	}
}
