package dorvefen;

/**
 * The client's build stage. 33 is a release candidate and 34 a work-in-progress build; the
 * preference files of those builds take the suffix _rc or _wip. Any other value is a live build.
 */
public class BuildStage {

	public static int value;
}
