package dorvefen;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;

// Stream handler whose callbacks all do nothing, so packets on its stream are ignored.
public class NoOpOggStreamHandler extends OggStreamHandler {

	/**
	 * Still passes the state to the base class; nothing in this class reads or changes it.
	 */
	NoOpOggStreamHandler(OggStreamState state) {
		super(state);
	}

	@Override
	void queuePacket(OggPacket packet) {}

	@Override
	void decodePacket(OggPacket packet) {}

	@Override
	void finish() {}

	@Override
	void flush() {}

	@Override
	void reset() {}

	@Override
	void handlePacket(OggPacket packet) {}

	@Override
	void submitPacket(OggPacket packet) {}

}
