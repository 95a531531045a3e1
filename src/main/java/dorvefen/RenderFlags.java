package dorvefen;

/**
 * Decodes a whole world list: a smart count, then per world a smart id, an int of properties, an
 * int of flags, a ushort limit and a ushort player count (65535 for -1 each), a smart location
 * code, then the strings location label, world name, tag, activity and host.
 */
public class RenderFlags {

	public static void decodeWorldList(byte[] data) {
		try {
			RsByteBuffer buffer = new RsByteBuffer(data);
			int count = buffer.readUnsignedSmart();
			GameServerWorld[] worlds = new GameServerWorld[count];
			GameServerWorldUnknon[] names = new GameServerWorldUnknon[count];
			int minId = Integer.MAX_VALUE;
			int maxId = -1;
			for (int i = 0; i < count; i++) {
				GameServerWorld world = new GameServerWorld();
				GameServerWorldUnknon name = new GameServerWorldUnknon();
				world.worldId = buffer.readUnsignedSmart();
				world.properties = buffer.readInt();
				world.worldFlags = buffer.readInt();
				world.worldLimit = readCount(buffer);
				world.playerCount = readCount(buffer);
				name.code = buffer.readUnsignedSmart();
				name.label = buffer.readString();
				name.currentWorldName = buffer.readString();
				world.worldTag = buffer.readString();
				world.activity = buffer.readString();
				world.host = buffer.readString();
				worlds[i] = world;
				names[i] = name;
				minId = Math.min(minId, world.worldId);
				maxId = Math.max(maxId, world.worldId);
			}
			GameServerWorld.GAME_SERVER_WORLD_ARRAY = worlds;
			GameServerWorldUnknon.GAME_SERVER_WORLD_ARRAY1 = new GameServerWorldUnknon[maxId + 1];
			for (int i = 0; i < count; i++) {
				GameServerWorldUnknon.GAME_SERVER_WORLD_ARRAY1[worlds[i].worldId] = names[i];
			}
			WorldListInfo.worldCount = count;
			Client.MIN_WORLD_ID = count == 0 ? 0 : minId;
			Client.MAX_WORLD_ID = maxId;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "RenderFlags.decodeWorldList()");
		}
	}

	private static int readCount(RsByteBuffer buffer) {
		int count = buffer.readUnsignedShort();
		return count == 65535 ? -1 : count;
	}
}
