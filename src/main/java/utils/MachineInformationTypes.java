/*
 * Holds three shared instances told apart by an int index: typeZero has 0, typeOne has 1 and
 * typeTwo has 2.
 */
package utils;

public class MachineInformationTypes {
    public static MachineInformationTypes typeZero;
    private static int[] constants;
    public static MachineInformationTypes typeOne;
    public static MachineInformationTypes typeTwo;
    public int index;

    MachineInformationTypes(int idx) {
        this.index = idx;
    }

    private static void initConstants() {
        constants = new int[3];
        constants[0] = " ".length();
        constants[1] = "".length();
        constants[2] = " ".length() << " ".length();
    }

    static {
        // The constants must be filled before the constructors below read them; otherwise
        // constants is still null and class initialization fails.
        MachineInformationTypes.initConstants();
        typeOne = new MachineInformationTypes(constants[0]);
        typeZero = new MachineInformationTypes(constants[1]);
        typeTwo = new MachineInformationTypes(constants[2]);
    }
}
