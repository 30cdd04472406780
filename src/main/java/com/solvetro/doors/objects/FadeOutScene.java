package com.solvetro.doors.objects;

import com.solvetro.doors.vo.Constants;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Black overlay the size of the camera that fades from opaque to clear over one second. Its z-index
 * of 10000 is above FadeInScene.
 */
public class FadeOutScene extends Rectangle {

	public FadeOutScene() {

		super(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		setZIndex(10000);
		setColor(0, 0, 0);
		setAlpha(1);
		registerEntityModifier(new AlphaModifier(1, 1, 0,
				new IEntityModifier.IEntityModifierListener() {

					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
						

					}

					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {


					}
				}));

	}

}
