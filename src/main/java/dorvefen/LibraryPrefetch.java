/*
 * Reports the loading progress of one named library as a prefetch step, and also holds two static
 * client helpers: one reads an int from a buffer into an IntegerValue, and one turns a
 * script-supplied chat line into an outgoing chat packet. The prefetch side is driven by repeated
 * calls to calculate, which asks LibraryLoader for the library's progress and latches the complete
 * flag once the loader reports a value outside 0 to 100. isComplete only reads that flag. The chat
 * helper pops its text from the script context's object stack, strips a colour prefix and then an
 * effect prefix, and queues the packet on the current connection.
 */
package dorvefen;

import dorvefen.chatbox.ChatboxUtils;
import dorvefen.clientscripts.ClientScriptContext;

public class LibraryPrefetch implements Prefetch {
	/**
	 * Set only by calculate, once the loader returns a value outside 0 to 100. It never goes back
	 * to false, so later calls skip the loader.
	 */
	boolean complete;
	/**
	 * Name passed to LibraryLoader on each calculate call until the prefetch completes.
	 */
	String libraryName;

	/**
	 * Reads one int from the buffer and boxes it as an IntegerValue.
	 */
	public static IntegerValue readIntValue(RsByteBuffer buffer) {
		try {
			int value = buffer.readInt();
			return new IntegerValue(value);
		} catch (RuntimeException exception) {
			// A runtime failure of the read is rethrown through ExceptionWrapper with a fixed tag,
			// the same pattern each method here except the constructor uses.
			throw ExceptionWrapper.wrap(exception, "jh.a()");
		}
	}

	/**
	 * Starts incomplete; calculate does all the loading work.
	 */
	LibraryPrefetch(String libraryName) {
		this.libraryName = libraryName;
	}

	/**
	 * Stays false until calculate has been called and has seen an out-of-range loader result; a
	 * loader value of exactly 100 does not set it.
	 */
	boolean isComplete() {
		try {
			return complete;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jh.d()");
		}
	}

	@Override
	public PrefetchType getType() {
		try {
			return PrefetchType.LIBRARY;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jh.f()");
		}
	}

	/**
	 * Returns progress from 0 to 100, and 100 without calling the loader once complete. A loader
	 * result of 100 is returned as is but leaves complete false, so the next call asks the loader
	 * again. A result such as -1 or 101 sets complete and falls through to the final return of
	 * 100.
	 */
	@Override
	public int calculate() {
		try {
			if (complete) {
				return 100;
			}
			int progress = LibraryLoader.INSTANCE.loadGraphicsLibraryFile(libraryName);
			// Values from 0 to 100 are still in progress; anything else ends the prefetch.
			if (progress >= 0 && progress <= 100) {
				return progress;
			}
			// Latching here means a finished or failed load is not asked about again on later
			// calls.
			complete = true;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jh.a()");
		}
		return 100;
	}

	/**
	 * Runs as a client-script instruction: the top object of the stack is taken as the chat text
	 * and popped even when the send is refused.
	 */
	static final void sendChatMessage(ClientScriptContext context) {
		try {
			String message = (String) (context.objectStack[--context.objectStackPtr]);
			// Sends when the player has nonzero rights, or otherwise when chat is neither muted
			// nor restricted without a waiver. With rights 0 and muted set, the method ends after
			// the pop with nothing queued.
			if (Client.PLAYER_RIGHTS != 0 || !(Client.chatRestricted && !Client.chatRestrictionWaived || Client.chatMuted)) {
				// Prefixes are matched against the lower-cased copy, but the cut is made on the
				// original message by the prefix length, so the remaining text keeps its case. For
				// example, a matched prefix of length 4 on a 10-character message leaves its last
				// 6 characters.
				String lowerMessage = message.toLowerCase();
				// Leading colour prefix, in English or the client's language.
				int color = 0;
				if (lowerMessage.startsWith((Tradution.CHAT_COLOR_YELLOW).getForLanguage(Language.ENGLISH_LANGUAGE))) {
					color = 0;
					message = message.substring((Tradution.CHAT_COLOR_YELLOW).getForLanguage(Language.ENGLISH_LANGUAGE).length());
				} else if (lowerMessage.startsWith((Tradution.CHAT_COLOR_RED).getForLanguage(Language.ENGLISH_LANGUAGE))) {
					color = 1;
					message = message.substring((Tradution.CHAT_COLOR_RED).getForLanguage(Language.ENGLISH_LANGUAGE).length());
				} else if (lowerMessage.startsWith((Tradution.CHAT_COLOR_GREEN).getForLanguage(Language.ENGLISH_LANGUAGE))) {
					color = 2;
					message = message.substring((Tradution.CHAT_COLOR_GREEN).getForLanguage(Language.ENGLISH_LANGUAGE).length());
				} else if (lowerMessage.startsWith((Tradution.CHAT_COLOR_CYAN).getForLanguage(Language.ENGLISH_LANGUAGE))) {
					color = 3;
					message = message.substring((Tradution.CHAT_COLOR_CYAN).getForLanguage(Language.ENGLISH_LANGUAGE).length());
				} else if (lowerMessage.startsWith((Tradution.CHAT_COLOR_PURPLE).getForLanguage(Language.ENGLISH_LANGUAGE))) {
					color = 4;
					message = message.substring((Tradution.CHAT_COLOR_PURPLE).getForLanguage(Language.ENGLISH_LANGUAGE).length());
				} else if (lowerMessage.startsWith((Tradution.CHAT_EFFECT_WHITE).getForLanguage(Language.ENGLISH_LANGUAGE))) {
					color = 5;
					message = message.substring((Tradution.CHAT_EFFECT_WHITE).getForLanguage(Language.ENGLISH_LANGUAGE).length());
				} else if (lowerMessage.startsWith((Tradution.CHAT_EFFECT_FLASH1).getForLanguage(Language.ENGLISH_LANGUAGE))) {
					color = 6;
					message = message.substring((Tradution.CHAT_EFFECT_FLASH1).getForLanguage(Language.ENGLISH_LANGUAGE).length());
				} else if (lowerMessage.startsWith((Tradution.CHAT_EFFECT_FLASH2).getForLanguage(Language.ENGLISH_LANGUAGE))) {
					color = 7;
					message = message.substring((Tradution.CHAT_EFFECT_FLASH2).getForLanguage(Language.ENGLISH_LANGUAGE).length());
				} else if (lowerMessage.startsWith((Tradution.CHAT_EFFECT_FLASH3).getForLanguage(Language.ENGLISH_LANGUAGE))) {
					color = 8;
					message = message.substring((Tradution.CHAT_EFFECT_FLASH3).getForLanguage(Language.ENGLISH_LANGUAGE).length());
				} else if (lowerMessage.startsWith((Tradution.CHAT_EFFECT_GLOW_1).getForLanguage(Language.ENGLISH_LANGUAGE))) {
					color = 9;
					message = message.substring((Tradution.CHAT_EFFECT_GLOW_1).getForLanguage(Language.ENGLISH_LANGUAGE).length());
				} else if (lowerMessage.startsWith((Tradution.CHAT_EFFECT_GLOW_2).getForLanguage(Language.ENGLISH_LANGUAGE))) {
					color = 10;
					message = message.substring((Tradution.CHAT_EFFECT_GLOW_2).getForLanguage(Language.ENGLISH_LANGUAGE).length());
				} else if (lowerMessage.startsWith((Tradution.CHAT_EFFECT_GLOW_3).getForLanguage(Language.ENGLISH_LANGUAGE))) {
					color = 11;
					message = message.substring((Tradution.CHAT_EFFECT_GLOW_3).getForLanguage(Language.ENGLISH_LANGUAGE).length());
				} else if ((Language.DEFAULT_LANGUAGE) != (Language.ENGLISH_LANGUAGE)) {
					if (lowerMessage.startsWith((Tradution.CHAT_COLOR_YELLOW).getForLanguage(Language.DEFAULT_LANGUAGE))) {
						color = 0;
						message = message.substring((Tradution.CHAT_COLOR_YELLOW).getForLanguage(Language.DEFAULT_LANGUAGE).length());
					} else if (lowerMessage.startsWith((Tradution.CHAT_COLOR_RED).getForLanguage(Language.DEFAULT_LANGUAGE))) {
						color = 1;
						message = message.substring((Tradution.CHAT_COLOR_RED).getForLanguage(Language.DEFAULT_LANGUAGE).length());
					} else if (lowerMessage.startsWith((Tradution.CHAT_COLOR_GREEN).getForLanguage(Language.DEFAULT_LANGUAGE))) {
						color = 2;
						message = message.substring((Tradution.CHAT_COLOR_GREEN).getForLanguage(Language.DEFAULT_LANGUAGE).length());
					} else if (lowerMessage.startsWith((Tradution.CHAT_COLOR_CYAN).getForLanguage(Language.DEFAULT_LANGUAGE))) {
						color = 3;
						message = message.substring((Tradution.CHAT_COLOR_CYAN).getForLanguage(Language.DEFAULT_LANGUAGE).length());
					} else if (lowerMessage.startsWith((Tradution.CHAT_COLOR_PURPLE).getForLanguage(Language.DEFAULT_LANGUAGE))) {
						color = 4;
						message = message.substring((Tradution.CHAT_COLOR_PURPLE).getForLanguage(Language.DEFAULT_LANGUAGE).length());
					} else if (lowerMessage.startsWith((Tradution.CHAT_EFFECT_WHITE).getForLanguage(Language.DEFAULT_LANGUAGE))) {
						color = 5;
						message = message.substring((Tradution.CHAT_EFFECT_WHITE).getForLanguage(Language.DEFAULT_LANGUAGE).length());
					} else if (lowerMessage.startsWith((Tradution.CHAT_EFFECT_FLASH1).getForLanguage(Language.DEFAULT_LANGUAGE))) {
						color = 6;
						message = message.substring((Tradution.CHAT_EFFECT_FLASH1).getForLanguage(Language.DEFAULT_LANGUAGE).length());
					} else if (lowerMessage.startsWith((Tradution.CHAT_EFFECT_FLASH2).getForLanguage(Language.DEFAULT_LANGUAGE))) {
						color = 7;
						message = message.substring((Tradution.CHAT_EFFECT_FLASH2).getForLanguage(Language.DEFAULT_LANGUAGE).length());
					} else if (lowerMessage.startsWith((Tradution.CHAT_EFFECT_FLASH3).getForLanguage(Language.DEFAULT_LANGUAGE))) {
						color = 8;
						message = message.substring((Tradution.CHAT_EFFECT_FLASH3).getForLanguage(Language.DEFAULT_LANGUAGE).length());
					} else if (lowerMessage.startsWith((Tradution.CHAT_EFFECT_GLOW_1).getForLanguage(Language.DEFAULT_LANGUAGE))) {
						color = 9;
						message = message.substring((Tradution.CHAT_EFFECT_GLOW_1).getForLanguage(Language.DEFAULT_LANGUAGE).length());
					} else if (lowerMessage.startsWith((Tradution.CHAT_EFFECT_GLOW_2).getForLanguage(Language.DEFAULT_LANGUAGE))) {
						color = 10;
						message = message.substring((Tradution.CHAT_EFFECT_GLOW_2).getForLanguage(Language.DEFAULT_LANGUAGE).length());
					} else if (lowerMessage.startsWith((Tradution.CHAT_EFFECT_GLOW_3).getForLanguage(Language.DEFAULT_LANGUAGE))) {
						color = 11;
						message = message.substring((Tradution.CHAT_EFFECT_GLOW_3).getForLanguage(Language.DEFAULT_LANGUAGE).length());
					}
				}
				// Recomputed because message may have lost its colour prefix; without this the
				// effect check would test the old text. The effect prefix is only recognised after
				// the colour prefix, not before it.
				lowerMessage = message.toLowerCase();
				// Movement effect prefix that may follow the colour.
				int effect = 0;
				if (lowerMessage.startsWith((Tradution.CHAT_EFFECT_WAVE).getForLanguage(Language.ENGLISH_LANGUAGE))) {
					effect = 1;
					message = message.substring((Tradution.CHAT_EFFECT_WAVE).getForLanguage(Language.ENGLISH_LANGUAGE).length());
				} else if (lowerMessage.startsWith((Tradution.CHAT_EFFECT_WAVE2).getForLanguage(Language.ENGLISH_LANGUAGE))) {
					effect = 2;
					message = message.substring((Tradution.CHAT_EFFECT_WAVE2).getForLanguage(Language.ENGLISH_LANGUAGE).length());
				} else if (lowerMessage.startsWith((Tradution.CHAT_EFFECT_SHAKE).getForLanguage(Language.ENGLISH_LANGUAGE))) {
					effect = 3;
					message = message.substring((Tradution.CHAT_EFFECT_SHAKE).getForLanguage(Language.ENGLISH_LANGUAGE).length());
				} else if (lowerMessage.startsWith((Tradution.CHAT_EFFECT_SCROLL).getForLanguage(Language.ENGLISH_LANGUAGE))) {
					effect = 4;
					message = message.substring((Tradution.CHAT_EFFECT_SCROLL).getForLanguage(Language.ENGLISH_LANGUAGE).length());
				} else if (lowerMessage.startsWith((Tradution.CHAT_EFFECT_SLIDE).getForLanguage(Language.ENGLISH_LANGUAGE))) {
					effect = 5;
					message = message.substring((Tradution.CHAT_EFFECT_SLIDE).getForLanguage(Language.ENGLISH_LANGUAGE).length());
				} else if ((Language.ENGLISH_LANGUAGE) != (Language.DEFAULT_LANGUAGE)) {
					if (lowerMessage.startsWith((Tradution.CHAT_EFFECT_WAVE).getForLanguage(Language.DEFAULT_LANGUAGE))) {
						effect = 1;
						message = message.substring((Tradution.CHAT_EFFECT_WAVE).getForLanguage(Language.DEFAULT_LANGUAGE).length());
					} else if (lowerMessage.startsWith((Tradution.CHAT_EFFECT_WAVE2).getForLanguage(Language.DEFAULT_LANGUAGE))) {
						effect = 2;
						message = message.substring((Tradution.CHAT_EFFECT_WAVE2).getForLanguage(Language.DEFAULT_LANGUAGE).length());
					} else if (lowerMessage.startsWith((Tradution.CHAT_EFFECT_SHAKE).getForLanguage(Language.DEFAULT_LANGUAGE))) {
						effect = 3;
						message = message.substring((Tradution.CHAT_EFFECT_SHAKE).getForLanguage(Language.DEFAULT_LANGUAGE).length());
					} else if (lowerMessage.startsWith((Tradution.CHAT_EFFECT_SCROLL).getForLanguage(Language.DEFAULT_LANGUAGE))) {
						effect = 4;
						message = message.substring((Tradution.CHAT_EFFECT_SCROLL).getForLanguage(Language.DEFAULT_LANGUAGE).length());
					} else if (lowerMessage.startsWith((Tradution.CHAT_EFFECT_SLIDE).getForLanguage(Language.DEFAULT_LANGUAGE))) {
						effect = 5;
						message = message.substring((Tradution.CHAT_EFFECT_SLIDE).getForLanguage(Language.DEFAULT_LANGUAGE).length());
					}
				}
				// The packet is prepared with the connection's isaac object. A null packet means
				// nothing is sent and the chatbox is left enabled.
				ConnectionContext connection = ConnectionContext.getConnectionContextInfo();
				TCPPacket packet = TCPPacket.preparePacket(OutgoingPacket.CHAT_PACKET, connection.isaac);
				if (packet != null) {
					// Size byte, patched once the payload is written.
					packet.out.writeByte(0);
					// Position just after the size byte, so the size counts colour, effect and
					// encoded text but not itself: colour 1, effect 3 and 6 bytes of encoded text
					// give a size of 8.
					int start = packet.out.currentPosition;
					packet.out.writeByte(color);
					packet.out.writeByte(effect);
					PacketStrings.writeEncodedString(packet.out, message);
					packet.out.writeSizeByte(packet.out.currentPosition - start);
					connection.queuePacket(packet);
					// Reached only after the packet has been queued, so a refused or unprepared
					// send leaves the chatbox as it was.
					ChatboxUtils.disableChatbox();
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jh.abt()");
		}
	}
}
