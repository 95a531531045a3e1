package dorvefen;

/**
 * How a light's intensity varies over time (config group LIGHT_INTENSITY_GROUP). Opcodes, ending
 * at 0: 1 waveform (byte: 0 steady, others a periodic shape), 2 period in client cycles
 * (unsigned short), 3 amplitude (unsigned short, 2048 being full), 4 phase (unsigned short).
 * Others read nothing.
 */
public class LightIntensityDefinitions {
	int waveform;
	int period = 2048;
	int amplitude;
	int phase;

	LightIntensityDefinitions() {
	}

	void readValuesLoop(RsByteBuffer buffer) {
		for (int opcode = buffer.readUnsignedByte(); opcode != 0; opcode = buffer.readUnsignedByte()) {
			if (opcode == 1) {
				this.waveform = buffer.readUnsignedByte();
			} else if (opcode == 2) {
				this.period = buffer.readUnsignedShort();
			} else if (opcode == 3) {
				this.amplitude = buffer.readUnsignedShort();
			} else if (opcode == 4) {
				this.phase = buffer.readUnsignedShort();
			}
		}
	}
}
