package dorvefen;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;

/**
 * Base of the handlers of one logical Ogg stream: it keeps the stream's state, and its subclass
 * says what becomes of the stream's packets as they are queued, decoded, handled and submitted,
 * and what a finish, flush or reset does.
 */
public abstract class OggStreamHandler {
	OggStreamState state;

	OggStreamHandler(OggStreamState state) {
		this.state = state;
	}

	abstract void queuePacket(OggPacket packet);

	abstract void decodePacket(OggPacket packet);

	abstract void finish();

	abstract void flush();

	abstract void reset();

	abstract void handlePacket(OggPacket packet);

	abstract void submitPacket(OggPacket packet);
}
