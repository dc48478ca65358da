// Stands in for AndEngine GLES1's TextureRegionFactory: asset regions take the PNG's size, read from its header (no decoding).
package org.anddev.andengine.opengl.texture.region;

import java.io.DataInputStream;
import java.io.IOException;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.util.Debug;

import android.content.Context;

public class TextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final int[] size = readPngSize(pContext, pAssetPath);
		return new TextureRegion(pTexturePositionX, pTexturePositionY, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY, final int pTileColumns, final int pTileRows) {
		final int[] size = readPngSize(pContext, pAssetPath);
		return new TiledTextureRegion(pTexturePositionX, pTexturePositionY, size[0], size[1], pTileColumns, pTileRows);
	}

	public static TextureRegion extractFromTexture(final Texture pTexture, final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight) {
		return new TextureRegion(pTexturePositionX, pTexturePositionY, pWidth, pHeight);
	}

	/** Width and height from the IHDR chunk; 0x0 (logged) if the asset can't be read, as AndEngine does. */
	private static int[] readPngSize(final Context pContext, final String pAssetPath) {
		try(DataInputStream in = new DataInputStream(pContext.getAssets().open(sAssetBasePath + pAssetPath))) {
			in.readFully(new byte[16]); // signature, chunk length, "IHDR"
			return new int[] { in.readInt(), in.readInt() };
		} catch(final IOException e) {
			Debug.e(e);
			return new int[2];
		}
	}
}
