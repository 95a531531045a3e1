/*
 * Loads one entry of frames2Index, keyed by newFramesId, into a table of Frames2Data indexed by
 * group and slot. loaded() is polled. It fetches the raw bytes once, reads a version byte and a
 * base id, and waits until that base is in basesIndex. It then builds the FrameMap and calls
 * loadFrames(), which reads the rest of the same buffer and notes which animation types appeared.
 * The getters describe the decoded result and mean something only after loaded() returned true.
 */
package dorvefen.animation;

import dorvefen.JS5;
import dorvefen.RsByteBuffer;
import dorvefen.cacheables.Cacheable;

public class Frame2Collection extends Cacheable {
 
	int newFramesId;
	/**
	 * Outer index is the group, below frameMap.count; inner index is the slot given by the entry's
	 * flag type; unfilled cells stay null.
	 */
	public Frames2Data[][] frames = null;
	public FrameMap frameMap;
	byte[] frameData;
	/**
	 * Starts at 0 and is replaced by the byte read in loadFrames().
	 */
	int flags = constants[0];
	static JS5 frames2Index;
	static JS5 basesIndex;
	int minFrameId;
	int maxFrameId;
	boolean type2Frames;
	boolean type3Frames;
	boolean type4Frames;
	
	public boolean isType2Frames() {
		return this.type2Frames;
	}
	
	public boolean isType4Frames() {
		return this.type4Frames;
	}
	
	public Frame2Collection(int newFramesId) {
		this.newFramesId = newFramesId;
	}
	
	public boolean loaded() {
		if(isNotNull(this.frames))
			return constants[1] != 0;
		
		// When bytes are kept but the base is missing, each retry makes a new buffer and re-reads
		// the header from the start.
		if(isNull(this.frameData)) {
			synchronized (frames2Index) {
				this.frameData = frames2Index.getData(newFramesId);
				if(isNull(this.frameData))
					return constants[0] != 0;
			}
		}
		
		int loaded = constants[1];
		RsByteBuffer buffer = new RsByteBuffer(this.frameData);
		int version = buffer.readUnsignedByte();
		int frameMapId = buffer.readUnsignedShort();

		synchronized(basesIndex) {
			loaded &= (basesIndex.archiveLoaded(frameMapId) ? 1 : 0);
		}
		
		if(isZero(loaded))
			return constants[0] != 0;

		synchronized (frames2Index) {
            // The buffer now sits just after the header, where loadFrames() expects the min frame
            // id.
            this.frameMap = new FrameMap(frameMapId, basesIndex.getData(frameMapId));    
    		loadFrames(buffer, version);
    		this.frameData = null;
		}
		
		return constants[1] != 0;
	}
	
	void loadFrames(RsByteBuffer buffer, int version) {

		this.minFrameId = buffer.readUnsignedShort();
		this.maxFrameId = buffer.readUnsignedShort();		
		this.flags = buffer.readUnsignedByte();
        // Layout after the header: min id short, max id short, flags byte, entry count short, then
        // per entry a type byte, a group smart, a flag-type byte and the Frames2Data body.
        final int numEntries = buffer.readUnsignedShort();
        this.frames = new Frames2Data[this.frameMap.count][];
        
        for (int i = constants[0]; !isAtLeast(i, numEntries); i++) {
            Frames2Unknown1 animationType = Frames2Unknown1.getAnimationType(buffer.readUnsignedByte());
            int group = buffer.readUnsignedSmart();
            Frames2Unknown2 flagType = Frames2Unknown2.getAnimationType(buffer.readUnsignedByte());
            Frames2Data data = new Frames2Data();
            data.decode(buffer, version);
            int length = animationType.getSlotCount();

            // A group's row length comes from the first entry seen for it; later entries reuse
            // that row, and a repeated group and slot replaces the earlier entry.
            if (isNull(this.frames[group])) {
                this.frames[group] = new Frames2Data[length];
            }
            
            this.frames[group][flagType.getFlags()] = data;
            
            if(isSame(Frames2Unknown1.T2, animationType)) {
            	this.type2Frames = constants[1] != 0;
            } else if(isSame(animationType, Frames2Unknown1.T3)) {
            	this.type3Frames = constants[1] != 0;
            } else if(isSame(Frames2Unknown1.T4, animationType)) {
            	this.type4Frames = constants[1] != 0;
            }
        }
	}
	
	public int getMinFrameId() {
		return this.minFrameId;
	}
	
	public int getMaxFrameId() {
		return this.maxFrameId;
	}
	
	public int getFrameCount() {
		// Plain difference, for example min 10 and max 25 give 15.
		return this.getMaxFrameId() - this.getMinFrameId();
	}
	
	public int getFlags() {
		return this.flags;
	}
	
	public boolean isType3Frames() {
		return this.type3Frames;
	}

	private static boolean isNotNull(Object v) {
		return (v != null);
	}

	private static boolean isZero(int v) {
		return (v == 0);
	}
	
	private static boolean isSame(Object a, Object b) {
		return (a == b);
	}
	
	private static boolean isNull(Object v) {
		return (v == null);
	}

	private static boolean isAtLeast(int a, int b) {
		return (a >= b);
	}
	
	
	private static int[] constants;
	
	private static void initConstants() {
		constants = new int[2];
		constants[0] = 0;
		constants[1] = 1;
	}
	static {
		initConstants();
	}
}
