/*
 * Holds a row-major int raster plus four margins that pad it out to a larger render size, and
 * edits it in place. The constructor keeps the caller's array by reference; later edits either
 * rewrite raster directly or replace it with a new array, keeping width, height and the margins in
 * step so getRenderWidth and getRenderHeight stay valid. argb and clearOffsets place the pixels at
 * (leftMargin, topMargin) inside a render-sized grid, while scale grows the pixel area into the
 * margins. hasAlpha is recomputed by the constructor, setBorderColour and scale from whether a
 * pixel lacks any of the constants[1] bits.
 */
package dorvefen;

public class ImageDirect extends Image
{
	private int width;
	private int height;
	private int[] raster;

	private int bottomMargin;
	private int topMargin;
	private int rightMargin;
	private int leftMargin;

	/**
	 * Starts false; this initializer runs after the static block, so constants is already filled.
	 */
	private boolean hasAlpha = ( constants[0] != 0 );

	private static int[] constants;

    /**
     * Runs once at class load, before any instance initializer reads the constants table.
     */
    static
    {
        initConstants();
    }

	public ImageDirect( int WIDTH , int HEIGHT , int[] COLOURS )
	{
		width = WIDTH;
		height = HEIGHT;
		raster = COLOURS;

		// hasAlpha becomes true as soon as one pixel has a constants[1] bit clear; an empty array
		// leaves it false.
		for( int p : raster )
		{
			if ( ( p & constants[1] ) != constants[1] )
			{
				hasAlpha = (constants[2] != 0);
				break;
			}
		}
	}

	public void clearMargins()
	{
		leftMargin = topMargin = rightMargin = bottomMargin = constants[0];
	}

	public byte[] getRaster 		( ) 				{ return null; }
	public int[] argb 				( boolean WITH_MARGINS )
	{
		// Copies only when margins are requested and at least one is non-zero; otherwise the live
		// raster array itself is returned, so writes to the result change this image.
		if ( WITH_MARGINS && ( !this.isEqual(this.getRenderWidth(),width) || this.notEqual(this.getRenderHeight(),height) ) )
		{
			int w = this.getRenderWidth();
			int h = this.getRenderHeight();

			int[] result = new int[ w * h ];
			int index = constants[0];
			int rIndex = constants[0];

			for( int iy = constants[0] ; isLessThan( iy , height ) ; ++iy )
			{
				rIndex = iy * width;

				// Each source row lands shifted by the margins, e.g. width 2, leftMargin 1,
				// topMargin 1 gives w 3, so pixel (0,0) goes to index 1 + 1*3 = 4; margin cells
				// keep Java's default 0.
				index = leftMargin + ( iy + topMargin ) * w;

				for( int ix = constants[0] ; isLessThan( ix , width ) ; ++ix )
				{
					result[ index ] = raster[ rIndex ];

					index++;
					rIndex++;
				}
			}

			return result;
		}
		else
		{
			return raster;
		}
	}
	public boolean hasAlpha 		( ) 					{ return hasAlpha; }
	public boolean isIndexed 		( ) 					{ return (constants[0] != 0); }
	public int getWidth 			( ) 					{ return width; }
	public int getHeight 			( ) 					{ return height; }
	public int getLeftMargin 		( ) 					{ return leftMargin; }
	public int getRightMargin 		( ) 					{ return rightMargin; }
	public int getTopMargin 		( ) 					{ return topMargin; }
	public int getBottomMargin 		( )						{ return bottomMargin; }
	public int getRenderWidth   	( ) 					{ return width + leftMargin + rightMargin; }
	public int getRenderHeight  	( ) 					{ return height + topMargin + bottomMargin; }
	public int getColour 			( int x , int y )
	{
		// Row-major lookup with no range check, so an x past the width reads from the next row.
		return raster[ x + y * width ];
	}

	public void setBorderColour 	( int colour )
	{
		int index = constants[0];
		hasAlpha = (constants[0] != 0);

		// Results go to a new array while neighbours are read from the old raster, so pixels
		// coloured in this pass never spread the border further.
		int[] result = new int[ width * height ];

		for( int iy = constants[0] ; isLessThan( iy , height ) ; ++iy )
		{
			for( int ix = constants[0] ; isLessThan( ix , width ) ; ++ix )
			{
				int colourValue = raster[ index ];

				// A pixel whose constants[1] bits are all zero takes the border colour when any of
				// its four neighbours has some of those bits set; the bounds tests keep edge
				// pixels from reading outside their row or the array.
				if ( isZero( (colourValue & constants[1]) ) )
				{
					if ( isPositive( ix ) && isNonZero( (raster[ index - 1 ] & constants[1] ) ) )
					{
						colourValue = colour;
					}
					else if ( isPositive( iy ) && isNonZero( (raster[ index - width ] & constants[1] ) ) )
					{
						colourValue = colour;
					}
					else if ( isLessThan( ix , width - 1 ) && isNonZero( (raster[ index + 1 ] & constants[1] ) ) )
					{
						colourValue = colour;
					}
					else if ( isLessThan( iy , height - 1 ) && isNonZero( (raster[ index + width ] & constants[1] ) ) )
					{
						colourValue = colour;
					}
				}

				if ( notEqual( (colourValue & constants[1]) , constants[1] ) )
				{
					hasAlpha = (constants[2] != 0);
				}

				result[index++] = colourValue;
			}
		}

		raster = result;
	}

	public void setShadowColour 	( int colour )
	{
		int index;

		// Walks from the bottom-right up so each pixel's up-left neighbour is read before it can
		// be overwritten; isPositive skips row 0 and column 0, which have no such neighbour.
		for( int iy = height - 1 ; isPositive( iy ) ; --iy )
		{
			index = iy * width;

			for( int ix = width - 1 ; isPositive( ix ) ; --ix )
			{
				if ( isZero( (raster[ ix + index ] & constants[1]) ) )
				{
					if ( isNonZero( (raster[ ( ix + index ) - 1 - width ] & constants[1] ) ) )
					{
						raster[ ix + index ] = colour;
					}
				}
			}
		}
	}

	public void offsetColour 		( int redOffset , int greenOffset , int blueOffset )
	{
		int r;
		int g;
		int b;

		int len = raster.length;

		// Every pixel, from pixel 0 (constants[0]), is offset.
		for( int p = constants[0] ; isLessThan( p , len ) ; ++p )
		{
			r = ( ( raster[ p ] >> constants[3] ) & constants[4] ) + redOffset;

			// Each channel is clamped to 0..constants[4], e.g. a channel of 5 with offset -10
			// gives -5 and becomes 0.
			if ( isNegative( r ) )
			{
				r = constants[0];
			}
			else if ( isGreaterThan( r , constants[4] ) )
			{
				r = constants[4];
			}

			g = ( ( raster[ p ] >> constants[5] ) & constants[4] ) + greenOffset;

			if ( isNegative( g ) )
			{
				g = constants[0];
			}
			else if ( isGreaterThan( g , constants[4] ) )
			{
				g = constants[4];
			}

			b = ( ( raster[ p ] >> constants[0] ) & constants[4] ) + blueOffset;

			if ( isNegative( b ) )
			{
				b = constants[0];
			}
			else if ( isGreaterThan( b , constants[4] ) )
			{
				b = constants[4];
			}

			// The constants[1] bits are carried over unchanged and the three clamped channels are
			// packed back at shifts 16, 8 and 0.
			raster[ p ] = (raster[ p ] & constants[1]) | ( r << constants[3] ) | ( g << constants[5] ) | b;
		}
	}

	public void rotateClockwise		( )
	{
		int[] newRaster = new int[ width * height ];
		int dstCount = constants[0];

		// Each source column, read from the bottom row up, becomes one output row, e.g. rows [a b]
		// and [c d] become [c a] and [d b].
		for( int ix = constants[0] ; isLessThan( ix , width ) ; ++ix )
		{
			for( int iy = height - constants[2] ; isNonNegative( iy ) ; --iy )
			{
				newRaster[ dstCount++ ] = raster[ ix + iy * width ];
			}
		}

		raster = newRaster;

		// Margins rotate with the pixels: old left becomes top, bottom becomes left, right becomes
		// bottom, top becomes right.
		int tempInt = topMargin;

		topMargin = leftMargin;
		leftMargin = bottomMargin;
		bottomMargin = rightMargin;
		rightMargin = tempInt;

		tempInt = height;

		height = width;
		width = tempInt;

		newRaster = null;
	}

	public void flipVertical 		( )
	{
		int[] pixels = raster;

		int line1;
		int line2;

		int tempPixel;

		// Reverses every row in place by swapping from both ends toward the middle, then swaps the
		// left and right margins to match.
		for( int iy = height - constants[2] ; isNonNegative( iy ) ; --iy )
		{
			line1 = iy * width;
			line2 = ( iy + constants[2] ) * width;

			while( isLessThan( line1 , line2 ) )
			{
				tempPixel = pixels[ line1 ];
				pixels[ line1 ] = pixels[ --line2 ];
				pixels[ line2 ] = tempPixel;

				line1++;
			}
		}

		int tempInt = leftMargin;
		leftMargin = rightMargin;
		rightMargin = tempInt;
	}

	public void flipHorizontal 		( )
	{
		int[] pixels = raster;

		int rowStart;
		int rowEnd;
		int tempPixel;

		// Swaps row iy with row height-iy-1 for the top half; with an odd height the middle row is
		// left alone.
		for( int iy = (height >> constants[2]) - constants[2] ; isNonNegative( iy ) ; --iy )
		{
			rowStart = iy * width;
			rowEnd = ( height - iy - constants[2] ) * width;

			for( int ix = -width ; isNegative( ix ) ; ++ix )
			{
				tempPixel = pixels[ rowStart ];
				pixels[ rowStart ] = pixels[ rowEnd ];
				pixels[ rowEnd ] = tempPixel;

				rowStart++;
				rowEnd++;
			}
		}

		int tempInt = topMargin;
		topMargin = bottomMargin;
		bottomMargin = tempInt;

		pixels = null;
	}

	public void scale 				( int PADDING )
	{
		int w = getRenderWidth();
		int h = getRenderHeight();

		if ( !isEqual(width,w) || notEqual(height,h) )
		{
			// Each side grows by PADDING but never by more than that side's margin, e.g. PADDING 4
			// with leftMargin 2 and rightMargin 10 gives adjX 2 and adjWidth 4.
			int adjX = PADDING;
			int adjWidth = PADDING;
			int adjY = PADDING;
			int adjHeight = PADDING;
			int newWidth;
			int newHeight;

			if ( isGreaterThan( adjX , leftMargin ) )
			{
				adjX = leftMargin;
			}

			if ( isGreaterThan( (adjWidth + leftMargin + width ) , w ) )
			{
				adjWidth = w - leftMargin - width;
			}

			if ( isGreaterThan( adjY , topMargin ) )
			{
				adjY = topMargin;
			}

			if ( isGreaterThan( (adjHeight + topMargin + height) , h ) )
			{
				adjHeight = h - topMargin - height;
			}

			newWidth = width + adjX + adjWidth;
			newHeight = height + adjY + adjHeight;

			int[] newPixels = new int[ newWidth * newHeight ];

			hasAlpha = constants[0] != 0;

			int srcIndex;
			int dstIndex;

			for( int iy = constants[0] ; isLessThan( iy , height ) ; ++iy )
			{
				srcIndex = iy * width;
				dstIndex = ( iy + adjY ) * newWidth + adjX;

				for( int ix = constants[0] ; isLessThan( ix , width ) ; ++ix )
				{
					if ( notEqual( (raster[ srcIndex ] & constants[1]) , constants[1] ) )
					{
						hasAlpha = constants[2] != 0;
					}

					newPixels[ dstIndex ] = raster[ srcIndex ];
					dstIndex++;
					srcIndex++;
				}
			}

			// Margins shrink by exactly what the pixel area gained, so the render size is
			// unchanged.
			leftMargin -= adjX;
			topMargin -= adjY;
			rightMargin -= adjWidth;
			bottomMargin -= adjHeight;
			width = newWidth;
			height = newHeight;

			raster = newPixels;
			newPixels = null;
		}
	}

	public void clearOffsets 		( )
	{
		int w = getRenderWidth();
		int h = getRenderHeight();

		if ( !isEqual(width,w) || notEqual(height,h) )
		{
			// Moves margins into the raster itself as zero-filled pixels; afterwards every margin
			// is 0, so argb returns the raster without copying.
			int[] result = new int[ w * h ];

			int srcOffset;
			int destOffset;

			for( int iy = constants[0] ; isLessThan( iy , height ) ; ++iy )
			{
				srcOffset = iy * width;
				destOffset = (iy + topMargin) * w + leftMargin;

				for( int ix = constants[0] ; isLessThan( ix , width ) ; ++ix )
				{
					result[ destOffset++ ] = raster[ srcOffset++ ];
				}
			}

			bottomMargin = constants[0];
			rightMargin = constants[0];
			leftMargin = constants[0];
			topMargin = constants[0];

			width = w;
			height = h;

			raster = result;
			result = null;
		}
	}

	/*************************************

		Private stuff

	*************************************/

	// Fills the table of numeric constants used throughout the class:
	// 0, the alpha mask 0xFF000000, 1, the red shift 16, the channel mask 255 and the green shift 8.
    private static void initConstants()
    {
        // Six slots, read by index all through the class; indices 0, 2, 3 and 5 hold 0, 1, 16 and
        // 8.
        constants = new int[6];
        constants[0] = 0;
        constants[1] = -(-(~(0x168) & 0x67fb ) & (~(0x44a4) & 0x8077ed) << 1);
        constants[2] = 1;
        constants[3] = 1 << (1 << (1 << 1));
        constants[4] = ( 3 << 3 ) + ( ( 0x7e ^ 0x67 ) << 3 ) - ( ( 0x6e ^ 0xd ) << 1 ) + ( 44 + 76 - 17 + 126 ) ;
        constants[5] = 1 << 3;
    }

	private boolean isEqual 		( int i1 , int i2 )
	{
		return ( i1 == i2 );
	}

	private boolean notEqual 		( int i1 , int i2 )
	{
		return ( i1 != i2 );
	}

	/**
	 * These helpers compare against constants[0], which is 0, so isNegative, isPositive and the
	 * others test sign or zero.
	 */
	private boolean isNegative		( int i1 )
	{
		return ( i1 < constants[0] );
	}

	private boolean isNonNegative 	( int i1 )
	{
		return ( i1 >= constants[0] );
	}

	private boolean isNotPositive 	( int i1 )
	{
		return ( i1 <= constants[0] );
	}

	private boolean isPositive		( int i1 )
	{
		return ( i1 > constants[0] );
	}

	private boolean isNonZero 		( int i1 )
	{
		return ( i1 != constants[0] );
	}

	private boolean isZero 			( int i1 )
	{
		return ( i1 == constants[0] );
	}

	private boolean isGreaterThan 	( int i1 , int i2 )
	{
		return ( i1 > i2 );
	}

	private boolean isLessThan 		( int i1 , int i2 )
	{
		return ( i1 < i2 );
	}

	private boolean isGreaterOrEqual 	( int i1 , int i2 )
	{
		return ( i1 >= i2 );
	}
}
