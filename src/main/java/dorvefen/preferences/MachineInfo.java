package dorvefen.preferences;

/**
 * The memory of the machine as the preferences see it: the most memory the client may use, in
 * megabytes. The particle and map size preferences are capped by it.
 */
public class MachineInfo {

	private final long maxRAM;

	public MachineInfo(long maxRAM) {
		this.maxRAM = maxRAM;
	}

	public long getMaxRAM() {
		return maxRAM;
	}
}
