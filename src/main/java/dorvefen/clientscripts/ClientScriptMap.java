/*
 * Holds one decoded script map, a table from integer keys to string or integer values, and answers
 * script lookups on it. decode reads opcode records from a buffer through readValues, filling key
 * and value type codes, the defaults, and either a hashed table (values) or a dense array indexed
 * by key (arrayValues). findValue prefers the dense form, and getStringValue and getIntValue fall
 * back to the defaults when nothing is found. buildKeyIndex lazily inverts the table into
 * value-to-keys arrays, which getIntArrayValue, containsKey and the script instruction
 * clientScriptMapLookupKey rely on.
 */
package dorvefen.clientscripts;

import java.applet.Applet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import dorvefen.ExceptionWrapper;
import dorvefen.Client;
import dorvefen.RsByteBuffer;

public class ClientScriptMap {
	private char valueType;
	private char keyType;
	String defaultStringValue;
	public static Applet APPLET;
	/**
	 * Hashed form of the table, filled by the sparse opcodes; consulted only when arrayValues is
	 * null.
	 */
	Map<Integer, Object> values;
	/**
	 * Dense form, indexed directly by key; slots the stream never writes stay null and read as the
	 * defaults.
	 */
	Object[] arrayValues;
	/**
	 * Entry count declared by the last table opcode, not the array size; when it is zero,
	 * getIntArrayValue and containsKey answer without building the index.
	 */
	int length;
	int defaultIntValue;
	/**
	 * Integers used for every stack offset, opcode, sentinel and loop bound in this class; the
	 * static block fills them before any constructor or method can read them.
	 */
	private static int[] constants;
	/**
	 * Inverse of the table, from a value to the keys holding it, built on first use and never
	 * rebuilt, so decoding must finish before the first reverse lookup.
	 */
	HashMap<Object, int[]> keyIndex;

	static {
		ClientScriptMap.initConstants();

	}

	/**
	 * length starts at constants[0], so a map that never receives a table opcode reports as empty,
	 * and a missing string value reads as the text "null".
	 */
	public ClientScriptMap() {
		this.length = ClientScriptMap.constants[0];
		this.defaultStringValue = "null";

	}

	/**
	 * Script instruction doing a reverse lookup: it pops constants[3] ints and one string, then
	 * pushes the key at a given position among the keys whose value equals that string.
	 */
	public final static void clientScriptMapLookupKey(final ClientScriptContext context) {
		try {
			// The ints sit in the order key type, map id, position, starting at the lowered
			// pointer, so all are read before anything is pushed back.
			context.intStackPtr -= ClientScriptMap.constants[3];
			final int keyTypeCode = context.intStack[context.intStackPtr];

			final int mapId = context.intStack[ClientScriptMap.constants[1] + context.intStackPtr];
			final int index = context.intStack[context.intStackPtr + ClientScriptMap.constants[2]];
			final String key = (String) context.objectStack[context.objectStackPtr -= ClientScriptMap.constants[1]];

			// A map id equal to the sentinel constants[10] is refused before the loader is asked.
			if (ClientScriptMap.intsEqual(mapId, ClientScriptMap.constants[10])) {
				throw new RuntimeException();
			}

			final ClientScriptMap map = ClientScriptMapDefsLoader.INSTANCE.getClientScriptMap(mapId);

			// A key type that differs from the map's own, a value type other than constants[11], a
			// negative position, no matching keys, or a position past the end all throw, and the
			// catch rewraps the exception with a tag.
			if (ClientScriptMap.intsNotEqual(keyTypeCode, map.getKeyType())) {
				throw new RuntimeException();
			}

			if (ClientScriptMap.intsNotEqual(map.getValueType(), ClientScriptMap.constants[11])) {
				throw new RuntimeException();
			}

			// The string is treated as a value; for a hashed table {3:"x", 8:"x"} the array holds
			// 3 and 8 in map iteration order, and position 1 picks the second of them.
			final int[] array = map.getIntArrayValue(key);

			if (!ClientScriptMap.isNonNegative(index) || !ClientScriptMap.isNotNull(array)
					|| !ClientScriptMap.isGreaterThan(array.length, index)) {
				throw new RuntimeException();
			} else {
				// Writes the found key into the slot at the old pointer and advances the pointer
				// by constants[1].
				context.intStack[(context.intStackPtr += ClientScriptMap.constants[1])
						- ClientScriptMap.constants[1]] = array[index];
			}
		} catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "mr.vm()");
		}
	}

	public void setValueType(final char valueType) {
		this.valueType = valueType;
	}

	/**
	 * The entries are fixed at class load and every other member reads them by index, so
	 * reordering them shifts opcodes and offsets throughout the class.
	 */
	private static void initConstants() {
		ClientScriptMap.constants = new int[12];
		ClientScriptMap.constants[0] = "".length();
		ClientScriptMap.constants[1] = " ".length();
		ClientScriptMap.constants[2] = " ".length() << " ".length();
		ClientScriptMap.constants[3] = "   ".length();
		ClientScriptMap.constants[4] = " ".length() << (" ".length() << " ".length());
		ClientScriptMap.constants[5] = 0x96 ^ 0x93;
		ClientScriptMap.constants[6] = "   ".length() << " ".length();
		ClientScriptMap.constants[7] = (0x50 ^ 0x11) << " ".length() ^ 81 + 65 - 60 + 47;
		ClientScriptMap.constants[8] = " ".length() << "   ".length();
		ClientScriptMap.constants[9] = " ".length() << " ".length() ^ (0xd6 ^ 0xb1);
		ClientScriptMap.constants[10] = -" ".length();
		ClientScriptMap.constants[11] = (0x6b ^ 0x10) << " ".length() ^ 37 + 84 - 18 + 30;

	}

	public char getValueType() {
		return this.valueType;
	}

	/**
	 * Linear search for the first key whose integer value equals value, read through getIntValue
	 * so unset slots count as defaultIntValue; for example, arrayValues {5, null, 7} with default
	 * 0 gives 1 for value 0. Only the dense form is searched, so a hashed table or a missing match
	 * returns the sentinel constants[10].
	 */
	public int getKeyForValue(final int value) {
		if (ClientScriptMap.isNull(this.arrayValues)) {
			return ClientScriptMap.constants[10];
		}
		for (int i = ClientScriptMap.constants[0]; !ClientScriptMap
				.isGreaterOrEqual(
						i, arrayValues.length); i = i + ClientScriptMap.constants[1]) {
			if (ClientScriptMap.intsEqual(getIntValue(i), value)) {
				return i;
			}
		}

		return ClientScriptMap.constants[10];
	}

	/**
	 * Returns every key holding the given value, building the inverse index on the first call;
	 * null when length is zero or when no key holds that value.
	 */
	public int[] getIntArrayValue(final Object key) {
		try {
			if (ClientScriptMap.isZero(this.length)) {
				return null;
			}

			if (ClientScriptMap.isNull(this.keyIndex)) {
				this.buildKeyIndex();
			}

			return this.keyIndex.get(key);
		} catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "tx.d()");
		}
	}

	private static boolean isNonNegative(final int value) {
		return value >= 0;
	}

	private static boolean isGreaterThan(final int realsize, final int id) {
		return realsize > id;
	}

	/**
	 * Handles one opcode record: key type, value type, default string, default int, a hashed table
	 * (string values for constants[5], ints for constants[6]) or a dense table (strings for
	 * constants[7], ints for constants[8]).
	 */
	void readValues(final RsByteBuffer buffer, final int opcode) {
		try {
			if (ClientScriptMap.intsEqual(ClientScriptMap.constants[1], opcode)) {
				// Type codes are read as a byte and then mapped by Client.getKeyType.
				this.setKeyType(Client.getKeyType(buffer.readByte()));
			} else if (ClientScriptMap.intsEqual(opcode, ClientScriptMap.constants[2])) {
				this.setValueType(Client.getKeyType(buffer.readByte()));
			} else if (ClientScriptMap.intsEqual(ClientScriptMap.constants[3], opcode)) {
				this.defaultStringValue = buffer.readString();
			} else if (ClientScriptMap.intsEqual(ClientScriptMap.constants[4], opcode)) {
				this.defaultIntValue = buffer.readInt();
			} else if (ClientScriptMap.intsNotEqual(opcode, ClientScriptMap.constants[5])
					&& ClientScriptMap.intsNotEqual(opcode, ClientScriptMap.constants[6])) {
				if (ClientScriptMap.intsNotEqual(ClientScriptMap.constants[7], opcode)
						&& !ClientScriptMap.intsEqual(ClientScriptMap.constants[8], opcode)) {
					if (ClientScriptMap.intsNotEqual(opcode, ClientScriptMap.constants[9])) {
					}
				} else {
					// The dense form reads the array size first and the entry count second, then
					// for each entry a key used as the array index, followed by its value.
					final int size = buffer.readUnsignedShort();
					// length becomes the entry count, which can be smaller than size when some
					// slots are left null.
					this.length = buffer.readUnsignedShort();
					this.arrayValues = new Object[size];

					for (int i = ClientScriptMap.constants[0]; !ClientScriptMap.isGreaterOrEqual(i,
							this.length); ++i) {
						final int index = buffer.readUnsignedShort();
						if (ClientScriptMap.isGreaterOrEqual(index, this.arrayValues.length)) {
							// Its value is read and dropped, so the entries after it stay in step.
							if (ClientScriptMap.intsEqual(opcode, ClientScriptMap.constants[7])) {
								buffer.readString();
							} else {
								buffer.readInt();
							}
							continue;
						}

						if (ClientScriptMap.intsEqual(opcode, ClientScriptMap.constants[7])) {
							this.arrayValues[index] = buffer.readString();
						} else {
							this.arrayValues[index] = buffer.readInt();
						}
					}
				}
			} else {
				// The hashed form stores each int key with its value; when a key repeats, the
				// later value wins because put replaces the earlier one.
				this.length = buffer.readUnsignedShort();
				this.values = new HashMap<>(this.length);

				for (int i = ClientScriptMap.constants[0]; !ClientScriptMap.isGreaterOrEqual(i,
						this.length); ++i) {
					final int key = buffer.readInt();
					Object value;
					if (ClientScriptMap.intsEqual(opcode, ClientScriptMap.constants[5])) {
						value = buffer.readString();
					} else {
						value = buffer.readInt();
					}

					this.values.put(key, value);
				}
			}
		} catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "tx.f()");
		}
	}

	private static boolean intsEqual(final int i1, final int i2) {
		return i1 == i2;
	}

	private static boolean isNotNull(final Object value) {
		return value != null;
	}

	/**
	 * Tests whether any key maps to the given value through the inverse index; an empty map yields
	 * false without building the index.
	 */
	public boolean containsKey(final Object key) {
		try {
			if (!ClientScriptMap.isZero(this.length)) {
				if (ClientScriptMap.isNull(this.keyIndex)) {
					this.buildKeyIndex();
				}

				return this.keyIndex.containsKey(key);
			}
		} catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "tx.k()");
		}

		return ClientScriptMap.constants[0] != 0;
	}

	/**
	 * Returns the value with the specified integer id.
	 */
	Object findValue(final int id) {
		try {
			// The dense form wins when present; an id outside it gives null rather than an index
			// exception, so callers fall back to their defaults.
			if (ClientScriptMap.isNotNull(this.arrayValues)) {
				if (ClientScriptMap.isNonNegative(id) && ClientScriptMap.isLessThan(id, this.arrayValues.length)) {
					return this.arrayValues[id];
				}

				return null;
			}

			Object value;
			// With neither table present, as before decoding, every id resolves to null.
			if (ClientScriptMap.isNotNull(this.values)) {
				value = this.values.get(id);
			} else {
				value = null;
			}

			return value;
		} catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "tx.i()");
		}
	}

	public void setKeyType(final char keyType) {
		this.keyType = keyType;
	}

	private static boolean isLessThan(final int id, final int arrayLength) {
		return id < arrayLength;
	}

	/**
	 * Builds a community page address from the game type's cache name, with failures rewrapped
	 * under a tag like the other methods.
	 */
	public static String getBaseWebsiteURL() {
		try {
			String totalLink = String.valueOf(new StringBuilder(String.valueOf(Client.GAME_TYPE.cacheName))
					.append(".com"));
			totalLink = String.valueOf(new StringBuilder("http://www.").append(totalLink).append("/community/"));
			return totalLink;
		} catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "tx.nn()");
		}
	}

	private static boolean isGreaterOrEqual(final int i1, final int i2) {
		return i1 >= i2;
	}

	/**
	 * A missing value becomes defaultStringValue; a non-string value makes the cast throw, and the
	 * exception is rewrapped.
	 */
	public String getStringValue(final int id) {
		try {
			final Object value = this.findValue(id);
			String string;
			if (ClientScriptMap.isNull(value)) {
				string = this.defaultStringValue;
			} else {
				string = (String) value;
			}

			return string;
		} catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "tx.p()");
		}
	}

	private static boolean isNull(final Object value) {
		return value == null;
	}

	public char getKeyType() {
		return this.keyType;
	}

	public int getLength() {
		try {
			return this.length;
		} catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "tx.u()");
		}
	}

	/**
	 * A missing value becomes defaultIntValue; a non-integer value makes the cast throw, and the
	 * exception is rewrapped.
	 */
	public int getIntValue(final int id) {
		try {
			final Object value = this.findValue(id);
			int intValue;
			if (ClientScriptMap.isNull(value)) {
				intValue = this.defaultIntValue;
			} else {
				intValue = (Integer) value;
			}

			return intValue;
		} catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "tx.b()");
		}
	}

	/**
	 * Builds the key index.
	 */
	void buildKeyIndex() {
		try {
			// The first pass groups keys by value into lists; for example, arrayValues {"a", null,
			// "a", "b"} gives "a" to [0, 2] and "b" to [3]. Null slots are skipped, so null never
			// becomes an index key.
			final HashMap singleKeyIndex = new HashMap();
			if (ClientScriptMap.isNotNull(this.arrayValues)) {
				for (int i = ClientScriptMap.constants[0]; !ClientScriptMap.isGreaterOrEqual(i,
						this.arrayValues.length); ++i) {
					if (ClientScriptMap.isNotNull(this.arrayValues[i])) {
						final Object value = this.arrayValues[i];
						Object keys = singleKeyIndex.get(value);
						if (ClientScriptMap.isNull(keys)) {
							keys = (List) new LinkedList();
							singleKeyIndex.put(value, keys);
						}

						((List) keys).add(i);
					}
				}
			} else {
				// With neither table present, the index cannot be built and this throws; the catch
				// wraps the exception.
				if (ClientScriptMap.isNull(this.values)) {
					throw new IllegalStateException();
				}

				final Iterator entryIterator = this.values.entrySet().iterator();
				while (!ClientScriptMap.isZero(entryIterator.hasNext() ? 1 : 0)) {
					final Map.Entry entry = (Map.Entry) entryIterator.next();
					final Object value2 = entry.getValue();
					Object keys2 = singleKeyIndex.get(value2);
					if (ClientScriptMap.isNull(keys2)) {
						keys2 = (List) new LinkedList();
						singleKeyIndex.put(value2, keys2);
					}

					((List) keys2).add(entry.getKey());
				}
			}

			// The second pass copies each list into an int array in list order: ascending index
			// for the dense form, map iteration order for the hashed form.
			this.keyIndex = new HashMap();
			final Iterator<Map.Entry<Object, Object>> keyIndexEntries = singleKeyIndex.entrySet().iterator();
			while (!ClientScriptMap.isZero(keyIndexEntries.hasNext() ? 1 : 0)) {
				final Map.Entry<Object, Object> singleIndexEntry = keyIndexEntries.next();
				final List List = (List) singleIndexEntry.getValue();
				final int[] intArray = new int[List.size()];
				int id = ClientScriptMap.constants[0];

				final Iterator<Integer> listIterator = List.iterator();
				while (!ClientScriptMap.isZero(listIterator.hasNext() ? 1 : 0)) {
					final int value3 = listIterator.next();
					intArray[id++] = value3;
				}

				this.keyIndex.put(singleIndexEntry.getKey(), intArray);
			}
		} catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "tx.x()");
		}
	}

	private static boolean isZero(final int flag) {
		return flag == 0;
	}

	private static boolean intsNotEqual(final int i1, final int i2) {
		return i1 != i2;
	}

	/**
	 * Decodes the {@code ClientScriptMap} from the specified
	 * {@code RsByteBuffer}.
	 */
	void decode(final RsByteBuffer buffer) {
		try {
			while (true) {
				// Each record is an unsigned opcode byte followed by its payload, and a zero byte
				// ends the stream; an opcode that readValues does not match consumes no payload.
				final int opcode = buffer.readUnsignedByte();
				if (ClientScriptMap.isZero(opcode)) {
					break;
				}

				this.readValues(buffer, opcode);
			}
		} catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "tx.a()");
		}
	}

}
