package dorvefen;

/**
 * Not meant to be instantiated.
 */
public class Utility {

    Utility() throws Throwable {
        // Any construction attempt, reflective or direct, fails here with an Error.
        throw new Error();
    }

}
