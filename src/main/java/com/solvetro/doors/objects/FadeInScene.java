/*
 * A black rectangle the size of the camera, at z-index 9999, that fades from clear to opaque over
 * one second. It plays the level-complete sound when the fade starts and sets
 * Constants.isLevelComplete when it ends.
 */
package com.solvetro.doors.objects;

import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.util.modifier.IModifier;

public class FadeInScene extends Rectangle {

	public FadeInScene() {
		super(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		setZIndex(9999);
		setColor(0, 0, 0);
		setAlpha(0);
		registerEntityModifier(new AlphaModifier(1, 0, 1,
				new IEntityModifier.IEntityModifierListener() {

					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
						SoundsEnum.LEVEL_COMPLETE.play();

					}

					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {

						Constants.isLevelComplete = true;


					}
				}));
		
		

	}

}
