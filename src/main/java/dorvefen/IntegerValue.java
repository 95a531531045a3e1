/*
 * Mutable holder for one int, set by the constructor or through the public field.
 */
package dorvefen;

public class IntegerValue {
    public int objectId;

    public IntegerValue(int id) { this.objectId = id; }
}
