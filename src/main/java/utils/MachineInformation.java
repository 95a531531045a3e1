/*
 * Lists the three MachineInformationTypes instances and finds one by its index field. getTypeByIdx
 * builds a fresh array through getTypes on every call and scans it. Both methods pass any
 * RuntimeException to ExceptionWrapper.wrap with a fixed label and throw what it returns.
 */
package utils;

import dorvefen.ExceptionWrapper;

public class MachineInformation {
    private static int[] constants;

    public static MachineInformationTypes[] getTypes() {
        try {
            // The constants are 3, 0, 1 and 2, so the array holds typeTwo, typeOne and typeZero in
            // that order.
            MachineInformationTypes[] elements = new MachineInformationTypes[constants[0]];
            elements[constants[1]] = MachineInformationTypes.typeTwo;
            elements[constants[2]] = MachineInformationTypes.typeOne;
            elements[constants[3]] = MachineInformationTypes.typeZero;
            return elements;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "acc.a()");
        }
    }

    private MachineInformation() {
    }

    private static boolean isAtLeast(int value, int bound) {
        return value >= bound;
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = "   ".length();
        constants[1] = "".length();
        constants[2] = " ".length();
        constants[3] = " ".length() << " ".length();
    }

    private static boolean isEqual(int first, int second) {
        return first == second;
    }

    public static MachineInformationTypes getTypeByIdx(int idx) {
        try {
            MachineInformationTypes[] types = MachineInformation.getTypes();
            // The scan stops at the first match. For idx 1 it skips typeTwo (index 2) and returns
            // typeOne from slot 1, while an index no type carries, such as 5, ends the loop and
            // returns null.
            for (int i = constants[1]; !isAtLeast(i, types.length); i++) {
                MachineInformationTypes type = types[i];
                if (isEqual(idx, type.index)) {
                    return type;
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "lk.f()");
        }
    }

    static {
        MachineInformation.initConstants();
    }
}
