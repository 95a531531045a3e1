/*
 * Stand-in for jagtheora's Ogg stream state (jagtheora is the client's native video decoder, not
 * served). The client only names the type; nothing is decoded here.
 */
package jagtheora.ogg;

public class OggStreamState
{
}
