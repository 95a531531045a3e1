package dorvefen;

public class Vertex {

    int posX;
    int posY;
    int posZ;
    short shortValue1;
    short shortValue2;
    short shortValue3;
    short shortValue4;
    short shortValue5;
    int scale;
    int rotation;
    byte byteValue;

    /**
     * Holds a single zero, used as the initial value of scale.
     */
    private static int[] offsets;

    static {
        // Runs once at class initialization, so offsets is filled before any Vertex constructor
        // reads it.
        initOffsets();
    }

    private static void initOffsets() {
        offsets = new int[1];
        offsets[0] = "".length();
    }

    Vertex() {
        scale = offsets[0];
    }
}
