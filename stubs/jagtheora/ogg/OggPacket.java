/*
 * Stand-in for jagtheora's Ogg packet (jagtheora is the client's native video decoder, not
 * served). The client only names the type; nothing is decoded here.
 */
package jagtheora.ogg;

public class OggPacket
{
}
