/*
 * Holds a roof-removal mode as an int preference, plus static helpers that apply it to the scene.
 * A client script call pops an int from the stack and sets both removeRoofs1 and removeRoofs2. It
 * then applies the setting and saves the preference file. applyRoofSetting picks render flags and
 * a plane fill from removeRoofs2. In SELECTIVELY mode, applyRoofRemoval refreshes one visibility
 * column per call and hides roofs over the local player or camera line. All of this works through
 * shared static state in Client, CameraUtils and GameMap.
 */
package dorvefen.preferences;

import dorvefen.SceneRenderSettings;
import dorvefen.ExceptionWrapper;
import dorvefen.HeightCalculator;
import dorvefen.SceneObjectHelper;
import dorvefen.ScenePlaneSetter;
import dorvefen.StringConstants;
import dorvefen.ClientTargetState;
import dorvefen.Client;
import dorvefen.ConnectionInfo;
import dorvefen.CoordGrid;
import dorvefen.GameMap;
import dorvefen.GroundFlags;
import dorvefen.MapRegion;
import dorvefen.Player;
import dorvefen.Vector3;
import dorvefen.camera.CameraUtils;
import dorvefen.clientscripts.ClientScriptContext;

public class RoofsPreference extends Preference {


	public RoofsPreference(int initialValue, GamePreferences preferences) {
		super(initialValue, preferences);
	}

	@Override
	int getDefaultValue() {
		// The default is ALWAYS (1); checkAndReset also falls back to this value.
		return ALWAYS;
	}

	public static final void toggleRemoveRoofs(ClientScriptContext context) {
		try {
			// Only an exact 1 counts as enabled; any other popped value disables.
			int enabled = context.intStack[--context.intStackPtr] == 1 ? 1 : 0;
			// Enabled maps to SELECTIVELY (2) and disabled to ALWAYS (1), and both roof settings
			// always receive the same value.
			Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.removeRoofs1, enabled != 0 ? SELECTIVELY : ALWAYS);
			Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.removeRoofs2, enabled != 0 ? SELECTIVELY : ALWAYS);
			// The new mode is applied to the scene before the file is written; the dirty flag is
			// cleared because the write has just happened.
			applyRoofSetting();
			GamePreferences.writeAndStorePreferenceFile();
			Client.preferencesDirty = false;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "vz.ahh(" + ')');
		}
	}

	public void checkAndReset() {
		try {
			// SELECTIVELY is not kept while roofsOverride is also SELECTIVELY; it drops to ALWAYS.
			if(gamePreferences.roofsOverride.getSettingTryCatch() == SELECTIVELY && this.value == SELECTIVELY) {
				value = ALWAYS;
			}

			// Anything outside 0..2 is reset to ALWAYS.
			if(this.value < 0 || this.value > SELECTIVELY) {
				this.value = getDefaultValue();
			}

		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "adw.s(" + ')');
		}
	}

	public static final void applyRoofRemoval() {
		try {
			// Does nothing unless removeRoofs2 is SELECTIVELY.
			if(Client.GAME_PREFERENCES.removeRoofs2.getSettingTryCatch() != SELECTIVELY) {
				return;
			}
			byte[][][] visibility = GameMap.INSTANCE.getVisibilityMap();
			// The byte is gameCycle minus 4 masked to 0..255, so gameCycle 260 gives 0.
			byte fillValue = (byte) (Client.gameCycle - 4 & 255);
			// Each call refreshes a single column, cycling across the map; for example, width 104
			// at cycle 210 gives column 2.
			int column = Client.gameCycle % GameMap.INSTANCE.getMapWidth();

			for (int plane = 0; plane < 4; ++plane) {
				for (int y = 0; y < GameMap.INSTANCE.getMapHeight(); ++y) {
					visibility[plane][column][y] = fillValue;
				}
			}

			// On plane 3 the column is still refreshed, but no roofs are hidden.
			if(Client.LOCAL_PLAYER_PLANE == 3) {
				return;
			}
			for (int index = 0; index < 2; ++index) {
				Client.roofRangeMax[index] = -1000000;
				Client.roofRangeMin[index] = 1000000;
				Client.roofRangeOffset[index] = 0;
				Client.roofRangeLimit[index] = 1000000;
				Client.roofRangeCount[index] = 0;
			}

			// The target starts as the player's world x and z, which are used as map x and y;
			// shifting right by 9 turns these units into tiles (512 per tile).
			Vector3 position = Player.LOCAL_PLAYER.getWorldPosition().position;
			int targetX = (int) position.x;
			int targetY = (int) position.z;
			GroundFlags groundFlags = GameMap.INSTANCE.getGroundFlags();
			MapRegion region = GameMap.INSTANCE.getSceneObjectManager();
			int groundHeight;
			// With CAM_STATE not 4 and no recorded update (-1), only the camera's own tile
			// matters: its roofs hide when the tile has flag bit 4 and the ground is less than
			// 3200 from the camera Z.
			if(CameraUtils.CAM_STATE != 4 && CameraUtils.LAST_CAM_UPDATE_Y == -1) {
				groundHeight = HeightCalculator.calculateHeight(CameraUtils.ABSOLUTE_CAM_X, CameraUtils.ABSOLUTE_CAM_Y, Client.LOCAL_PLAYER_PLANE);
				if(groundHeight - CameraUtils.ABSOLUTE_CAM_Z < 3200 && (groundFlags.flags[Client.LOCAL_PLAYER_PLANE][CameraUtils.ABSOLUTE_CAM_X >> 9][CameraUtils.ABSOLUTE_CAM_Y >> 9] & 4) != 0) {
					SceneObjectHelper.hideRoofs(region.groundObjects, 1, CameraUtils.ABSOLUTE_CAM_X >> 9, CameraUtils.ABSOLUTE_CAM_Y >> 9, false, -777988087);
				}

			} else {
				if(CameraUtils.CAM_STATE != 4) {
					// The target is crossed over here: LAST_CAM_UPDATE_Y feeds targetX and
					// LAST_CAM_UPDATE_X feeds targetY.
					targetX = CameraUtils.LAST_CAM_UPDATE_Y;
					targetY = CameraUtils.LAST_CAM_UPDATE_X;
				}

				// A covered target tile is hidden with mode 0; otherwise a line is traced from
				// camera to target, but only while CAM_ROTATION_Y is below 2560.
				if((groundFlags.flags[Client.LOCAL_PLAYER_PLANE][targetX >> 9][targetY >> 9] & 4) != 0) {
					SceneObjectHelper.hideRoofs(region.groundObjects, 0, targetX >> 9, targetY >> 9, false, -777988087);
				} else if(CameraUtils.CAM_ROTATION_Y < 2560) {
					int cameraTileX = CameraUtils.ABSOLUTE_CAM_X >> 9;
					int cameraTileY = CameraUtils.ABSOLUTE_CAM_Y >> 9;
					int targetTileX = targetX >> 9;
					int targetTileY = targetY >> 9;
					// Both deltas are absolute, so they are never negative and the negative bound
					// checks below always pass.
					int deltaX;
					if(targetTileX > cameraTileX) {
						deltaX = targetTileX - cameraTileX;
					} else {
						deltaX = cameraTileX - targetTileX;
					}

					int deltaY;
					if(targetTileY > cameraTileY) {
						deltaY = targetTileY - cameraTileY;
					} else {
						deltaY = cameraTileY - targetTileY;
					}

					if((deltaX != 0 || deltaY != 0) && deltaX > -GameMap.INSTANCE.getMapWidth() && deltaX < GameMap.INSTANCE.getMapWidth() && deltaY > -GameMap.INSTANCE.getMapHeight() && deltaY < GameMap.INSTANCE.getMapHeight()) {
						// Walk the tiles from the camera towards the target and hide roofs at the first covered tile
						int step;
						int accumulator;
						// This is a fixed-point line walk: the major axis moves one tile per pass,
						// step is minor/major in 16.16, and the accumulator starts at half for
						// rounding. With deltaX 4 and deltaY 1, step is 16384, and Y moves on the
						// second X step (32768 + 2 × 16384 = 65536).
						if(deltaX > deltaY) {
							step = deltaY * 65536 / deltaX;
							accumulator = 32768;

							while (true) {
								if(targetTileX == cameraTileX) {
									return;
								}

								if(cameraTileX < targetTileX) {
									++cameraTileX;
								} else if(cameraTileX > targetTileX) {
									--cameraTileX;
								}

								if((groundFlags.flags[Client.LOCAL_PLAYER_PLANE][cameraTileX][cameraTileY] & 4) != 0) {
									SceneObjectHelper.hideRoofs(region.groundObjects, 1, cameraTileX, cameraTileY, false, -777988087);
									return;
								}

								// The tile reached after a minor-axis move is checked too, so a
								// diagonal corner is not skipped.
								accumulator += step;
								if(accumulator >= 65536) {
									accumulator -= 65536;
									if(cameraTileY < targetTileY) {
										++cameraTileY;
									} else if(cameraTileY > targetTileY) {
										--cameraTileY;
									}

									if((groundFlags.flags[Client.LOCAL_PLAYER_PLANE][cameraTileX][cameraTileY] & 4) != 0) {
										SceneObjectHelper.hideRoofs(region.groundObjects, 1, cameraTileX, cameraTileY, false, -777988087);
										return;
									}
								}
							}
						} else {
							// This is the same walk with Y as the major axis, used when deltaY is
							// at least deltaX.
							step = 65536 * deltaX / deltaY;
							accumulator = 32768;

							while (true) {
								if(targetTileY == cameraTileY) {
									return;
								}

								if(cameraTileY < targetTileY) {
									++cameraTileY;
								} else if(cameraTileY > targetTileY) {
									--cameraTileY;
								}

								if((groundFlags.flags[Client.LOCAL_PLAYER_PLANE][cameraTileX][cameraTileY] & 4) != 0) {
									SceneObjectHelper.hideRoofs(region.groundObjects, 1, cameraTileX, cameraTileY, false, -777988087);
									return;
								}

								accumulator += step;
								if(accumulator >= 65536) {
									accumulator -= 65536;
									if(cameraTileX < targetTileX) {
										++cameraTileX;
									} else if(cameraTileX > targetTileX) {
										--cameraTileX;
									}

									if((groundFlags.flags[Client.LOCAL_PLAYER_PLANE][cameraTileX][cameraTileY] & 4) != 0) {
										SceneObjectHelper.hideRoofs(region.groundObjects, 1, cameraTileX, cameraTileY, false, -777988087);
										return;
									}
								}
							}
						}
					} else {
						// A zero-length or oversized line is logged with the camera, target and
						// base tile coordinates; the exception is reported, not thrown.
						CoordGrid baseTile = GameMap.INSTANCE.getBaseTile();
						ConnectionInfo.reportError(cameraTileX + StringConstants.STRING_COMMA + cameraTileY + " " + targetTileX + StringConstants.STRING_COMMA + targetTileY + " " + baseTile.x + StringConstants.STRING_COMMA + baseTile.y, new RuntimeException());
					}
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "aeg.io(" +  ')');
		}
	}

	public int getSettingTryCatch() {
		try {
			return this.value;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "adw.z(" +  ')');
		}
	}

	@Override
	int checkValid(int requested) {
		// Returns SELECTIVELY whatever value is requested.
		return SELECTIVELY;
	}

	public RoofsPreference(GamePreferences preferences) {
		super(preferences);
	}

	@Override
	void setValue(int newValue) {
		value = newValue;
	}

	public static final int SELECTIVELY = 1 << 1;
	public static final int ALWAYS = 1;

	public static final void applyRoofSetting() {
		try {
			int setting = Client.GAME_PREFERENCES.removeRoofs2.getSettingTryCatch();
			// Mode 0 clears the visibility map with flags 0. Mode 1 zero-fills with flags 512 and
			// refreshes the target state once a scene exists. Any other mode fills with gameCycle
			// minus 4 (the same byte applyRoofRemoval writes) with flags 2.
			if(setting == 0) {
				GameMap.INSTANCE.setVisibilityMap(null);
				SceneRenderSettings.setRoofFlags(0);
			} else if(setting == 1) {
				ScenePlaneSetter.fill((byte) 0);
				SceneRenderSettings.setRoofFlags(512);
				if(GameMap.INSTANCE.getSceneObjectManager() != null) {
					ClientTargetState.refresh();
				}
			} else {
				ScenePlaneSetter.fill((byte) (Client.gameCycle - 4 & 255));
				SceneRenderSettings.setRoofFlags(2);
			}

			// Records the plane this setting was applied on.
			Client.roofsPlane = Client.LOCAL_PLAYER_PLANE;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "to.it(" +  ')');
		}
	}
}
