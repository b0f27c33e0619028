// Stand-in for the cocos2d-android engine: a particle emitter that keeps its settings and emits nothing (nothing is drawn).
package org.cocos2d.particlesystem;

import java.util.ArrayList;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccBlendFunc;
import org.cocos2d.types.ccColor4F;

public abstract class CCParticleSystem extends CCNode {
	public static final float kCCParticleDurationInfinity = -1;
	public static final int kCCParticleModeGravity = 0;
	public static final float kCCParticleStartSizeEqualToEndSize = -1;

	public int totalParticles, emitterMode;
	public float duration, angle, angleVar, life, lifeVar, startSize, startSizeVar, endSize, emissionRate;
	public float radialAccel, radialAccelVar, tangentialAccel, tangentialAccelVar, speed, speedVar;
	public CGPoint posVar = CGPoint.zero(), gravity = CGPoint.zero();
	public ccColor4F startColor = new ccColor4F(0, 0, 0, 0), startColorVar = new ccColor4F(0, 0, 0, 0),
			endColor = new ccColor4F(0, 0, 0, 0), endColorVar = new ccColor4F(0, 0, 0, 0);
	public ArrayList<ccColor4F> colorBuffer = new ArrayList<ccColor4F>();
	public boolean autoRemoveOnFinish, blendAdditive;
	/** The texture is its image's size (see CCTextureCache). */
	public CGSize texture;

	protected CCParticleSystem(int n) {
		totalParticles = n;
	}

	public void setGravity(CGPoint g) {
		gravity = g;
	}

	public void setRadialAccel(float v) {
		radialAccel = v;
	}

	public void setRadialAccelVar(float v) {
		radialAccelVar = v;
	}

	public void setTangentialAccel(float v) {
		tangentialAccel = v;
	}

	public void setTangentialAccelVar(float v) {
		tangentialAccelVar = v;
	}

	public void setSpeed(float v) {
		speed = v;
	}

	public void setSpeedVar(float v) {
		speedVar = v;
	}

	public void setLife(float v) {
		life = v;
	}

	public void setLifeVar(float v) {
		lifeVar = v;
	}

	public void setDuration(float v) {
		duration = v;
	}

	/**
	 * Nothing runs out here, so the node is never removed, unlike the engine once its duration
	 * ends.
	 */
	public void setAutoRemoveOnFinish(boolean b) {
		autoRemoveOnFinish = b;
	}

	public void setTexture(CGSize t) {
		texture = t;
	}

	/**
	 * Only stores the flag, while the engine's setBlendAdditive also changes the blend function.
	 */
	public void setBlendAdditive(boolean b) {
		blendAdditive = b;
	}

	public abstract ccBlendFunc getBlendFunc();

	public abstract void setBlendFunc(ccBlendFunc b);
}
