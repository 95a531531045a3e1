/*
 * Plays game music in two ways: through the client's own music streams, or by streaming an .ogg
 * file from a configurable web host through the StreamPlayer base class. Numeric track ids enter
 * at playMusicTrack(int, int, int), which resolves them through client script maps into track
 * names and hands those to playMusic. Named tracks are turned into URLs and played by the lazily
 * created singleton. Playback, stop and gain tasks all go to a one-thread scheduler, so they run
 * one at a time in the order they were submitted. The player is its own listener: at end of media
 * it starts another login track or tells the server the music ended.
 */
package dorvefen.sounds;

import com.goxr3plus.streamplayer.enums.Status;
import com.goxr3plus.streamplayer.stream.StreamPlayer;
import com.goxr3plus.streamplayer.stream.StreamPlayerEvent;
import com.goxr3plus.streamplayer.stream.StreamPlayerListener;

import java.net.URL;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.runelite.api.GameState;
import net.runelite.client.plugins.sound.SoundPlugin;

import dorvefen.ExceptionWrapper;
import dorvefen.Client;
import dorvefen.OutgoingPacket;
import dorvefen.TCPPacket;
import dorvefen.Utils;
import dorvefen.clientscripts.ClientScriptMapDefsLoader;

public class MusicPlayer extends StreamPlayer implements StreamPlayerListener {
    /**
     * Its pool size is constants[0], which is 1, so queued tasks never overlap; a stop submitted
     * before an open always finishes first.
     */
    public static final ScheduledExecutorService SCHEDULER;
    private static MusicPlayer MUSIC_PLAYER;
    /**
     * Shared values: [0] is 1 and serves as true, [1] is -1 and means no id, and [6] is 0 and
     * serves as false.
     */
    private static int[] constants;
    private static Logger LOGGER;

    static {
        // This must run first, because the scheduler's pool size is read from the array it fills.
        initConstants();
        SCHEDULER = Executors.newScheduledThreadPool(constants[0]);
    }

    private static boolean isNotEqual(int a, int b) {
        return (a != b);
    }

    public static void stopMusic() {
        SCHEDULER.submit(() -> {
            try {
                MusicPlayer.getMusicPlayer().stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private static boolean isNotSame(Object a, Object b) {
        return (a != b);
    }

    private static void initConstants() {
        constants = new int[8];
        constants[0] = 0x1;
        constants[1] = -1;
        constants[2] = 0x1 << 3;
        constants[3] = 0x547;
        constants[4] = 0x227 << 1;
        constants[5] = 0x541;
        constants[6] = 0x0;
        constants[7] = 0xbd ^ 0xb6;
    }

    @Override
    public void opened(Object dataSource, Map<String, Object> properties) {
    }

    private static String getRandomLoginMusicTrack() {
        // The track name is the fixed prefix followed by the random index.
        int index = Utils.getRandom(constants[7]);
        return ("login-screen-music-" + index);
    }

    public MusicPlayer() {
        // The logger is set by getMusicPlayer before it constructs the instance, so the singleton
        // gets a logger limited to warnings.
        super(LOGGER);
        try {
            this.addStreamPlayerListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void playMusicTrack(int musicTrackId, int volume, int idx) {
        // Returns at once when the sound plugin disallows music.
        if (isZero(SoundPlugin.canPlayMusic() ? 1 : 0)) return;
        try {
            // If a prepared track for this id is already loaded and ready, it is started directly
            // and the server is sent a played packet carrying -1, skipping all the lookups below.
            if (isNotNull(PreparedMusicTrack.INSTANCE) && isNonZero(PreparedMusicTrack.INSTANCE.isReadyToPlay() ? 1 : 0) && isEqual(PreparedMusicTrack.INSTANCE.fileId, musicTrackId)) {
                SoundUtils.prepareMusicPlayback(PreparedMusicTrack.INSTANCE, volume);
                AudioBufferProcessor.PLAYING_MUSIC_ID = musicTrackId;
                PreparedMusicTrack.INSTANCE = null;
                MusicStream.pendingStream = null;
                TCPPacket packet = TCPPacket.preparePacket(OutgoingPacket.MUSIC_PLAYED_PACKET, Client.GAME_CONNECTION_CONTEXT.isaac);
                if (isNull(packet)) return;
                packet.out.writeInt(constants[1]);
                Client.GAME_CONNECTION_CONTEXT.queuePacket(packet);
                return;
            }
            // Scales by the music preference out of 256. For example, volume 255 with preference
            // 128 gives 32640 >> 8 = 127.
            volume = ((volume * Client.GAME_PREFERENCES.musicVolume.value) >> constants[2]);
            // A negative id means silence: the client stream is reset and the streamed player is
            // stopped.
            if (isNegative(musicTrackId)) {
                MusicPlayer.resetPlayingMusic();
                MusicPlayer.stopMusic();
                return;
            }
            // Requesting the track already playing does nothing, but only while music is still
            // active.
            if (isEqual(AudioBufferProcessor.PLAYING_MUSIC_ID, musicTrackId) && !isZero(SoundUtils.isMusicActive() ? 1 : 0)) {
                return;
            }
            // Finds the key in one client script map whose value is this track id, or -1 if there
            // is none.
            int actualMusicLoopId = ClientScriptMapDefsLoader.INSTANCE.getClientScriptMap(constants[3]).getKeyForValue(musicTrackId);
            // Tracks outside the loop map range, or without a loop entry, use their own id
            if (!isLessThan(musicTrackId, constants[4]) || isEqual(actualMusicLoopId, constants[1])) {
                actualMusicLoopId = musicTrackId;
            }
            // When a loop id exists, its name from a second map is streamed at volume -1, so the
            // player's gain comes from the game preference rather than this method's volume.
            if (isNotEqual(actualMusicLoopId, constants[1])) {
                String musicLoopTrackName = ClientScriptMapDefsLoader.INSTANCE.getClientScriptMap(constants[5]).getStringValue(actualMusicLoopId);
                MusicPlayer.playMusic(musicLoopTrackName, -1);
                MusicPlayer.resetPlayingMusic();
                AudioBufferProcessor.PLAYING_MUSIC_ID = musicTrackId;
                return;
            }
            MusicStream.fadeInMusic(idx, SoundUtils.idx6_Music, musicTrackId, constants[6], volume, isNonZero(constants[6]), new MusicTrackCallback());
            MusicStream.onMusicChanged();
            if (isNotEqual(AudioBufferProcessor.PLAYING_MUSIC_ID, musicTrackId)) {
                MusicStream.pendingStream = null;
            }
            AudioBufferProcessor.PLAYING_MUSIC_ID = musicTrackId;
            AudioBufferProcessor.pendingMusicData = null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "dm.g()");
        }
    }

    @Override
    public void progress(int i, long l, byte[] bytes, Map<String, Object> map) {
    }

    private static boolean isEqual(int a, int b) {
        return (a == b);
    }

    private static boolean isLessThan(int a, int b) {
        return (a < b);
    }

    private static boolean isZero(int i) {
        return (i == 0);
    }

    /**
     * Only sent while logged into a world. A null packet or any exception just drops the notice.
     */
    public void sendStopPacket() {
        try {
            if (isNotSame(Client.getGameState(), GameState.LOGGED_IN_WORLD)) return;
            TCPPacket packet = TCPPacket.preparePacket(OutgoingPacket.MUSIC_END_PACKET, Client.GAME_CONNECTION_CONTEXT.isaac);
            if (isNull(packet)) return;
            Client.GAME_CONNECTION_CONTEXT.queuePacket(packet);
        } catch (Exception e) {
        }
    }

    private static boolean isNull(Object a) {
        return (a == null);
    }

    /**
     * Runtime failures are rethrown wrapped with a fixed tag, so their origin is recorded.
     */
    public static void resetPlayingMusic() {
        try {
            MusicStream.currentStream.reset();
            SoundUtils.musicPlayerState = constants[0];
            SoundUtils.LOGIN_SCREEN_MUSIC_IDX = null;
            MusicStream.queuedStream = null;
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fk.x()");
        }
    }

    /**
     * Only -1 selects the music preference; any other value is used as given. The result is 0
     * below 1, otherwise value / 255. For example, 128 gives about 0.502 and 0.5 gives 0.
     */
    public double getVolume(double targetVolume) {
        double volume = isNonZero(((targetVolume > -1.0) ? constants[0] : ((targetVolume == -1.0) ? constants[6] : -1))) ? targetVolume : (double) Client.GAME_PREFERENCES.musicVolume.value;
        volume = (isNegative(((volume < 1.0) ? constants[1] : ((volume == 1.0) ? constants[6] : constants[0]))) ? (double) 0.0F : (volume / (double) 255.0F));
        return volume;
    }

    private static boolean isNotNull(Object a) {
        return (a != null);
    }

    private static boolean isSame(Object a, Object b) {
        return (a == b);
    }

    /**
     * Unlike in-game tracks, login music takes its volume from the login-screen preference.
     */
    public static void playLoginScreenMusic() {
        MusicPlayer.playMusic(getRandomLoginMusicTrack(), Client.GAME_PREFERENCES.loginScreenVolume.value);
    }

    /**
     * Runs on the scheduler. The end packet is sent only when asked to and nothing is playing, and
     * the gain applied is half of getVolume's result.
     */
    public void changeVolume(final double targetVolume, final boolean sendStopPacket) {
        SCHEDULER.submit(() -> {
            try {
                double gain;
                if (isNonZero(sendStopPacket ? 1 : 0) && isZero(isPlaying() ? 1 : 0)) {
                    sendStopPacket();
                }
                gain = getVolume(targetVolume);
                setGain(gain / 2.0F);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    /**
     * Empty or three-space names and disabled music are rejected here, before any task is queued.
     */
    public static void playMusic(final String track, final int volume) {
        if (!isZero(track.isEmpty() ? constants[0] : constants[6])) return;
        if (isNonZero(track.equals("   ") ? constants[0] : constants[6])) return;
        if (isZero(SoundPlugin.canPlayMusic() ? 1 : 0)) return;
        SCHEDULER.submit(() -> {
            try {
                MusicPlayer.getMusicPlayer().playMusicTrack(track, volume);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Runs on the scheduler thread. The stopMusic it calls is queued behind it, so that stop runs
     * before the open task queued below.
     */
    private void playMusicTrack(String track, int volume) {
        if (isZero(SoundPlugin.canPlayMusic() ? 1 : 0)) return;
        try {
            MusicPlayer.stopMusic();

            if (!isNotNull(track) || (!isZero((track.equals(" ") ? constants[0] : constants[6])) || isNonZero(track.isEmpty() ? constants[0] : constants[6]))) {
                this.sendStopPacket();
                return;
            }
            // Question marks are removed and spaces escaped, so "Harmony 2?" becomes "Harmony%202"
            // in the URL path.
            track = track.replaceAll("\\?", "");
            track = track.replaceAll(" ", "%20");
            // The host is the setting dorvefen.musicHost, which points it at the stand-in server here.
            URL url = new URL(System.getProperty("dorvefen.musicHost", "https://www.music-host.example") + "/resources/music/" + track + ".ogg");
            SCHEDULER.submit(() -> {
                try {
                    // Stops any open or playing stream first so the new URL can be opened.
                    if (!isZero(isPlaying() ? 1 : 0) || isNonZero(isOpened() ? 1 : 0))
                        stop();
                    open(url);
                    play();
                    // Volume is 0 when sounds are disabled. The false flag keeps changeVolume from
                    // sending the end packet.
                    changeVolume(isZero(SoundPlugin.canPlaySounds() ? 1 : 0) ? constants[6] : volume, isNonZero(constants[6]));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This queues a task that queues the actual gain change, so the change lands after anything
     * already waiting.
     */
    public static void setVolume(double targetVolume, boolean sendStopPacket) {
        SCHEDULER.submit(() -> {
            try {
                MusicPlayer.getMusicPlayer().changeVolume(targetVolume, sendStopPacket);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void statusUpdated(StreamPlayerEvent streamPlayerEvent) {
        // Only end-of-media events matter. At the login screen a new random login track starts, so
        // login music keeps cycling.
        if (isSame(streamPlayerEvent.getPlayerStatus(), Status.EOM)) {
            if (isSame(Client.getGameState(), GameState.LOGIN_SCREEN)) {
                MusicPlayer.playLoginScreenMusic();
            } else {
                this.sendStopPacket();
            }
        }
    }

    private static boolean isNegative(int i) {
        return (i < 0);
    }

    /**
     * Created on first use. The logger must be set before construction, because the constructor
     * passes it to the base class.
     */
    public static MusicPlayer getMusicPlayer() {
        if (MUSIC_PLAYER == null) {
            MusicPlayer.LOGGER = Logger.getLogger("MusicPlayer");
            MusicPlayer.LOGGER.setLevel(Level.WARNING);
            MUSIC_PLAYER = new MusicPlayer();
        }
        return MUSIC_PLAYER;
    }

    private static boolean isNonZero(int i) {
        return (i != 0);
    }
}
