/*
 * Loads bitmap assets from the Constants.ASSETS_PLACEMENT folder into texture regions. Every call
 * creates a new atlas that holds just that one image. Each method sets the asset base path, builds
 * the region from the asset through Constants.defaultContext, and then gives the atlas to the
 * engine's texture manager, so Constants.defaultContext and defaultEngine must be set first. The
 * tiled loaders wrap failures in RuntimeException, while the plain loaders swallow them and return
 * null.
 */
package com.solvetro.doors.vo;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TextureFactory
{
	/**
	 * Uses a 512x512 atlas. The four ints go in order to createTiledFromAsset, where the first
	 * pair is the image's position inside the atlas and the second pair is its tile column and row
	 * counts.
	 */
	public static TiledTextureRegion getTiledTexture(String textureName,
			int width, int height, int tileWidth, int tileHeight)
	{
		try
		{
			BitmapTextureAtlasTextureRegionFactory
					.setAssetBasePath(Constants.ASSETS_PLACEMENT);
			BitmapTextureAtlas mTexture = new BitmapTextureAtlas(512, 512,
					TextureOptions.BILINEAR);
			TiledTextureRegion result = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mTexture, Constants.defaultContext,
							textureName, width, height, tileWidth, tileHeight);
			// Without this call the new atlas is never registered with the engine, although the
			// returned region refers to it.
			Constants.defaultEngine.getTextureManager().loadTexture(mTexture);
			return result;
		} catch (Exception e)
		{
			// Wrapping turns checked failures into an unchecked exception, so callers need no
			// throws clause but still see the failure.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Places the image at (0, 0) in a fresh 512x512 atlas. Any exception is dropped and null is
	 * returned, so callers must check for null.
	 */
	public static TextureRegion getTexture(String textureName)
	{
		TextureRegion result = null;
		try
		{
			BitmapTextureAtlasTextureRegionFactory
					.setAssetBasePath(Constants.ASSETS_PLACEMENT);
			BitmapTextureAtlas mTexture = new BitmapTextureAtlas(512, 512,
					TextureOptions.BILINEAR);
			result = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					mTexture, Constants.defaultContext, textureName, 0, 0);
			Constants.defaultEngine.getTextureManager().loadTexture(mTexture);
		} catch (Exception e)
		{
		}
		return result;
	}
	
	/**
	 * Works like getTexture but uses a 512-wide, 1024-tall atlas for taller images, and failures
	 * also yield null.
	 */
	public static TextureRegion getBigTexture(String textureName)
	{
		TextureRegion result = null;
		try
		{
			BitmapTextureAtlasTextureRegionFactory
					.setAssetBasePath(Constants.ASSETS_PLACEMENT);
			BitmapTextureAtlas mTexture = new BitmapTextureAtlas(512, 1024,
					TextureOptions.BILINEAR);
			result = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					mTexture, Constants.defaultContext, textureName, 0, 0);
			Constants.defaultEngine.getTextureManager().loadTexture(mTexture);
		} catch (Exception e)
		{
		}
		return result;
	}

	/**
	 * A tiled loader with a 1024x1024 atlas that forwards its arguments the same way
	 * getTiledTexture does and rethrows any failure wrapped in a RuntimeException.
	 */
	public static TiledTextureRegion getBigTiledTexture(String textureName,
			int width, int height, int tileWidth, int tileHeight)
	{
		try
		{
			BitmapTextureAtlasTextureRegionFactory
					.setAssetBasePath(Constants.ASSETS_PLACEMENT);
			BitmapTextureAtlas mTexture = new BitmapTextureAtlas(1024, 1024,
					TextureOptions.BILINEAR);
			TiledTextureRegion result = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mTexture, Constants.defaultContext,
							textureName, width, height, tileWidth, tileHeight);
			Constants.defaultEngine.getTextureManager().loadTexture(mTexture);
			return result;
		} catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	
}
