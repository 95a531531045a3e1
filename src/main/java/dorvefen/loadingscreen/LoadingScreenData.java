package dorvefen.loadingscreen;

import dorvefen.ExceptionWrapper;
import dorvefen.JS5;
import dorvefen.RsByteBuffer;

/**
 * The loading screens of archive 33. The format is this class's own (the tree gives none):
 *
 * group 0, file 0, the list: a flag byte (1 when a screen has a second element that start-up
 * waits for), a byte count of compression types, and per type a byte count of elements, each a
 * ushort element-data id, then a short x and a short y.
 *
 * group 1, file n: the data of element n, a LoadingScreenSpriteElement's (see there).
 */
public class LoadingScreenData {
	public static LoadingScreenData INSTANCE;

	static final int LIST_GROUP = 0;
	static final int ELEMENT_GROUP = 1;

	private final JS5 archive;
	private final boolean secondElement;
	private final ComprressionNode[][] nodes;

	public LoadingScreenData(JS5 archive) {
		try {
			this.archive = archive;
			byte[] list = archive.getFile(LIST_GROUP, 0);
			if (list == null) {
				this.secondElement = false;
				this.nodes = new ComprressionNode[0][];
				return;
			}
			RsByteBuffer buffer = new RsByteBuffer(list);
			this.secondElement = buffer.readUnsignedByte() == 1;
			this.nodes = new ComprressionNode[buffer.readUnsignedByte()][];
			for (int type = 0; type < this.nodes.length; type++) {
				this.nodes[type] = new ComprressionNode[buffer.readUnsignedByte()];
				for (int i = 0; i < this.nodes[type].length; i++) {
					this.nodes[type][i] = new ComprressionNode(buffer.readUnsignedShort(), buffer.readShort(), buffer.readShort());
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "LoadingScreenData.<init>()");
		}
	}

	/**
	 * The elements of the compression type; none for a type the list does not hold.
	 */
	public ComprressionNode[] getNodes(int compressionType) {
		if (compressionType < 0 || compressionType >= this.nodes.length) {
			return new ComprressionNode[0];
		}
		return this.nodes[compressionType];
	}

	/**
	 * The data of element id, null when the archive lacks it.
	 */
	public byte[] getElementData(int id) {
		return this.archive.getFile(ELEMENT_GROUP, id);
	}

	public boolean hasSecondElement() {
		return this.secondElement;
	}
}
