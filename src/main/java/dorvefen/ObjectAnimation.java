/*
 * Reads an object placement (object id and type) from a buffer and spawns it at its stored plane,
 * tile and rotation through ObjectSpawner, and reports whether its models and listed animations
 * are ready. The class also holds unrelated static helpers: a client script lookup with three
 * cached fallback keys, an RGB to packed HSL converter, a push of the clan settings byte onto the
 * script int stack, and a login start.
 */
package dorvefen;

import dorvefen.animation.FramesLoader;
import dorvefen.clientscripts.ClientScript;
import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.clientscripts.ScriptTriggerType;

public class ObjectAnimation {

	public int plane;
	public int x;
	public int y;
	public int rotation;
	int objectId;
	public GameObjectType objectType;

	static final void pushClanSettingByte(ClientScriptContext context) {
		try {
			// The pointer is incremented first and the value is written at the old index, so it
			// lands in the slot the pointer named before the call.
			context.intStack[(context.intStackPtr += 1) - 1] = context.clanSettings.settingsByte;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dm.xo()");
		}
	}

	public ObjectAnimation(RsByteBuffer buffer) {
		objectId = buffer.readBigSmart();
		objectType = (GameObjectType) Typed
				.identify(GameObjectType.getObjectTypeArray(), buffer.readUnsignedByte());
	}

	public void addToWorld() {
		try {
			// Passes -1 instead of objectId and uses whatever position fields were last set, by
			// moveTo or by direct assignment.
			ObjectSpawner.addLocation(plane, x, y, objectType.getSlot(), -1, objectType.getType(),
					rotation, null);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dm.f(" + ')');
		}

	}

	public void moveTo(int plane, int x, int y, int rotation) {
		try {
			// The spawn runs before the fields are updated, so if addLocation throws, the stored
			// position stays at its previous value.
			ObjectSpawner.addLocation(plane, x, y, objectType.getSlot(), objectId, objectType.getType(), rotation, null);
			this.plane = plane;
			this.x = x;
			this.y = y;
			this.rotation = rotation;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dm.a()");
		}

	}

	static ClientScript loadTriggerScript(ScriptTriggerType triggerType, int id, int categoryId) {
		try {
			// The id is shifted left by 10 and ORed with the type id; for example, type id 10 and
			// id 5 give 10 | 5120 = 5130. Cache entries use this key shifted left by 16.
			int key = triggerType.typeId | id << 10;
			ClientScript script;
			// Categories 948 and 949 skip the id-specific key and go straight to the category key.
			if (categoryId != 949 && categoryId != 948) {
				script = (ClientScript) ClientScript.scriptCache.get((long) key << 16);
			} else {
				script = null;
			}

			if (script != null) {
				return script;
			} else {
				byte[] data;
				if (categoryId != 949 && categoryId != 948) {
					data = TextureArchives.idx12.getData(TextureArchives.idx12.getFileId(key));
				} else {
					data = null;
				}

				if (data != null) {
					// Data of zero or one byte counts as no script and returns null without trying
					// the fallback keys.
					if (data.length <= 1) {
						return null;
					}

					try {
						script = ClientScript.createAndGetNewClientscript(data, TextureArchives.idx12.getFileId(key));
					} catch (Exception e) {
						throw new RuntimeException(e.getMessage() + " " + key);
					}

					script.triggerType = triggerType;
					// Cached under the same shifted key read above, so a later call with this key
					// returns the cached script without reparsing.
					ClientScript.scriptCache.put(script, (long) key << 16);
					return script;
				} else {
					// The addition binds before the shift, so category 948 with type id 10 gives
					// (948 + 65536) << 10 | 10 = 0x40ED00A.
					key = triggerType.typeId | categoryId + 65536 << 10;
					// type 10 in category 948 is looked up under category 949
					if (key == 0x40ED00A) {
						key = 0x40ED40A;
					}

					script = (ClientScript) ClientScript.scriptCache.get((long) key << 16);
					if (script != null) {
						return script;
					} else {
						data = TextureArchives.idx12.getData(TextureArchives.idx12.getFileId(key));
						if (data != null) {
							if (data.length <= 1) {
								return null;
							}

							try {
								script = ClientScript.createAndGetNewClientscript(data, TextureArchives.idx12.getFileId(key));
							} catch (Exception e) {
								throw new RuntimeException(e.getMessage() + " " + key);
							}

							script.triggerType = triggerType;
							ClientScript.scriptCache.put(script, (long) key << 16);
							return script;
						} else {
							// The last fallback uses 0xffff in the id position, which gives one
							// key per trigger type.
							key = triggerType.typeId | 0xffff << 10;
							script = (ClientScript) ClientScript.scriptCache.get((long) key << 16);
							if (script != null) {
								return script;
							} else {
								data = TextureArchives.idx12.getData(TextureArchives.idx12.getFileId(key));
								if (data == null) {
									return null;
								} else if (data.length <= 1) {
									return null;
								} else {
									try {
										script = ClientScript.createAndGetNewClientscript(data, TextureArchives.idx12.getFileId(key));
									} catch (Exception e) {
										throw new RuntimeException(e.getMessage() + " " + key);
									}

									script.triggerType = triggerType;
									ClientScript.scriptCache.put(script, (long) key << 16);
									return script;
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dm.b()");
		}
	}

	public boolean isObjectAnimationLoaded() {
		try {
			// A negative id has no definition to wait on, so it counts as loaded.
			if (objectId < 0) {
				return true;
			} else {
				ObjectDefinitions os = ObjectDefinitionsLoader.INSTANCE.getObjectDefinitions(objectId);
				boolean bool = os.finishedLoadingModelsType(objectType.getType());
				int[] animNums = os.getModelIds();
				if (animNums != null) {
					int[] ids = animNums;

					for (int i = 0; i < ids.length; ++i) {
						int animnum = ids[i];
						// The &= runs for every id with no short circuit, and the result is true
						// only if the models and each listed animation are ready.
						bool &= FramesLoader.INSTANCE.getAnimationDefinitions(animnum).isReady();
					}
				}

				return bool;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dm.b(" + ')');
		}
	}

	public static int rgbToHsl(int rgb) {
		try {
			// Dividing by 256 rather than 255 keeps each channel below 1.0.
			double red = (double) (rgb >> 16 & 255) / 256.0D;
			double green = (double) (rgb >> 8 & 255) / 256.0D;
			double blue = (double) (255 & rgb) / 256.0D;
			double min = red;
			if (green < red) {
				min = green;
			}

			if (blue < min) {
				min = blue;
			}

			double max = red;
			if (green > red) {
				max = green;
			}

			if (blue > max) {
				max = blue;
			}

			double hue = 0.0D;
			double saturation = 0.0D;
			double lightness = (min + max) / 2.0D;
			if (max > min) {
				if (lightness < 0.5D) {
					saturation = (max - min) / (max + min);
				}

				if (lightness >= 0.5D) {
					saturation = (max - min) / (2.0D - max - min);
				}

				if (red == max) {
					// When blue exceeds green, this hue is negative; the & 255 at packing wraps it
					// into range.
					hue = (green - blue) / (max - min);
				} else {
					double value;
					if (green == max) {
						value = 2.0D + (blue - red) / (max - min);
						hue = value;
					} else if (blue == max) {
						value = 4.0D + (red - green) / (max - min);
						hue = value;
					}
				}
			}

			hue /= 6.0D;
			int hueValue = (int) (hue * 256.0D);
			int saturationValue = (int) (saturation * 256.0D);
			int lightnessValue = (int) (lightness * 256.0D);
			if (saturationValue < 0) {
				saturationValue = 0;
			} else if (saturationValue > 255) {
				saturationValue = 255;
			}

			if (lightnessValue < 0) {
				lightnessValue = 0;
			} else if (lightnessValue > 255) {
				lightnessValue = 255;
			}

			// Saturation is shifted down more the higher the lightness above 179.
			if (lightnessValue > 243) {
				saturationValue >>= 4;
			} else if (lightnessValue > 217) {
				saturationValue >>= 3;
			} else if (lightnessValue > 192) {
				saturationValue >>= 2;
			} else if (lightnessValue > 179) {
				saturationValue >>= 1;
			}

			// Packs 6 bits of hue, 3 of saturation and 7 of lightness. For example, 0xFF0000 gives
			// hue 0, saturation 255 after clamping and lightness 127, so the result is (7 << 7) +
			// 63 = 959.
			int hsl = ((hueValue & 255) >> 2 << 10) + (saturationValue >> 5 << 7) + (lightnessValue >> 1);
			return hsl;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dm.r()");
		}
	}

	static void loginWithCredentials(String username, String password) {
		try {
			// The stage and connection context are set before the connection attempt starts.
			LoginState.LOBBY_STAGE = 264;
			LoginState.CURRENT_CONNECTION_CONTEXT = Client.GAME_CONNECTION_CONTEXT;
			Client.attemptLoginConnection(false, username, password, -1L);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dm.t()");
		}
	}

}
