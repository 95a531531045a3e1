package dorvefen.clientscripts;

import dorvefen.ClientScriptOpTable;
import dorvefen.ClientScriptsExecutor;
import dorvefen.ExceptionWrapper;
import dorvefen.RsByteBuffer;
import dorvefen.TextureArchives;
import dorvefen.cacheables.IterableNodeMap;
import dorvefen.cacheables.LRUCache;
import dorvefen.cacheables.NodeWrapper;

/**
 * A client script decoded from its group in the script archive. The group holds, big-endian:
 * u16 int locals, u16 object locals, u16 int arguments, u16 object arguments (the arguments are
 * the first locals); u8 switch tables, each a u16 case count and per case an int value and an
 * int jump offset; int instruction count; then per instruction a u16 opcode and its operand: a
 * string for ClientScriptOpTable.PUSH_OBJECT, an int for every other op.
 */
public class ClientScript {

	/**
	 * Decoded scripts: a trigger script under its trigger key << 16, a script called by id under
	 * its id.
	 */
	public static LRUCache scriptCache = new LRUCache(128);
	public ScriptTriggerType triggerType;
	public int id;
	public int[] opcodes;
	public int[] intOperands;
	public Object[] objectOperands;
	public int intLocalCount;
	public int objectLocalCount;
	public int intArgCount;
	public int objectArgCount;
	/**
	 * Per switch table, case value to jump offset (a NodeWrapper under the value).
	 */
	public IterableNodeMap[] switchTables;

	/**
	 * Runs the hook the request carries, with the op budget given.
	 */
	public static void executeHook(HookRequest request, int opBudget) {
		ClientScriptsExecutor.runHook(request.objectArgs, request.source, opBudget);
	}

	/**
	 * The script with this id in the script archive, decoded once and kept; null while its group
	 * is not here (or the archive has no such group).
	 */
	public static ClientScript getClientScript(int id) {
		try {
			ClientScript script = (ClientScript) scriptCache.get(id);
			if (script != null) {
				return script;
			}
			byte[] data = TextureArchives.idx12.getData(id);
			if (data == null) {
				return null;
			}
			script = createAndGetNewClientscript(data, id);
			scriptCache.put(script, id);
			return script;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ClientScript.getClientScript(" + id + ")");
		}
	}

	public static ClientScript createAndGetNewClientscript(byte[] data, int id) {
		try {
			RsByteBuffer buffer = new RsByteBuffer(data);
			ClientScript script = new ClientScript();
			script.id = id;
			script.intLocalCount = buffer.readUnsignedShort();
			script.objectLocalCount = buffer.readUnsignedShort();
			script.intArgCount = buffer.readUnsignedShort();
			script.objectArgCount = buffer.readUnsignedShort();
			int tables = buffer.readUnsignedByte();
			script.switchTables = new IterableNodeMap[tables];
			for (int table = 0; table < tables; table++) {
				int cases = buffer.readUnsignedShort();
				int buckets = 1;
				while (buckets < cases)
					buckets <<= 1;
				script.switchTables[table] = new IterableNodeMap(buckets);
				for (int c = 0; c < cases; c++) {
					int value = buffer.readInt();
					script.switchTables[table].put(new NodeWrapper(buffer.readInt()), value);
				}
			}
			int count = buffer.readInt();
			script.opcodes = new int[count];
			script.intOperands = new int[count];
			script.objectOperands = new Object[count];
			for (int i = 0; i < count; i++) {
				int opcode = script.opcodes[i] = buffer.readUnsignedShort();
				if (opcode == ClientScriptOpTable.PUSH_OBJECT) {
					script.objectOperands[i] = buffer.readString();
				} else {
					script.intOperands[i] = buffer.readInt();
				}
			}
			return script;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ClientScript.createAndGetNewClientscript(" + id + ")");
		}
	}
}
