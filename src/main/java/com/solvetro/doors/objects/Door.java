/*
 * A tiled door sprite that slides sideways by its own width once. The constructor scales the
 * sprite to the stage and builds a two-point path; doorType -1 moves it left and +1 moves it
 * right. openDoor runs a one-second move along that path. The listener sets the in-progress and
 * open flags, and isOpen reports the open flag.
 */
package com.solvetro.doors.objects;

import com.solvetro.doors.utils.StagePosition;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Door extends TiledSprite {

	private boolean doorOpen = false;
	private boolean doorOpenInProcess = false;

	public static final int LEFT_DOOR = -1;
	public static final int RIGHT_DOOR = 1;

	private PathModifier.Path path;

	/**
	 * The path uses the size after scaling. Example: a right door at x 50 that ends up 100 wide
	 * slides to x 150.
	 */
	public Door(float pX, float pY, TiledTextureRegion pTiledTextureRegion,
			final int zIndex, int frame, int doorType) {
		super(pX, pY, pTiledTextureRegion);
		setZIndex(zIndex);
		setCurrentTileIndex(frame);
		setSize(StagePosition.applyH(getWidth()),
				StagePosition.applyV(getHeight()));

		path = new PathModifier.Path(2);
		path.to(getX(), getY());
		path.to(getX() + (getWidth() * doorType), getY());

	}

	public void openDoor() {

		// Stops a second click from restarting the slide mid-move or moving an already open door
		// further.
		if ((!doorOpenInProcess) && (!doorOpen)) {

			// A loop count of 1 plays the path exactly once. The door then rests at the path's
			// end.
			registerEntityModifier(new LoopEntityModifier(new PathModifier(
					1.0f, path, new IEntityModifier.IEntityModifierListener() {

						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
							doorOpenInProcess = true;

						}

						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							doorOpenInProcess = false;
							doorOpen = true;

						}
					}), 1));
		}
	}
	
	public boolean isOpen(){
		return doorOpen;
	}

}
