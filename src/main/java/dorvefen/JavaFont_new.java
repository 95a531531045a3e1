/*
 * Builds a bitmap font from per-character images. The constructor turns each image into a normal
 * sprite and a grey shadow sprite and records the image's top and left margins. drawCharacter then
 * looks these up by character code and draws one of the two sprites, moved by those margins. Every
 * per-character array is indexed by the char value, so a character must be below the number of
 * images given to the constructor. The static constants table is filled when the class loads, and
 * both the constructor and drawCharacter read it.
 */
package dorvefen;

public class JavaFont_new extends Font
{
    int[] leftMargins;
    int sizes[];
    int offsets[];
    Sprite sprites[];
    Sprite shadowSprites[];
    JavaToolkit javaToolkit;
    int topMargins[];
    private static int constants[];

    @Override
    void drawCharacter(char character, int xStart, int yStart, int colour,
            boolean shadowed)
    {
        // Nothing is drawn while the toolkit has no pixel buffer.
        if (JavaFont_new.isNotNull(javaToolkit.pixels))
        {
            // The per-character margins move the drawing point to where the glyph's image is
            // offset.
            xStart  += leftMargins[character];
            yStart  += topMargins[character];

            // Shadowed text uses the grey copy built in the constructor; otherwise the sprite made
            // directly from the image is used.
            if (JavaFont_new.isNonZero(shadowed ? 1 : 0))
            {
                shadowSprites[character].drawSimple(xStart,
                        yStart,
                        JavaFont_new.constants[7],
                        colour,
                        JavaFont_new.constants[7]);
            }
            else
            {
                sprites[character].drawSimple(xStart,
                        yStart,
                        JavaFont_new.constants[7],
                        colour,
                        JavaFont_new.constants[7]);
            }
        }
    }

    private static boolean isNonZero(int a)
    {
        return a != 0;
    }

    private static boolean isNotNull(Object v)
    {
        return v != null;
    }

    private static void initConstants()
    {
        // The table holds values the class reads in place of literals: 0 for loop starts and false
        // flags, 255 as a byte mask, shift widths 8 and 16, the weights 4 and 3 (3 is also the
        // final shift), the alpha mask, and 1.
        constants = new int[8];
        constants[0] = 0;
        constants[1] = 255;
        constants[2] = 1 << 3;
        constants[3] = 1 << (1 << 1);
        constants[4] = 1 << (1 << (1 << 1));
        constants[5] = 3;
        constants[6] = 0xFF000000;
        constants[7] = 1;
    };

    static
    {
        // This must run before any constructor call, since the loops and the boolean flags read
        // the table.
        JavaFont_new.initConstants();
    }

    private static boolean isGreaterOrEqual(int a, int b)
    {
        return a >= b;
    }

    JavaFont_new(JavaToolkit jToolkit, FontMetrics fontMetrics,
            ImageDirect[] charImages, int[] charSpaces, int[] charOffsets)
    {
        super(jToolkit, fontMetrics);
        javaToolkit = jToolkit;
        sizes = charSpaces;
        offsets = charOffsets;
        shadowSprites = new Sprite[charImages.length];
        sprites = new Sprite[charImages.length];
        topMargins = new int[charImages.length];
        leftMargins = new int[charImages.length];

        // The loop runs while characterCode is below the image count, so every index gets both
        // sprites and both margins.
        for (int characterCode = JavaFont_new.constants[0];
             !JavaFont_new.isGreaterOrEqual(characterCode, charImages.length);
             characterCode++
        )
        {
            sprites[characterCode] = javaToolkit.drawSpriteFromImage(charImages[characterCode],
                    JavaFont_new.constants[0] != 0);
            // The array is cloned so the greying below edits a copy, not the array the image
            // returned.
            int[] o = charImages[characterCode].argb(JavaFont_new.constants[0] != 0).clone();

            // Replace each pixel's colour with a weighted grey, keeping its alpha
            for (int a = JavaFont_new.constants[0]; !JavaFont_new.isGreaterOrEqual(a, o.length); a++)
            {
                int val = o[a];
                // Takes the sum of blue, four times green and three times red, then divides it by
                // 8. The weights total 8, so the result stays within 0..255. For example, pure red
                // 0xFFFF0000 gives (0 + 0 + 255*3) >> 3 = 95.
                int b = (((val & JavaFont_new.constants[1]) + ((val >> JavaFont_new.constants[2])
                        & JavaFont_new.constants[1]) * JavaFont_new.constants[3] + ((val >> JavaFont_new.constants[4])
                        & JavaFont_new.constants[1]) * JavaFont_new.constants[5]) >> JavaFont_new.constants[5]);
                // Keeps the alpha byte and writes the same grey into the red, green and blue
                // bytes.
                o[a] = (o[a] & JavaFont_new.constants[6]) | (b << JavaFont_new.constants[4]) | (b << JavaFont_new.constants[2]) | b;
            }

            // The shadow sprite is built from the greyed pixels, passing this character's sizes
            // entry twice and its offsets entry.
            shadowSprites[characterCode] = javaToolkit.createSprite(o, JavaFont_new.constants[0],
                    sizes[characterCode], sizes[characterCode], offsets[characterCode],
                    JavaFont_new.constants[0] != 0);
            topMargins[characterCode] = charImages[characterCode].getTopMargin();
            leftMargins[characterCode] = charImages[characterCode].getLeftMargin();
        }
    }

    @Override
    void drawCharMasked(char character, int xStart, int yStart, int colour, boolean shadowed, ClippingMask mask, int maskX, int maskY)
    {
    }

    @Override
    void drawCharMaskedShadow(char character, int xStart, int yStart, int colour, boolean shadowed, ClippingMask mask, int maskX, int maskY)
    {
    }
}
