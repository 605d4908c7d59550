// Stand-in for AndEngine's MoveXModifier: moves an entity's x linearly over its duration, ending exactly on the target.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveXModifier extends MoveModifier {
	public MoveXModifier(float pDuration, float pFromX, float pToX) {
		this(pDuration, pFromX, pToX, null);
	}

	public MoveXModifier(float pDuration, float pFromX, float pToX, IEntityModifierListener pListener) {
		super(pDuration, pFromX, 0, pToX, 0, pListener);
	}

	@Override
	protected void move(IEntity pItem, float pX, float pY) {
		pItem.setX(pX);
	}
}
