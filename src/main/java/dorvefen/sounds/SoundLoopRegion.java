/*
 * Mutable holder for a sound's offset, rate and loop bounds.
 */
package dorvefen.sounds;

public class SoundLoopRegion {
	public int	offset;
	public int	rate;
	public int	loopStart;
	public int	loopEnd;
	public int	loopLength;

	// The first argument is accepted but not stored.
	public SoundLoopRegion(int ignored, int offset, int rate, int loopStart, int loopEnd) {
		this.offset = offset;
		this.rate = rate;
		this.loopStart = loopStart;
		this.loopEnd = loopEnd;
		// The length is computed once, so later writes to loopStart or loopEnd leave it stale; for
		// example, loopStart 100 and loopEnd 400 give 300.
		loopLength = loopEnd - loopStart;
	}
}
