/*
 * A sprite that slides straight up and down from wherever it sits when a motion starts, and
 * switches a lamp object's tile frame as it moves. The lamp is set to frame 1 when the block
 * reaches its far point and back to frame 0 when the return leg begins. doLoopMotion repeats one
 * down-and-back cycle, and doMotion runs a single longer pass.
 */
package com.solvetro.doors.objects.unique.stage11;

import com.solvetro.doors.objects.StageObject;
import com.solvetro.doors.objects.StageSprite;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class GuideBlock extends StageSprite {
	public GuideBlock(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion, int zIndex) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, zIndex);
	}
	
	/**
	 * The start X and Y are read by getX()/getY() when the modifiers are built, so the return leg
	 * ends where the block was at call time. One cycle takes 0.7 s to yTo, pauses 0.2 s and takes
	 * 0.7 s back, 1.6 s in all. The loop is given no count, so it keeps repeating.
	 */
	public void doLoopMotion(final float yTo, final StageObject lamp) {
		this.registerEntityModifier(
				new LoopEntityModifier(
						new SequenceEntityModifier(
										new MoveModifier(0.7f, getX(), getX(), getY(), yTo, new IEntityModifier.IEntityModifierListener() {
											
											@Override
											public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) { }
											
											@Override
											public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
												// Runs when the block arrives at yTo, so the lamp
												// shows frame 1 during the 0.2 s pause.
												lamp.setCurrentTileIndex(1);
											}
										}), 
										new DelayModifier(0.2f),
										new MoveModifier(0.7f, getX(), getX(), yTo, getY(), new IEntityModifier.IEntityModifierListener() {
											
											@Override
											public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
												// Runs when the return leg starts, so frame 1 lasts
												// only as long as the pause.
												lamp.setCurrentTileIndex(0);												
											}
											
											@Override
											public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) { }
										})
									)));			
	}
	
	/**
	 * One pass with no loop. It takes 1 s from the current Y to yBottom, 2 s up to yTop, pauses
	 * 0.2 s, then takes 1 s back to the Y read at call time, 4.2 s in all. The first leg has no
	 * listener, so the lamp is not touched on the way to yBottom.
	 */
	public void doMotion(final float yBottom, final float yTop, final StageObject lamp) {
		this.registerEntityModifier(
			new SequenceEntityModifier(
						new MoveModifier(1f, getX(), getX(), getY(), yBottom),					
						new MoveModifier(2f, getX(), getX(), yBottom, yTop, new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) { }
							
							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								// The lamp lights only after the 2 s climb reaches yTop.
								lamp.setCurrentTileIndex(1);
							}
						}), 
						new DelayModifier(0.2f),
						new MoveModifier(1f, getX(), getX(), yTop, getY(), new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								// Clears the lamp when the block leaves yTop for its starting Y.
								lamp.setCurrentTileIndex(0);												
							}
							
							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) { }
					})));
		
	}
}
