/*
 * Three distinct ChannelType constants with no state, told apart only by identity.
 */
package dorvefen;

public class ChannelType
  {
    public static ChannelType T1 = new ChannelType();
    public static ChannelType T2 = new ChannelType();
    public static ChannelType T3 = new ChannelType();

    ChannelType() {}
  }
