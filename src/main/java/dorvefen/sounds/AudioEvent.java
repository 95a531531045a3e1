/*
 * Abstract timed audio event kept in a Node list, with hooks that compute a delay, position and
 * event time against an AudioStreamMixer, plus trigger, update, reset and release hooks.
 */
package dorvefen.sounds;

import dorvefen.cacheables.Node;

public abstract class AudioEvent extends Node {
   int eventTime;

   abstract int getEventDelay(AudioStreamMixer mixer);

   abstract int getEventPosition(AudioStreamMixer mixer);

   abstract void trigger();

   abstract void reset();

   abstract void update();

   abstract int calculateEventTime(AudioStreamMixer mixer);

   abstract void release();

   AudioEvent() throws Throwable {
      throw new Error();
   }
}
